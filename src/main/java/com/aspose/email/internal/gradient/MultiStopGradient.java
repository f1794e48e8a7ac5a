/*
 * Colors a segment point by interpolating the render state's interpolation colors. Their stop
 * arrays are built once at construction, while their positions are read again on every call.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.regions.Segment;

import java.util.List;

public class MultiStopGradient extends MultiStopBase<Segment> {

    protected List<ArgbColor[]> stopList;

    public MultiStopGradient(RenderState renderState) {
        super(renderState);
        stopList = buildStopsFrom(renderState.getInterpolationColors().getColors());
    }

    @Override
    public ArgbColor colorAt(float x, float y, Segment seg) {
        Vector2 point = new Vector2(x, y);
        float[] positions = renderState.getInterpolationColors().getPositions();

        return blendAt(seg, point, stopList, positions, true);
    }

    /**
     * The parameter is the distance from the segment center to where the point's line along the
     * center direction meets the center edge, over the center height; with mirror set it becomes 1
     * minus that. So a distance of 3 over a height of 4 gives 0.75, mirrored to 0.25, and no
     * intersection gives null.
     */
    protected ArgbColor blendAt(Segment seg, Vector2 point, List<ArgbColor[]> stopList, float[] positions, boolean mirror) {
        Vector2 colorPerp = Line.of(seg.centerDirection, point).intersect(seg.centerEdge);
        if (colorPerp == null) {
            return null;
        }

        double tintParam = GeometryUtil.distance(colorPerp, seg.center) / seg.centerHeight;

        if(mirror) {
            tintParam = 1 - tintParam;
        }

        return interpolateStops(tintParam, stopList, positions);
    }
}
