/*
 * Paints shapes with a bitmap: each device pixel is mapped back into bitmap coordinates, and the
 * nearest bitmap pixel is read after its coordinate is wrapped or clamped by the wrap mode.
 * setTransform supplies the bitmap-to-user transform. createContext joins it with the caller's
 * user-to-device transform and inverts the result. The Context then uses that inverse for every
 * pixel of every raster it fills.
 */
package com.aspose.email.internal.h;

import com.aspose.email.internal.drawing2d.Matrix;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A paint that repeats a bitmap under a transform (bitmap pixels to user space). Wrap modes:
 * 0 tile, 1 tile flipping every other column of tiles, 2 flipping every other row, 3 both, 4 clamp
 * (outside the bitmap nothing is painted).
 */
public class BitmapTransform implements Paint {
    private final BufferedImage image;
    private final int wrapMode;
    /**
     * Identity until setTransform is called. The field is read only in createContext, so a change
     * affects only contexts created afterwards.
     */
    private AffineTransform transform = new AffineTransform();

    public BitmapTransform(Bitmap bitmap, int wrapMode) {
        this.image = bitmap.getBufferedImage();
        this.wrapMode = wrapMode;
    }

    public void setTransform(Matrix matrix) {
        transform = matrix == null ? new AffineTransform() : matrix.getAffineTransform();
    }

    @Override
    public int getTransparency() {
        // Clamping leaves transparent pixels outside the bitmap, so the paint can be translucent
        // even over an opaque bitmap.
        return wrapMode == 4 ? Transparency.TRANSLUCENT : image.getColorModel().getTransparency();
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        AffineTransform toDevice = new AffineTransform(xform);
        // Bitmap coordinates go through the bitmap transform first and then through the device
        // transform.
        toDevice.concatenate(transform);
        AffineTransform inverse;
        try {
            inverse = toDevice.createInverse();
        } catch (NoninvertibleTransformException e) {
            // A singular transform leaves the context without an inverse, and every pixel it
            // produces is then transparent.
            inverse = null;
        }
        return new Context(inverse);
    }

    /** Samples the bitmap at the centre of each device pixel, nearest pixel. */
    private final class Context implements PaintContext {
        private final AffineTransform inverse;
        /**
         * Non-premultiplied ARGB matches the ints that getRGB returns, so those ints are copied
         * into the raster unchanged.
         */
        private final ColorModel model = new DirectColorModel(32, 0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000);

        Context(AffineTransform inverse) {
            this.inverse = inverse;
        }

        @Override
        public void dispose() {
            // the context holds no resources beyond its arrays
        }

        @Override
        public ColorModel getColorModel() {
            return model;
        }

        @Override
        public Raster getRaster(int x, int y, int w, int h) {
            WritableRaster raster = model.createCompatibleWritableRaster(w, h);
            int[] row = new int[w];
            double[] p = new double[2];
            int iw = image.getWidth();
            int ih = image.getHeight();
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int argb = 0;
                    if (inverse != null && iw > 0 && ih > 0) {
                        // Sampling at the pixel centre (+0.5) picks the bitmap pixel that covers
                        // the middle of the device pixel.
                        p[0] = x + i + 0.5;
                        p[1] = y + j + 0.5;
                        inverse.transform(p, 0, p, 0, 1);
                        int u = (int) Math.floor(p[0]);
                        int v = (int) Math.floor(p[1]);
                        if (wrapMode == 4) {
                            // In clamp mode, coordinates outside the bitmap keep argb at 0, which
                            // is transparent black.
                            if (u >= 0 && v >= 0 && u < iw && v < ih)
                                argb = image.getRGB(u, v);
                        } else {
                            // Example with a 4-pixel-wide bitmap in mode 1: u=5 lies in tile 1,
                            // which is flipped, so column 2 is read.
                            argb = image.getRGB(wrap(u, iw, wrapMode == 1 || wrapMode == 3),
                                    wrap(v, ih, wrapMode == 2 || wrapMode == 3));
                        }
                    }
                    row[i] = argb;
                }
                raster.setDataElements(0, j, w, 1, row);
            }
            return raster;
        }
    }

    /** The coordinate inside [0, size): repeated, or mirrored on every other repeat when flipping. */
    static int wrap(int c, int size, boolean flip) {
        // floorDiv and floorMod keep negative coordinates repeating the right way. For c=-1 and
        // size=4, tile is -1 and r is 3, so flipping returns 0 and plain tiling returns 3.
        int tile = Math.floorDiv(c, size);
        int r = Math.floorMod(c, size);
        return flip && (tile & 1) != 0 ? size - 1 - r : r;
    }
}
