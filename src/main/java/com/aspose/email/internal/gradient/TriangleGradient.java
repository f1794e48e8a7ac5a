/*
 * Colors a triangular segment by adding three tints: the center color, the start color and the end
 * color. Each is scaled by 1 minus the distance from its own vertex to where the point's line
 * along that vertex's direction meets the matching edge, over that vertex's height.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.regions.Segment;

public class TriangleGradient extends GradientBase<Segment> {
    public TriangleGradient(RenderState renderState) {
        super(renderState);
    }

    @Override
    public ArgbColor colorAt(float x, float y, Segment seg){
        Vector2 point = new Vector2(x, y);
        Vector2 perpISec = Line.of(seg.centerDirection, point).intersect(seg.centerEdge);
        // If any of the three lines has no intersection, the whole color is null.
        if (perpISec == null) return null;

        double rScalar = 1 - GeometryUtil.distance(perpISec, seg.center) / seg.centerHeight;
        ArgbColor rTint = applyIntensity(renderState.getCenterColor(), rScalar);

        perpISec = Line.of(seg.startDirection, point).intersect(seg.startEdge);
        if (perpISec == null) return null;
        double gScalar = 1 - GeometryUtil.distance(perpISec, seg.start) / seg.startHeight;
        ArgbColor gTint = applyIntensity(seg.startColor, gScalar);

        perpISec = Line.of(seg.endDirection, point).intersect(seg.endEdge);
        if (perpISec == null) return null;
        double bScalar = 1 - GeometryUtil.distance(perpISec, seg.end) / seg.endHeight;
        ArgbColor bTint = applyIntensity(seg.endColor, bScalar);

        // Channels are masked to 0–255 and summed before clampChannel; for example red 200 + 100 +
        // 0 = 300 goes in. Alpha is fixed at 255.
        return ArgbColor.fromArgb(255,
                clampChannel((rTint.getR() & 0xff) + (gTint.getR() & 0xff) + (bTint.getR() & 0xff)),
                clampChannel((rTint.getG() & 0xff) + (gTint.getG() & 0xff) + (bTint.getG() & 0xff)),
                clampChannel((rTint.getB() & 0xff) + (gTint.getB() & 0xff) + (bTint.getB() & 0xff)));
    }
}
