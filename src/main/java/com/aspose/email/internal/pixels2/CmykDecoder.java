/*
 * Handles four-byte CMYK pixels: writeToRaster copies the bytes unconverted into the destination
 * byte buffer, while readSample converts one pixel to packed opaque RGB through a CMYK ColorSpace
 * fetched at construction. The walker visitor path throws.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.colorspaces.ColorSpaceProvider;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykDecoder extends AbstractWordConverter {

    private ColorSpace colorSpace;

    public CmykDecoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
        colorSpace = ColorSpaceProvider.getCmykColorSpace();
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected int readSample(ByteStream stream) {
        // Each channel is normalised from 0..255 to 0..1 as toRGB expects.
        float C = ((stream.readByte() & 0xFF)) / 255.f;
        float M = ((stream.readByte() & 0xFF)) / 255.f;
        float Y = ((stream.readByte() & 0xFF)) / 255.f;
        float K = ((stream.readByte() & 0xFF)) / 255.f;
        float[] color = colorSpace.toRGB(new float[]{C, M, Y, K});
        // Channels are truncated, not rounded: 0.5 from toRGB becomes (int) 127.5 = 127.
        int r = (int) (color[0] * 255);
        int g = (int) (color[1] * 255);
        int b = (int) (color[2] * 255);
        // Unlike the RGB and ARGB decoders here, red goes in bits 16 to 23 and blue in the low
        // byte.
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    @Override
    protected void writeToRaster() {
        byte[] src = readBytes();
        byte[] dest = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage image = getImage();
        // A whole image with no padding is one copy of dest.length bytes, so src must hold at
        // least that many.
        if (offsetX == 0 && offsetY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && rowPadding == 0) {
            System.arraycopy(src, 0, dest, 0, dest.length);
            return;
        }
        int scanline = image.getWidth() * 4;
        int rowLength = regionWidth * 4;
        // Image width 100, offset (5,2): destination starts at 20 + 800 = 820 and moves 400 bytes
        // per row; source moves rowLength + rowPadding.
        for (int i = offsetX * 4 + offsetY * scanline, j = 0, k = 0; j < regionHeight; ++j, i += scanline, k += rowLength + rowPadding) {
            System.arraycopy(src, k, dest, i, rowLength);
        }
    }
}
