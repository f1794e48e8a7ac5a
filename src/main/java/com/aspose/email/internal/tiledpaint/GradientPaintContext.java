/*
 * Computes gradient pixels for AWT by splitting a pixel-snapped path into one region per edge,
 * each built from the transformed center and the edge's two endpoints. The constructor derives
 * everything once, in order: the center, whether surround colors differ, one color per point, the
 * regions, the sampler and the color source. getRaster then maps each device pixel through the
 * sampler, finds the region holding it and asks the color source, writing ArgbColor.fromValue(0)
 * when no region or color is found.
 */
package com.aspose.email.internal.tiledpaint;

import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.GradientSpec;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.drawing2d.PathData;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.gradient.ColorSource;
import com.aspose.email.internal.gradient.ConstantStopGradient;
import com.aspose.email.internal.gradient.MultiStopGradient;
import com.aspose.email.internal.gradient.ShadedBlendGradient;
import com.aspose.email.internal.gradient.ShadedGradient;
import com.aspose.email.internal.gradient.ShadedMultiStopGradient;
import com.aspose.email.internal.gradient.StopListGradient;
import com.aspose.email.internal.gradient.TriangleBlendGradient;
import com.aspose.email.internal.gradient.TriangleGradient;
import com.aspose.email.internal.gradient.TriangleMultiStopGradient;
import com.aspose.email.internal.regions.Region;
import com.aspose.email.internal.regions.Segment;
import com.aspose.email.internal.regions.ShadedSegment;
import com.aspose.email.internal.sampling.Sampler;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GradientPaintContext implements PaintContext {
    private RenderState paintState;
    private Path path;
    private PathData segments;

    /**
     * Center point of the render state mapped through the paint matrix; every region is built from
     * it.
     */
    private Vector2 offset;
    /**
     * True when neighbouring surround colors differ; it selects the region kind and the color
     * source kind.
     */
    private boolean multiColor = false;
    private Sampler sampler;
    private ColorSource colorSource;
    private List<Region> regions;
    private ArgbColor[] stopColors;

    GradientPaintContext(RenderState paintState, Path sourcePath, Matrix matrix, Path snappedPath) {

        this.paintState = paintState;
        this.path = snappedPath;
        segments = path.getPathData();
        offset = GeometryUtil.transformPoint(paintState.getCenterPoint(), matrix);
        // This order is required: buildRegions and createColorSource both read multiColor and
        // stopColors, so these must be set first.
        multiColor = hasDistinctColors(paintState);
        stopColors = expandColors(paintState, segments);
        regions = buildRegions(paintState, segments, stopColors);
        sampler = new Sampler(paintState, sourcePath, matrix);
        colorSource = createColorSource();
    }

    @Override
    public void dispose() {
    }

    @Override
    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);

        // Samples are packed four ints per pixel, row by row, in red, green, blue, alpha order.
        // For example, pixel (3, 2) of a 10-wide tile starts at index (2*10+3)*4 = 92.
        int[] data = new int[w * h * 4];
        Vector2 sep = new Vector2();

        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                sep.setX(x + i);
                sep.setY(y + j);

                ArgbColor pixelColor = pixelColor(sep);

                int r = 0xff & pixelColor.getR();
                int g = 0xff & pixelColor.getG();
                int b = 0xff & pixelColor.getB();
                int a = 0xff & pixelColor.getA();
                int index = (j * w + i) * 4;

                data[index + 0] = r;
                data[index + 1] = g;
                data[index + 2] = b;
                data[index + 3] = a;
            }
        }

        raster.setPixels(0, 0, w, h, data);

        return raster;
    }

    /**
     * Maps the device point through the sampler, then returns the color source's color in the last
     * region holding it, or ArgbColor.fromValue(0) when no region holds it or the source gives
     * null.
     */
    private ArgbColor pixelColor(Vector2 preSamplePoint){
        Vector2 point = sampler.sample(preSamplePoint);
        Region region = findRegion(point.getX(), point.getY());
        if (region == null) return ArgbColor.fromValue(0);
        ArgbColor color = colorSource.colorAt(point.getX(), point.getY(), region);

        return color != null ? color : ArgbColor.fromValue(0);
    }

    /**
     * Returns true at the first neighbouring pair that differs, such as the second pair of [red,
     * red, blue]; zero or one color gives false.
     */
    private boolean hasDistinctColors(RenderState paintState) {
        ArgbColor[] colors = paintState.getSurroundColors();

        int length = colors.length;

        for (int i = 0; i < length - 1; i++)
            if (!colors[i].equals(colors[i + 1]))
                return true;
        return false;
    }

    /**
     * Gives every path point a color: points past the end of the surround colors repeat the last
     * one, and extra surround colors are dropped. So 5 points with colors [c0, c1] become [c0, c1,
     * c1, c1, c1]. A path with points needs at least one surround color.
     */
    private ArgbColor[] expandColors(RenderState paintState, PathData segments){
        ArgbColor[] expandedSegColors = new ArgbColor[segments.getPoints().length];

        ArgbColor[] segColors = paintState.getSurroundColors();
        int length = segColors.length;

        for (int i = 0; i < expandedSegColors.length; i++) {
            if (i < length){
                expandedSegColors[i] = segColors[i];
            }
            else{
                expandedSegColors[i] = expandedSegColors[length - 1];
            }
        }

        return expandedSegColors;

    }

    /**
     * Builds one region per edge and closes the last point back to point 0, so 3 points give edges
     * 0-1, 1-2 and 2-0, each with its two end colors. Plain segments are used when surround colors
     * differ or both focus scales are zero; otherwise shaded segments carry the focus scales.
     */
    private List<Region> buildRegions(RenderState paintState, PathData segments, ArgbColor[] stopColors){
        Vector2[] points = segments.getPoints();
        List<Region> list = new ArrayList<Region>();
        for (int i = 0; i < points.length; i++){
            int endIndex = i < points.length - 1 ? i + 1 : 0;
            Vector2 stopPoint = points[i];
            Vector2 endPoint = points[endIndex];
            if (multiColor || !hasOffset()){
                list.add(new Segment(offset, stopPoint, endPoint, stopColors[i], stopColors[endIndex]));
            }
            else{
                list.add(new ShadedSegment(offset, stopPoint, endPoint, stopColors[i], stopColors[endIndex], paintState.getFocusScales()));
            }
        }
        return list;
    }

    /**
     * Picks one of nine sources. No blend selects the multi-stop family. A blend of exactly one
     * factor of 1 at position 0 selects the simple family. Any other blend selects the blend
     * family. Within a family, differing surround colors take the triangle kind, a nonzero focus
     * scale the shaded kind, and otherwise the plain kind.
     */
    private ColorSource createColorSource(){

        GradientSpec gradient = paintState.getBlend();
        if (gradient == null) {
            return multiColor ? new TriangleMultiStopGradient(paintState)
                    : hasOffset() ? new ShadedMultiStopGradient(paintState)
                    : new MultiStopGradient(paintState);
        }
        else{
            float[] positions = gradient.getFactors();
            float[] stops = gradient.getPositions();
            if (positions.length == 1 && positions[0] == 1
                    && stops.length == 1 && stops[0] == 0){
                return multiColor ? new TriangleGradient(paintState)
                        : hasOffset() ? new ShadedGradient(paintState)
                        : new ConstantStopGradient(paintState, this.stopColors);
            }
            else{
                return multiColor ? new TriangleBlendGradient(paintState)
                        : hasOffset() ? new ShadedBlendGradient(paintState)
                        : new StopListGradient(paintState);
            }
        }
    }

    private boolean hasOffset(){
        return paintState.getFocusScales().getX() != 0 || paintState.getFocusScales().getY() != 0;
    }

    /**
     * Searches from the last region back, so later regions win overlaps. It tries contains first
     * and then nearlyContains, so points the strict test rejects get a second chance; null means
     * no region accepts the point.
     */
    private Region findRegion(double selPointX, double selPointY) {
        for (ListIterator it = regions.listIterator(regions.size()); it.hasPrevious(); ) {
            Region r = (Region) it.previous();
            if (r.contains(selPointX, selPointY))
                return r;
        }
        // second pass with the looser test
        for (ListIterator it = regions.listIterator(regions.size()); it.hasPrevious(); ) {
            Region r = (Region) it.previous();
            if (r.nearlyContains(selPointX, selPointY))
                return r;
        }
        return null;
    }


}
