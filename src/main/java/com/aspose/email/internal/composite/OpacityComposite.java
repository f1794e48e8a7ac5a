/*
 * Supplies Java2D with a composite that blends source over destination at a constant opacity taken
 * from a bitmap record. Each context reads the record's low colour-mode byte as an opacity from 0
 * to 255, and reads its flags to pick a formula. With flags 0, every ARGB channel is mixed
 * linearly between source and destination. With any other flags value, the destination is weighted
 * by the source pixel's own transparency instead. The record is read on every compose call, so
 * later calls see its current values.
 */
package com.aspose.email.internal.composite;

import com.aspose.email.internal.imagerecords.BitmapRecord;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class OpacityComposite implements Composite {
    /**
     * Shared by every context this composite creates.
     */
    private BitmapRecord alpha;

    public OpacityComposite(BitmapRecord alpha) {
        this.alpha = alpha;
    }

    @Override
    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        // The hints are passed on, but the context keeps only the two colour models.
        return new OpacityContext(srcColorModel, dstColorModel, hints);
    }


    private class OpacityContext implements CompositeContext {
        private ColorModel srcModel;
        private ColorModel dstModel;

        private OpacityContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            this.srcModel = srcColorModel;
            this.dstModel = dstColorModel;
        }

        @Override
        public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
            Rectangle r = src.getBounds().intersection(dstIn.getBounds());
            Object inPix = srcModel.getDataElements(0, null);
            Object outPix = dstModel.getDataElements(0, null);
            int maxX = r.x + r.width;
            int maxY = r.y + r.height;
            // Read once per compose call; masking keeps it within 0..255.
            int a = alpha.getColorMode() & 0xff;
            for (int x = r.x; x < maxX; x++) {
                for (int y = r.y; y < maxY; y++) {
                    int sourcePixel = srcModel.getRGB(src.getDataElements(x, y, inPix));
                    int sourceAlpha = (sourcePixel >> 24) & 0xff;
                    int sourceRed = (sourcePixel >> 16) & 0xff;
                    int sourceGreen = (sourcePixel >> 8) & 0xff;
                    int sourceBlue = (sourcePixel >> 0) & 0xff;
                    int destinationPixel = dstModel.getRGB(dstIn.getDataElements(x, y, outPix));
                    int destinationAlpha = (destinationPixel >> 24) & 0xff;
                    int destinationRed = (destinationPixel >> 16) & 0xff;
                    int destinationGreen = (destinationPixel >> 8) & 0xff;
                    int destinationBlue = (destinationPixel >> 0) & 0xff;
                    int newRed;
                    int newGreen;
                    int newBlue;
                    int newAlpha;
                    // The flags are the same for every pixel of a call, so one formula applies to
                    // the whole overlap.
                    if (alpha.getFlags() == 0) {
                        newRed = blendChannel(sourceRed, destinationRed, a);
                        newGreen = blendChannel(sourceGreen, destinationGreen, a);
                        newBlue = blendChannel(sourceBlue, destinationBlue, a);
                        newAlpha = blendChannel(sourceAlpha, destinationAlpha, a);
                    } else {
                        newRed = blendChannelAlpha(sourceRed, destinationRed, a, sourceAlpha);
                        newGreen = blendChannelAlpha(sourceGreen, destinationGreen, a, sourceAlpha);
                        newBlue = blendChannelAlpha(sourceBlue, destinationBlue, a, sourceAlpha);
                        newAlpha = blendChannelAlpha(sourceAlpha, destinationAlpha, a, sourceAlpha);
                    }
                    // The alpha channel is blended with the same formula as the colours before
                    // packing.
                    dstOut.setDataElements(x, y, dstModel.getDataElements((newAlpha << 24) + (newRed << 16) + (newGreen << 8) + (newBlue << 0), outPix));
                }
            }
        }

        @Override
        public void dispose() {
        }

        /**
         * A linear mix truncated toward zero. Example: source 200, destination 100 and opacity 128
         * give 200 * 0.502 + 100 * 0.498 = 150.2, so 150.
         */
        private int blendChannel(int source, int destination, int opacity) {
            int blended = (int) (source * (opacity / 255f) + destination * (1 - (opacity / 255f)));
            if (blended > 255)
                blended = 255;
            return blended;
        }

        /**
         * The destination is weighted by one minus the source alpha rather than by the opacity, so
         * the sum can pass 255 and is clamped. Example: source 200, opacity 255, source alpha 0
         * and destination 100 give 300, clamped to 255.
         */
        private int blendChannelAlpha(int source, int destination, int opacity, int alphachannel) {
            int blended = (int) (source * (opacity / 255f) + destination * (1 - (alphachannel / 255f)));
            if (blended > 255)
                blended = 255;
            return blended;
        }
    }
}
