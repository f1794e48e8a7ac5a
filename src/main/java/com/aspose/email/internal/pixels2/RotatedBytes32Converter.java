/*
 * Copies 32-bit pixels out of the image's byte buffer and moves each pixel's first byte to its
 * end. packPixels handles either the whole image in one pass or a sub-rectangle row by row, and
 * rotatePixels does the byte shuffle for a run of pixels. writePixel and mapSample come from
 * Bytes32Converter, while the visitor hook throws.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.RasterWalker.PixelVisitor;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.image.DataBufferByte;

public class RotatedBytes32Converter extends Bytes32Converter  
{
	
	public RotatedBytes32Converter(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
    }
	
	@Override
	protected void packPixels(byte[] buffer) {
        // The cast requires a byte-backed buffer, and the offsets assume 4 bytes per pixel.
        byte[] tmpData = ((DataBufferByte)getDataBuffer()).getData();

        // Like the other converters, this path requires a zero rowSkip, so it writes one
        // contiguous block of width*height pixels.
        if (this.originX == 0 && this.originY == 0 && this.width == this.getImage().getWidth() && this.height == this.getImage().getHeight() && this.rowSkip == 0)
        {
            rotatePixels(tmpData, buffer, 0, 0, this.width * this.height);
        }
        else
        {
            // The offsets match the whole-image path but are applied per row. The source advances
            // by the full image stride, and the destination by the region stride plus rowSkip.
            int tmpStride = this.getImage().getWidth() * 4;
            int stride = this.width * 4;
            int tmpOffset = (this.originX * 4) + this.originY * tmpStride;
            int offset = 0;
            for (int i = 0; i < this.height; i++)
            {
                // count is in pixels, not bytes, so each call moves width pixels, which is 4*width
                // bytes.
                this.rotatePixels(tmpData, buffer, tmpOffset, offset, this.width);
                tmpOffset += tmpStride;
                offset += this.rowSkip + stride;
            }
        }
    }
	
	// Moves the first byte of every 4-byte pixel to its end.
	private void rotatePixels(byte[] src, byte[] dst, int srcOffset, int dstOffset, int count)
    {
        for (int i = 0; i < count; i++)
        {
            // For example, source bytes A B C D become B C D A.
            dst[dstOffset] = src[srcOffset + 1];
            dst[dstOffset + 1] = src[srcOffset + 2];
            dst[dstOffset + 2] = src[srcOffset + 3];
            dst[dstOffset + 3] = src[srcOffset];

            srcOffset += 4;
            dstOffset += 4;
        }
    }
	
	@Override
	protected PixelVisitor throwInvalidFormat() {
		throw new InvalidOperationException("This method must not be called!");
	}
	
}
