/*
 * Converts the path to a Java2D shape and walks its segments in order, passing each move, line,
 * quadratic, cubic or close command to the matching PathSink method, then calls end once.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.drawing2d.Path;

import java.awt.geom.PathIterator;

/**
 * Feeds the commands of a path to a sink.
 */
public final class PathReader {
    private PathReader() {
    }

    public static void read(Path path, PathSink sink) {
        // Six floats fit a cubic's three points; shorter segments fill only the front of the
        // array.
        float[] c = new float[6];
        for (PathIterator it = Path.toShape(path).getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
                case PathIterator.SEG_MOVETO:
                    sink.moveTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    sink.lineTo(c[0], c[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    sink.quadTo(c[0], c[1], c[2], c[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    sink.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
                // SEG_CLOSE is the one remaining segment type, so it maps to close.
                default:
                    sink.close();
                    break;
            }
        }
        sink.end();
    }
}
