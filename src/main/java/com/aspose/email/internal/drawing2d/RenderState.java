package com.aspose.email.internal.drawing2d;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Vector2;

/**
 * A path gradient fill: colors run from the center color at the center point to the surround
 * colors on the boundary of the path. A blend or interpolation colors refine the ramp; focus
 * scales shrink the area of pure center color; wrap mode 4 (clamp) stops the fill at the path.
 */
public class RenderState extends Brush {
    private final Path path;
    /**
     * Both colors default to opaque white.
     */
    private ArgbColor centerColor = ArgbColor.fromArgb(255, 255, 255, 255);
    private Vector2 centerPoint;
    private ArgbColor[] surroundColors = {ArgbColor.fromArgb(255, 255, 255, 255)};
    private GradientSpec blend;
    private ColorBlend interpolationColors;
    private Vector2 focusScales = new Vector2();
    /**
     * The transform is never null, because the setter turns null into a new Matrix.
     */
    private Matrix transform = new Matrix();
    private int wrapMode;

    /** A gradient over the path, centered on the middle of its bounds. */
    public RenderState(Path path) {
        // The center is taken once from the bounds. Later changes to the path do not move it, and
        // an empty path centers it at (0,0).
        this.path = path;
        java.awt.geom.Rectangle2D b = path.getBounds2D();
        this.centerPoint = new Vector2((float) b.getCenterX(), (float) b.getCenterY());
    }

    public Path getPath() {
        return path;
    }

    public ArgbColor getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(ArgbColor value) {
        centerColor = value;
    }

    public Vector2 getCenterPoint() {
        // Points, arrays and matrices are copied going in and going out, so callers cannot change
        // the fill's state through them. A null value passed to these setters throws.
        return centerPoint.copy();
    }

    public void setCenterPoint(Vector2 value) {
        centerPoint = value.copy();
    }

    public ArgbColor[] getSurroundColors() {
        return surroundColors.clone();
    }

    public void setSurroundColors(ArgbColor[] value) {
        surroundColors = value.clone();
    }

    /** The blend of the ramp, or null for a plain linear ramp. */
    public GradientSpec getBlend() {
        return blend;
    }

    /**
     * A blend and interpolation colors exclude each other: setting one clears the other.
     */
    public void setBlend(GradientSpec value) {
        blend = value;
        interpolationColors = null;
    }

    /** Colors at positions along the ramp, from the boundary (0) to the center (1), or null. */
    public ColorBlend getInterpolationColors() {
        return interpolationColors;
    }

    public void setInterpolationColors(ColorBlend value) {
        interpolationColors = value;
        blend = null;
    }

    public Vector2 getFocusScales() {
        return focusScales.copy();
    }

    public void setFocusScales(Vector2 value) {
        focusScales = value.copy();
    }

    public Matrix getTransform() {
        return transform.copy();
    }

    public void setTransform(Matrix value) {
        transform = value == null ? new Matrix() : value.copy();
    }

    /** 0 tile, 1 flip x, 2 flip y, 3 flip both, 4 clamp. */
    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    /**
     * The path is deep-copied. The blend and the interpolation colors are shared with the copy.
     */
    @Override
    public Object deepClone() {
        // The constructor's center from the cloned bounds is overwritten below, so the copy keeps
        // this fill's center.
        RenderState copy = new RenderState((Path) path.deepClone());
        copy.centerColor = centerColor;
        copy.centerPoint = centerPoint.copy();
        copy.surroundColors = surroundColors.clone();
        copy.blend = blend;
        copy.interpolationColors = interpolationColors;
        copy.focusScales = focusScales.copy();
        copy.transform = transform.copy();
        copy.wrapMode = wrapMode;
        return copy;
    }

    /** Colors at positions (0 to 1) of a multi-color ramp. */
    public static final class ColorBlend {
        private final ArgbColor[] colors;
        private final float[] positions;

        /**
         * Both arrays are copied going in and going out. Their lengths are not checked against
         * each other.
         */
        public ColorBlend(ArgbColor[] colors, float[] positions) {
            this.colors = colors.clone();
            this.positions = positions.clone();
        }

        public ArgbColor[] getColors() {
            return colors.clone();
        }

        public float[] getPositions() {
            return positions.clone();
        }
    }
}
