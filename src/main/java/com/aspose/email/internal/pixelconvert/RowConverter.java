package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

/**
 * Converts rows of raster data from one pixel format to another. Subclasses override ConvertRow
 * or convert with the same arguments: source raster and offset, first pixel x, pixel count, row
 * count, destination raster and offset, destination stride.
 */
public abstract class RowConverter {
    /** Bytes between two source rows. */
    protected final int sourceStride;
    /** Bits of one destination pixel. */
    protected final int bitsPerPixel;
    /** Bits of one source pixel. */
    protected final int sourceBitsPerPixel;
    protected final PixelFormat sourceFormat;
    protected final PixelFormat destinationFormat;
    protected final IntRectangle sourceBounds;

    protected RowConverter(int sourceStride, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat,
                           Object bounds, PixelFormat destinationFormat, int destinationStride) {
        this.sourceStride = sourceStride;
        this.sourceFormat = sourceFormat;
        this.destinationFormat = destinationFormat;
        // callers pass a copy of the bounds, some through the untyped Clone
        this.sourceBounds = (IntRectangle) bounds;
        // Without a source format, the source is taken as 32 bits per pixel.
        this.sourceBitsPerPixel = sourceFormat != null ? sourceFormat.getBitsPerPixel() : 32;
        // Without a destination format, the size is components times bits per sample, at least 1.
        // For example, 3 components of 8 bits give 24.
        this.bitsPerPixel = destinationFormat != null ? destinationFormat.getBitsPerPixel()
                : Math.max(1, destinationComponentsCount * bitsPerSample);
    }

    /** Converts the rows; the default passes them to convert. */
    protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int numberOfPixels, int numberOfRows,
                              byte[] destRaster, int destBytesOffset, int bufferStride) {
        // Overriding either method is enough, because ConvertRow forwards to convert unchanged.
        convert(sourceRaster, bytesOffset, startExtractX, numberOfPixels, numberOfRows, destRaster, destBytesOffset, bufferStride);
    }

    /** Converts the rows; the default copies each row's bytes when the formats are alike. */
    protected void convert(byte[] sourceRaster, int bytesOffset, int startExtractX, int numberOfPixels, int numberOfRows,
                           byte[] destRaster, int destBytesOffset, int bufferStride) {
        // Only the bits both formats hold are copied, rounded up to whole bytes. For example, 10
        // pixels at min(24, 32) give 30 bytes, and 3 pixels at 1 bit give 1 byte. Bytes are copied
        // unchanged, with no per-pixel conversion.
        int rowBytes = (numberOfPixels * Math.min(sourceBitsPerPixel, bitsPerPixel) + 7) / 8;
        // Source rows step by sourceStride and destination rows by bufferStride. System.arraycopy
        // throws IndexOutOfBoundsException if a row runs past either array.
        for (int row = 0; row < numberOfRows; row++)
            System.arraycopy(sourceRaster, bytesOffset + row * sourceStride, destRaster, destBytesOffset + row * bufferStride, rowBytes);
    }
}
