/*
 * Loads an SVG file into the shared SVGCache universe and prints the outline of each shape element
 * it finds. importFile collects the root's children into the elements list and drains it from the
 * front, expanding non-shapes into their children, so the tree is searched breadth-first. Each
 * shape goes to importShape, which prints its path segments and their coordinates.
 */
package nik777.aoi.svg;

import com.kitfox.svg.SVGCache;
import com.kitfox.svg.SVGElement;
import com.kitfox.svg.ShapeElement;

import java.awt.geom.PathIterator;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class SalamanderPrototype {
    /**
     * Work queue for importFile: getChildren appends to it and the loop removes from the front.
     */
    private List<SVGElement> elements;

    public SalamanderPrototype() {
        elements = new ArrayList<SVGElement>(64);
    }

    public static void main(String[] args) throws IOException {
        assert args.length > 0;
        SalamanderPrototype proto = new SalamanderPrototype();
        proto.importFile(args[0]);
    }

    public void importFile(String path) throws IOException {
        File svgFile = new File(path);
        assert svgFile.exists();
        URI uri;
        try (FileReader reader = new FileReader(svgFile)) {
            //Load the SVG file into the SVGCache.
            uri = SVGCache.getSVGUniverse().loadSVG(reader, svgFile.getName());
        }
        System.out.println("URI=" + uri);

        //Collect the children of the root element of the SVG file just loaded
        SVGCache.getSVGUniverse().getDiagram(uri).getRoot().getChildren(elements);

        if (elements.size() == 0) throw new RuntimeException("SVG file produced no SVG elements...");

        // Children of a shape are never queued, so shapes nested inside shapes are not printed.
        while (elements.size() > 0) {
            SVGElement elem = elements.remove(0);
            if (elem instanceof ShapeElement) {
                importShape((ShapeElement) elem);
            } else {
                System.out.println("Ignoring non-shape (getting children...): " + elem);
                elem.getChildren(elements);
            }
        }
    }

    protected void importShape(ShapeElement shape) {
        System.out.println("Shape " + shape.getId() + ": " + shape);
        // currentSegment writes at most three x,y pairs, so six slots fit even a cubic segment.
        double[] coords = new double[6];
        // A null transform yields the shape's coordinates unchanged.
        PathIterator outline = shape.getShape().getPathIterator(null);

        while (!outline.isDone()) {
            System.out.print("segment type: " + outline.currentSegment(coords) + ";");
            // All three pairs are printed even when the segment uses fewer, so unused slots show
            // values left from an earlier segment or zero.
            for(int i=0; i<6; i+=2) {
                System.out.print("(" + coords[i] + ", " + coords[i+1] +") ");
            }
            System.out.println();
            outline.next();
        }
    }
}
