package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.regions.Segment;
import com.aspose.email.internal.regions.ShadedSegment;

/**
 * A focused gradient shaped by a blend: the center weight of a point (1 in the focus, falling to 0
 * at the boundary) goes through the blend factors before the colors are mixed.
 */
public class ShadedBlendGradient extends GradientBase<ShadedSegment> {
    public ShadedBlendGradient(RenderState renderState) {
        super(renderState);
    }

    @Override
    public ArgbColor colorAt(float x, float y, ShadedSegment segment) {
        // Points in the focus get the center color without going through the blend.
        if (segment.isInFocus(x, y))
            return renderState.getCenterColor();
        Vector2 point = new Vector2(x, y);
        Segment seg = segment.shape.segmentAt(point);
        double weight = 1;
        // A point at the center keeps weight 1 and skips building a zero-length line.
        if (!seg.center.equals(point)) {
            Vector2 boundaryPoint = new Line(seg.center, point).intersect(segment.shape.boundary);
            // With no boundary intersection the weight stays 1, the center color.
            if (boundaryPoint != null)
                weight = 1 - GeometryUtil.distance(point, seg.center) / GeometryUtil.distance(boundaryPoint, seg.center);
        }
        // Blend factors are not bounded, so the result is clamped to 0 to 1 before mixing.
        return mix(seg.startColor, renderState.getCenterColor(), Math.max(0, Math.min(1, blendFactor(weight))));
    }
}
