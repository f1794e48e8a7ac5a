/*
 * Base for records holding a point list with a parallel type byte per point. toPath walks the type
 * bytes to build a GeneralPath of moves, lines and cubic curves, and rendering draws that path's
 * outline.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

public abstract class PathRecord extends Record {
    Rectangle bounds;
    byte[] pointTypes;
    Point[] points;

    public GeneralPath toPath() {
        GeneralPath result = new GeneralPath();

        // The index advances by 1 or 3 per step, depending on how many points the segment
        // consumes, so no loop header increment is used.
        for (int i = 0; i < pointTypes.length; ) {
            // Bits 1 and 2 of the type pick the segment: 2 is a line, 4 a cubic curve using this
            // and the next two points, 6 a move; 0 adds nothing.
            switch (pointTypes[i] & 6) {
                case 2:
                    result.lineTo(points[i].x, points[i].y);
                    i++;
                    break;
                case 4:
                    result.curveTo(
                            points[i].x, points[i].y,
                            points[i + 1].x, points[i + 1].y,
                            points[i + 2].x, points[i + 2].y
                    );
                    i += 3;
                    break;
                case 6:
                    result.moveTo(points[i].x, points[i].y);
                    i++;
                    break;
                default:
                    // undefined
                    i++;
                    break;
            }
            // Bit 0 of the last point consumed closes the current figure; e.g. type 3 adds a line
            // and then closes, and for a curve the third point's type decides.
            if ((pointTypes[i - 1] & 1) != 0) {
                result.closePath();
            }
        }
        return result;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        GeneralPath path = toPath();
        renderer.drawShape(path);
    }
}
