/*
 * Blends the bitwise inverse of the destination colour over the destination, for each pixel where
 * the source and destination rasters overlap. The source pixel's alpha serves as coverage in the
 * premultiplied over formula, and the result is written to dstOut. The source RGB never affects
 * the result; only its alpha does. Where the source alpha is 0, dstOut is not written at that
 * spot.
 */
package com.aspose.email.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class AlphaOverContext extends BaseCompositeContext {
    public AlphaOverContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        // Only the overlap of the two rasters is processed; pixels outside it are left alone.
        Rectangle r = src.getBounds().intersection(dstIn.getBounds());
        // One-pixel element buffers for each model are allocated here and reused in the loops, so
        // nothing is allocated per pixel.
        Object inPix = srcModel.getDataElements(0, null);
        Object outPix = dstModel.getDataElements(0, null);
        int maxX = r.x + r.width;
        int maxY = r.y + r.height;
        for (int x = r.x; x < maxX; x++) {
            for (int y = r.y; y < maxY; y++) {
                int sourcePixel = srcModel.getRGB(src.getDataElements(x, y, inPix));

                int sourceAlphaInt = (sourcePixel >> 24) & 0xff;
                // Skipping alpha 0 also guarantees that aa below is at least the source alpha, so
                // the divisions by aa never divide by zero.
                if (sourceAlphaInt == 0)
                    continue;

                int destinationPixel = dstModel.getRGB(dstIn.getDataElements(x, y, outPix));
                // The colour drawn is the inverse of what is already there; the inverted alpha
                // bits are masked off below and never used.
                int sourceColorInversed = ~destinationPixel;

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

                // Premultiplied over: out = src + (1 - srcAlpha) * dst. Example: source alpha 128
                // over opaque white gives an inverse colour of black, so aa = 0.502 + 0.498 * 1 =
                // 1 and ao = 0.498, which yields red, green and blue 127 with alpha 255.
                float ao = (rPremult + (1 - alphaPremult) * rPremultDePremult);
                float ag = (gPremult + (1 - alphaPremult) * gPremultDePremult);
                float ab = (bPremult + (1 - alphaPremult) * bPremultDePremult);
                float aa = (alphaPremult + (1 - alphaPremult) * alphaPremultDePremult);

                int alpha = (int) Math.min(255, Math.round(aa * 255));
                // Dividing by aa undoes the premultiplication, and the min caps float overshoot at
                // 255.
                int red = (int) Math.min(255, Math.round((ao / aa) * 255));
                int green = (int) Math.min(255, Math.round((ag / aa) * 255));
                int blue = (int) Math.min(255, Math.round((ab / aa) * 255));
                // Each channel is within 0..255, so adding the shifted parts packs them like OR
                // would; alpha 255 gives a negative int, as ARGB expects.
                int newPixel = (alpha << 24) + (red << 16) + (green << 8) + blue;
                dstOut.setDataElements(x, y, dstModel.getDataElements(newPixel, outPix));
            }
        }
    }
}
