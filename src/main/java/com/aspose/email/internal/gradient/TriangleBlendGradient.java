package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.regions.Segment;

/**
 * A gradient with several surround colors shaped by a blend: the boundary color is mixed between
 * the edge's two colors, then with the center color by the blended center weight.
 */
public class TriangleBlendGradient extends GradientBase<Segment> {
    public TriangleBlendGradient(RenderState renderState) {
        super(renderState);
    }

    @Override
    public ArgbColor colorAt(float x, float y, Segment seg) {
        double centerWeight = weight(seg, x, y);
        // NaN means no weight could be found. The caller gets null, that is no color for this
        // point.
        if (Double.isNaN(centerWeight))
            return null;
        // The blended weight is clamped to [0, 1] before the boundary color is mixed toward the
        // center color.
        return mix(boundaryColor(seg, x, y), renderState.getCenterColor(), Math.max(0, Math.min(1, blendFactor(centerWeight))));
    }

    /** The weight of the center corner: 1 at the center, 0 on the edge; NaN when it cannot be found. */
    static double weight(Segment seg, float x, float y) {
        // Zero height would divide by zero below, so it also yields NaN.
        Vector2 hit = Line.of(seg.centerDirection, new Vector2(x, y)).intersect(seg.centerEdge);
        if (hit == null || seg.centerHeight == 0)
            return Double.NaN;
        // Example: a hit 2 from the center with center height 8 gives 1 - 2/8 = 0.75.
        return 1 - GeometryUtil.distance(hit, seg.center) / seg.centerHeight;
    }

    /** The color on the edge where the ray from the center through the point meets it. */
    static ArgbColor boundaryColor(Segment seg, float x, float y) {
        Vector2 onEdge = new Line(seg.center, new Vector2(x, y)).intersect(new Line(seg.start, seg.end));
        double length = GeometryUtil.distance(seg.start, seg.end);
        // t is the fraction of the way from start to end. Example: a hit 3 along an edge 12 long
        // gives 0.25. With no hit or a zero-length edge, the start color is used.
        double t = onEdge == null || length == 0 ? 0 : GeometryUtil.distance(seg.start, onEdge) / length;
        return mix(seg.startColor, seg.endColor, Math.max(0, Math.min(1, t)));
    }
}
