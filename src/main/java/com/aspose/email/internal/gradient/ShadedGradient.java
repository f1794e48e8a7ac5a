/*
 * Colors a point of a shaded segment. Inside the focus area it returns the center color. Otherwise
 * it blends each channel between the center color and the start color of the shape segment under
 * the point, weighted by how far the point lies from that segment's center toward the shape
 * boundary.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.regions.Segment;
import com.aspose.email.internal.regions.ShadedSegment;
import com.aspose.email.internal.regions.Shape2;

public class ShadedGradient extends GradientBase<ShadedSegment>
{
    public ShadedGradient(RenderState renderState)
    {
        super(renderState);
    }

    @Override
    public ArgbColor colorAt(float x, float y, ShadedSegment segShd)
    {
        if (segShd.isInFocus(x, y))
        {
            return renderState.getCenterColor();
        }

        Vector2 point = new Vector2(x, y);
        Shape2 shape = segShd.shape;

        // The segment is looked up again from the shape by the point, not taken from the region
        // passed in.
        Segment seg = shape.segmentAt(point);
        double scalar;

        // At the center no line toward the point can be drawn, so the weight is 1; the same weight
        // is used when the line misses the boundary.
        if (seg.center.equals(point))
        {
            scalar = 1;
        }
        else
        {
            Line perp = new Line(seg.center, point);
            Vector2 selPoint = perp.intersect(shape.boundary);

            if (selPoint == null){

                scalar = 1;
            }
            else{
                // A point 2 units from the center whose line meets the boundary 8 units away gives
                // 1 - 2/8 = 0.75.
                scalar = 1 - GeometryUtil.distance(point, seg.center) / GeometryUtil.distance(selPoint, seg.center);

            }

        }

        int red;
        int green;
        int blue;


        red = interpolateChannel(renderState.getCenterColor().getR(), seg.startColor.getR(), scalar);
        green = interpolateChannel(renderState.getCenterColor().getG(), seg.startColor.getG(), scalar);
        blue = interpolateChannel(renderState.getCenterColor().getB(), seg.startColor.getB(), scalar);
        int Alpha = interpolateChannel(renderState.getCenterColor().getA(), seg.startColor.getA(), scalar);


        // The returned color is always fully opaque.
        return ArgbColor.fromArgb(255, red, green, blue);
    }
}
