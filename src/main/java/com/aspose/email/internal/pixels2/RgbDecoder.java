/*
 * Handles three-byte pixels: writeToRaster copies rows of bytes directly into the destination byte
 * buffer, readSample packs one pixel into an opaque int, and the walker visitor path throws.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbDecoder extends AbstractWordConverter{
    public RgbDecoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected int readSample(ByteStream stream) {
        int r = stream.readByte() & 0xFF;
        int g = stream.readByte() & 0xFF;
        int b = stream.readByte() & 0xFF;
        // First byte lands in the low 8 bits: bytes 1, 2, 3 give 0xFF030201.
        return 0xFF000000 | b << 16 | g << 8 | r;
    }

    @Override
    protected void writeToRaster() {
        byte[] src = readBytes();
        byte[] dest = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage image = getImage();
        // A whole image with no padding is one bulk copy of dest.length bytes.
        if (offsetX == 0 && offsetY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && rowPadding == 0) {
            System.arraycopy(src, 0, dest, 0, dest.length);
            return;
        }
        int scanline = image.getWidth() * 3;
        int rowLength = regionWidth * 3;
        // Image width 10, offset (2,1): destination starts at 6 + 30 = 36 and steps 30 bytes per
        // row; source steps rowLength + rowPadding.
        for (int i = offsetX * 3 + offsetY * scanline, j = 0, k = 0; j < regionHeight; ++j, i += scanline, k += rowLength + rowPadding) {
            System.arraycopy(src, k, dest, i, rowLength);
        }
    }
}
