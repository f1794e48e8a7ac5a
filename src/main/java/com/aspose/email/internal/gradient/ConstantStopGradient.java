/*
 * Colors a point of a path-gradient segment from a ramp built between the center color and the
 * first stop color. The ramp position is the distance from the segment center to where the point's
 * line along the center direction meets the center edge, divided by the center height.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.regions.Segment;

public class ConstantStopGradient extends GradientBase<Segment> {
    private ArgbColor[] stopColors;

    public ConstantStopGradient(RenderState renderState, ArgbColor[] stops)
    {
        super(renderState);
        stopColors = buildColorRamp(renderState.getCenterColor(), stops[0]);

    }

    @Override
    public ArgbColor colorAt(float x, float y, Segment seg)
    {
        Vector2 point = new Vector2(x, y);
        Vector2 colorPI = Line.of(seg.centerDirection, point).intersect(seg.centerEdge);
        if (colorPI == null) return null;

        double tintPara = GeometryUtil.distance(colorPI, seg.center) / seg.centerHeight;
        return colorFromRamp(stopColors, tintPara);
    }
}
