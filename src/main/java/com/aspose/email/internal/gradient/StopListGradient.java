/*
 * Colors a segment point from stop lists built once by the base class, at 1 minus the center-edge
 * distance ratio. A point whose line along the center direction meets the center edge 1 unit from
 * the center, with height 4, is colored at 0.75.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.regions.Segment;

import java.util.List;

public class StopListGradient extends ListGradientBase<Segment>
{
    private List<ArgbColor[]> stops;

    public StopListGradient(RenderState renderState) {
        super(renderState);
        stops = buildStops();
    }

    @Override
    public ArgbColor colorAt(float x, float y, Segment seg) {
        Vector2 point = new Vector2(x, y);
        Vector2 colorPI = Line.of(seg.centerDirection, point).intersect(seg.centerEdge);
        if (colorPI == null) return null;

        double tintPara = 1 - GeometryUtil.distance(colorPI, seg.center) / seg.centerHeight;
        return colorFromStops(stops, seg, tintPara);
    }
}
