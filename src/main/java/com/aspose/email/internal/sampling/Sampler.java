package com.aspose.email.internal.sampling;

import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.h.Vector2;

import java.awt.geom.Rectangle2D;

/**
 * Maps a device pixel to the point of the gradient that colors it: the pixel center, folded back
 * into the device bounds of the path when the wrap mode repeats the gradient (0 tile, 1 flip x,
 * 2 flip y, 3 flip both; 4 clamps and leaves points as they are).
 */
public class Sampler {
    private final int wrapMode;
    private final Rectangle2D bounds;

    public Sampler(RenderState state, Path sourcePath, Matrix matrix) {
        this.wrapMode = state.getWrapMode();
        // The transform is applied to the clone and not to sourcePath.
        Path device = (Path) sourcePath.deepClone();
        device.transform(matrix);
        this.bounds = device.getBounds2D();
    }

    public Vector2 sample(Vector2 pixel) {
        // Samples at pixel centers. For example, pixel (3, 4) samples at (3.5, 4.5).
        double x = pixel.getX() + 0.5;
        double y = pixel.getY() + 0.5;
        // Empty bounds would divide by zero in fold, so such points stay unfolded.
        if (wrapMode != 4 && bounds.getWidth() > 0 && bounds.getHeight() > 0) {
            x = fold(x, bounds.getX(), bounds.getWidth(), wrapMode == 1 || wrapMode == 3);
            y = fold(y, bounds.getY(), bounds.getHeight(), wrapMode == 2 || wrapMode == 3);
        }
        return new Vector2((float) x, (float) y);
    }

    private static double fold(double v, double origin, double size, boolean flip) {
        double offset = v - origin;
        // Flooring puts points left of the origin in negative tiles. For example, size 10 and
        // offset -3 give tile -1 and inside 7.
        double tile = Math.floor(offset / size);
        double inside = offset - tile * size;
        // Odd tiles are mirrored, including negative ones, since -1 & 1 is 1. For example, tile 1,
        // inside 3, size 10 gives 7.
        if (flip && ((long) tile & 1) != 0)
            inside = size - inside;
        return origin + inside;
    }
}
