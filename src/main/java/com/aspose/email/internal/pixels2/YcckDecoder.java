/*
 * Passes four-byte YCCK pixels through colorSpace.convertPixels, using the ICC color space of the
 * source image's color model, into four bytes per pixel of the destination byte buffer. The walker
 * visitor, readSample and writeConverted all throw, so writeToRaster is the only working path
 * here.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.colorspaces.ICCColorSpace;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckDecoder extends AbstractWordConverter {

    private ICCColorSpace colorSpace;

    public YcckDecoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
        BufferedImage image = source.getBufferedImage();
        // The cast throws ClassCastException when the color model's space is not an ICCColorSpace,
        // so construction fails for such images.
        colorSpace = (ICCColorSpace)image.getColorModel().getColorSpace();
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected int readSample(ByteStream stream) {
        throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
    }

    @Override
    protected void writeConverted() {
        throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
    }

    @Override
    protected void writeToRaster() {
        byte[] src = readBytes();
        byte[] dest = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (offsetX == 0 && offsetY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && rowPadding == 0) {
            // The last argument is dest.length / 4, the number of four-byte pixels in the whole
            // image.
            colorSpace.convertPixels(src, 0, dest, 0, dest.length / 4);
            return;
        }
        int scanline = image.getWidth() * 4;
        int rowLength = regionWidth * 4;
        // Per row the count is rowLength / 4, equal to regionWidth; destination steps 4 * image
        // width bytes and source steps rowLength + rowPadding.
        for (int dstPos = offsetX * 4 + offsetY * scanline, srcPos = 0, i = 0; i < regionHeight; dstPos += scanline, srcPos += rowLength + rowPadding, ++i) {
            colorSpace.convertPixels(src, srcPos, dest, dstPos, rowLength / 4);
        }
    }
}
