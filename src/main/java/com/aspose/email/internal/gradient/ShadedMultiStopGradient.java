/*
 * Colors a point of a focused path gradient by its center weight, looked up along
 * interpolation-color stops built once in the constructor. Points in the focus take the color at
 * weight 1. Elsewhere the weight is 1 minus the point's distance from its segment's center,
 * divided by the distance from that center to the boundary along the same ray.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.regions.Segment;
import com.aspose.email.internal.regions.ShadedSegment;

import java.util.List;

/**
 * A focused gradient colored by interpolation colors: the center weight of a point (1 in the
 * focus, falling to 0 at the boundary) picks the color along the stops.
 */
public class ShadedMultiStopGradient extends MultiStopBase<ShadedSegment> {
    private final List<ArgbColor[]> stops;

    public ShadedMultiStopGradient(RenderState renderState) {
        super(renderState);
        // The colors are fixed at construction, but the positions are read from the render state
        // on each call. Only as many stops as both arrays cover are used.
        stops = buildStopsFrom(renderState.getInterpolationColors().getColors());
    }

    @Override
    public ArgbColor colorAt(float x, float y, ShadedSegment segment) {
        float[] positions = renderState.getInterpolationColors().getPositions();
        if (segment.isInFocus(x, y))
            return interpolateStops(1, stops, positions);
        Vector2 point = new Vector2(x, y);
        Segment seg = segment.shape.segmentAt(point);
        double weight = 1;
        if (!seg.center.equals(point)) {
            Vector2 boundaryPoint = new Line(seg.center, point).intersect(segment.shape.boundary);
            // If the ray misses the boundary, the weight stays 1. A point halfway from the center
            // to the boundary gets 0.5.
            if (boundaryPoint != null)
                weight = 1 - GeometryUtil.distance(point, seg.center) / GeometryUtil.distance(boundaryPoint, seg.center);
        }
        // Weight 0 selects the boundary end of the stops and 1 the center end. With no usable
        // stops, the result is null.
        return interpolateStops(Math.max(0, Math.min(1, weight)), stops, positions);
    }
}
