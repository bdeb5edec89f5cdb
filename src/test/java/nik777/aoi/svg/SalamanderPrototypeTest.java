/*
 * Tests SalamanderPrototype by writing small SVG documents to temporary files. One test captures
 * standard output while running main and checks the printed URI, the skipped non-shape elements
 * and each shape's path segments. The other checks that importFile rejects an SVG root with no
 * child elements.
 */
package nik777.aoi.svg;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SalamanderPrototypeTest {
    private File write(String svg) throws IOException {
        // The temp file is removed at JVM exit, so each call leaves no file behind.
        File file = File.createTempFile("drawing", ".svg");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write(svg);
        writer.close();
        return file;
    }

    @Test
    public void printsElementsBreadthFirstAndShapeOutlines() throws IOException {
        File file = write("<svg xmlns='http://www.w3.org/2000/svg'><title>t</title>"
                + "<defs><circle id='dot' cx='50' cy='50' r='5'/></defs>"
                + "<rect id='box' x='10' y='20' width='30' height='40'/></svg>");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SalamanderPrototype.main(new String[] {file.getPath()});
        } finally {
            System.setOut(out);
        }
        // Splitting on \R accepts any line-break style, so platform separators don't matter.
        String[] lines = printed.toString().split("\\R");
        assertEquals("URI=svgSalamander:/" + file.getName(), lines[0]);
        assertTrue(lines[1], lines[1].startsWith("Ignoring non-shape (getting children...): com.kitfox.svg.Title"));
        assertTrue(lines[2], lines[2].startsWith("Ignoring non-shape (getting children...): com.kitfox.svg.Defs"));
        assertTrue(lines[3], lines[3].startsWith("Shape box: "));
        // The rect outline moves to (x, y) = (10, 20), then lines to x + width = 40; types follow
        // PathIterator (0 move, 1 line, 3 cubic).
        assertEquals("segment type: 0;(10.0, 20.0) (0.0, 0.0) (0.0, 0.0) ", lines[4]);
        assertEquals("segment type: 1;(40.0, 20.0) (0.0, 0.0) (0.0, 0.0) ", lines[5]);
        // The circle prints after the rect because it is nested in defs and is reached only after
        // the top level.
        assertTrue(lines[10], lines[10].startsWith("Shape dot: "));
        // The circle outline starts at (cx + r, cy) = (55, 50).
        assertEquals("segment type: 0;(55.0, 50.0) (0.0, 0.0) (0.0, 0.0) ", lines[11]);
        assertTrue(lines[12], lines[12].startsWith("segment type: 3;(55.0, 52.76"));
    }

    @Test
    public void svgWithoutElementsThrows() throws IOException {
        File file = write("<svg xmlns='http://www.w3.org/2000/svg'/>");
        try {
            new SalamanderPrototype().importFile(file.getPath());
            fail();
        } catch (RuntimeException e) {
            assertEquals("SVG file produced no SVG elements...", e.getMessage());
        }
    }
}
