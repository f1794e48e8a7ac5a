/*
 * Writes four-byte pixels into the destination byte buffer with each group's fourth byte moved to
 * the front, row by row at the region offset or in one pass for a full unpadded image. readSample
 * is inherited from ArgbDecoder, including its alpha handling.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.image.DataBufferByte;

public class RgbaDecoder extends ArgbDecoder {

    public RgbaDecoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writeToRaster() {
        byte[] src = readBytes();
        byte[] dest = ((DataBufferByte)getDataBuffer()).getData();
        // The single bulk copy is only used for a full-size source without row padding.
        if (offsetX == 0 && offsetY == 0 && rowPadding == 0 && regionWidth == getImage().getWidth() && regionHeight == getImage().getHeight()) {
            // Passes a pixel count, so len in copyReordered counts pixels, not bytes.
            copyReordered(src, dest, 0, 0, regionWidth * regionHeight);
        } else {
            int scanline = getImage().getWidth() * 4;
            int rowLength = regionWidth * 4;
            // Destination steps a full scanline of 4 * image width bytes; source steps rowLength +
            // rowPadding, so padding is skipped.
            for (int dstPos = offsetX * 4 + offsetY * scanline, srcPos = 0, y = 0; y < regionHeight; dstPos += scanline, srcPos += rowLength + rowPadding, ++y) {
                copyReordered(src, dest, srcPos, dstPos, regionWidth);
            }
        }
    }

    // RGBA source pixels are stored as ARGB
    private void copyReordered(byte[] src, byte[] dest, int i, int j, int len) {
        // i and j are local copies, so each row call starts from the offsets passed in. Bytes 1,
        // 2, 3, 4 become 4, 1, 2, 3; the int locals sign-extend, but the casts back to byte
        // restore the original values.
        for (int k = 0; k < len; ++k) {
            int r = src[i++];
            int g = src[i++];
            int b = src[i++];
            int a = src[i++];
            dest[j++] = (byte) a;
            dest[j++] = (byte) r;
            dest[j++] = (byte) g;
            dest[j++] =  (byte) b;
        }
    }
}
