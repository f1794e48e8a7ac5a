package com.aspose.email.internal.drawing;

import com.aspose.email.internal.graphics.ShowTextArrayHandler;
import com.aspose.email.internal.h.Vector2;

/**
 * Joins the sides of two stroke segments at the current point with a bevel: each side goes from
 * the previous segment's offset to the new segment's offset.
 */
public class StrokeJoiner {
    public void join(GraphicsCanvas canvas, Stroke subPath, Vector2 dir, ShowTextArrayHandler segment, boolean sameSide) {
        // Segments going on in the same direction need no join, and a simple canvas has no sides.
        if (sameSide || canvas.isSimple()) {
            return;
        }
        // Offsets are added to the state's current point, so the join is built around whatever
        // point it holds at the call.
        Vector2 current = canvas.getState().currentPoint;
        canvas.lineTo(subPath, current.getX() + subPath.lastCaps.x1, current.getY() + subPath.lastCaps.y1);
        // The start side goes from the previous offset to the new one; the end side gets the same
        // pair through joinTo.
        canvas.lineTo(subPath, current.getX() + segment.x1, current.getY() + segment.y1);
        canvas.joinTo(subPath, current.getX() + subPath.lastCaps.x2, current.getY() + subPath.lastCaps.y2);
        canvas.joinTo(subPath, current.getX() + segment.x2, current.getY() + segment.y2);
    }
}
