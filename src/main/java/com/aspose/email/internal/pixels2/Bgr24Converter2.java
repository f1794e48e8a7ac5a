/*
 * Copies a region of the parent's image, three bytes per pixel, into a caller's buffer and writes
 * single ARGB values as blue, green, red bytes. packPixels uses the inherited origin, width,
 * height and rowSkip fields to pick the region, and mapSample passes values through unchanged.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker.PixelVisitor;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Bgr24Converter2 extends SampledConverter {

	public Bgr24Converter2(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
    }
	
	@Override
	protected void packPixels(byte[] buffer) {
        byte[] tmpData = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage bi = getImage();

        // A region covering the whole image with no row gap already matches the buffer layout, so
        // one copy is enough.
        if (this.originX == 0
            && this.originY == 0
            && this.width == bi.getWidth()
            && this.height == bi.getHeight()
            && (this.rowSkip == 0))
        {
            System.arraycopy(tmpData, 0, buffer, 0, tmpData.length);
        }
        else
        {
            int tmpStride = bi.getWidth() * 3;
            int stride = this.width * 3;
            // For example, originX 2, originY 1 and an image 10 pixels wide give 2*3 + 1*30 = 36.
            int tmpOffset = (this.originX * 3) + this.originY * tmpStride;
            int offset = 0;
            for (int i = 0; i < this.height; i++)
            {
                System.arraycopy(tmpData, tmpOffset, buffer, offset, stride);
                tmpOffset += tmpStride;
                // Each buffer row is followed by rowSkip extra bytes, while the source moves one
                // full image row.
                offset += this.rowSkip + stride;
            }
        }
    }
	
	@Override
	protected PixelVisitor throwInvalidFormat() {
		throw new InvalidOperationException("This method must not be called!");
	}

	@Override
	protected void writePixel(int value, ByteStream bufferStream) {
		byte r = (byte)((value >> 16) & 255);
        byte g = (byte)((value >> 8) & 255);
        byte b = (byte)(value & 255);

        bufferStream.writeByte(b);
        bufferStream.writeByte(g);
        bufferStream.writeByte(r);
	}

	@Override
	protected int mapSample(int value) {
		return value;
	}

}
