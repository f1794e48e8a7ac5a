/*
 * Tints each pixel where the source and destination overlap with the fixed colour given at
 * construction. The source pixel's alpha is the coverage in a premultiplied over blend against the
 * destination, and the result is written to dstOut. Only the RGB bits of that colour are read and
 * its alpha bits are ignored. The source pixel's own colour never changes the result.
 */
package com.aspose.email.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class ColorOverlayContext extends BaseCompositeContext {
    /**
     * Packed RGB in the low 24 bits; the top byte is not read.
     */
    private int color;

    public ColorOverlayContext(int color, ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
        this.color = color;
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        // Work is limited to the overlap of the two rasters.
        Rectangle r = src.getBounds().intersection(dstIn.getBounds());

        // Reusable one-pixel buffers keep the loops free of per-pixel allocation.
        Object inPix = srcModel.getDataElements(0, null);
        Object outPix = dstModel.getDataElements(0, null);
        int maxX = r.x + r.width;
        int maxY = r.y + r.height;
        for (int x = r.x; x < maxX; x++) {
            for (int y = r.y; y < maxY; y++) {
                int sourcePixel = srcModel.getRGB(src.getDataElements(x, y, inPix));
                int sourceAlphaInt = (sourcePixel >> 24) & 0xff;

                // Besides skipping invisible pixels, this keeps aa above zero for the divisions
                // below.
                if (sourceAlphaInt == 0)
                    continue;

                int destinationPixel = dstModel.getRGB(dstIn.getDataElements(x, y, outPix));
                // Holds the constructor's fixed colour; no inversion takes place here.
                int sourceColorInversed = color;

                float sourceRedNormalized = ((sourceColorInversed & 0x00ff0000) >> 16) / 255f;
                float sourceGreenNormalized = ((sourceColorInversed & 0x0000ff00) >> 8) / 255f;
                float sourceBlueNormalized = (sourceColorInversed & 0x000000ff) / 255f;

                int destinationAlphaInt = (destinationPixel >> 24) & 0xff;
                int destinationRedInt = (destinationPixel & 0x00ff0000) >> 16;
                int destinationGreenInt = (destinationPixel & 0x0000ff00) >> 8;
                int destinationBlueInt = destinationPixel & 0x000000ff;

                float sourceAlpha = sourceAlphaInt / 255f;

                float rPremult = sourceRedNormalized * sourceAlpha;
                float gPremult = sourceGreenNormalized * sourceAlpha;
                float bPremult = sourceBlueNormalized * sourceAlpha;
                float alphaPremult = sourceAlpha;

                float destinationAlpha = destinationAlphaInt / 255f;
                float destinationRedNormalized = destinationRedInt / 255f;
                float destinationGreenNormalized = destinationGreenInt / 255f;
                float destinationBlueNormalized = destinationBlueInt / 255f;

                float rPremultDePremult = destinationRedNormalized * destinationAlpha;
                float gPremultDePremult = destinationGreenNormalized * destinationAlpha;
                float bPremultDePremult = destinationBlueNormalized * destinationAlpha;
                float alphaPremultDePremult = destinationAlpha;

                // Example: colour 0x0000FF with source alpha 51 over opaque white gives aa = 0.2 +
                // 0.8 = 1 and ao = ag = 0.8, so red and green are 204, and ab = 1 makes blue 255,
                // giving 0xFFCCCCFF.
                float ao = (rPremult + (1 - alphaPremult) * rPremultDePremult);
                float ag = (gPremult + (1 - alphaPremult) * gPremultDePremult);
                float ab = (bPremult + (1 - alphaPremult) * bPremultDePremult);
                float aa = (alphaPremult + (1 - alphaPremult) * alphaPremultDePremult);

                int alpha = (int) Math.min(255, Math.round(aa * 255));
                // Dividing by aa turns the premultiplied sums back into straight colour, and
                // values are capped at 255.
                int red = (int) Math.min(255, Math.round((ao / aa) * 255));
                int green = (int) Math.min(255, Math.round((ag / aa) * 255));
                int blue = (int) Math.min(255, Math.round((ab / aa) * 255));
                int newPixel = (alpha << 24) + (red << 16) + (green << 8) + blue;
                // The packed ARGB is converted back into the destination model's elements before
                // it is stored.
                dstOut.setDataElements(x, y, dstModel.getDataElements(newPixel, outPix));
            }
        }
    }
}
