/*
 * Converts four-byte-per-pixel YCCK data through the image's own ICC color space. The constructor
 * takes that color space from the bitmap's color model. packPixels feeds either the whole byte
 * buffer or each row of a sub-rectangle to convertPixels. writePixel, mapSample, unpackPixels and
 * the visitor hook all throw, so packPixels is the only path that converts data.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker.PixelVisitor;
import com.aspose.email.internal.colorspaces.ICCColorSpace;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckConverter extends SampledConverter {

	private ICCColorSpace iccSpace;

	public YcckConverter(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
        // The cast throws ClassCastException when the image's color space is not an ICCColorSpace.
        this.iccSpace = (ICCColorSpace)(bitmap.getBufferedImage().getColorModel().getColorSpace());
    }
	
	@Override
	protected void packPixels(byte[] buffer) {
        byte[] tmpData = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage bi = getImage();

        if (this.originX == 0
            && this.originY == 0
            && this.width == bi.getWidth()
            && this.height == bi.getHeight()
            && (this.rowSkip == 0))
        {
            // The pixel count is the byte count divided by 4; for example, a 10x10 image holds 400
            // bytes, or 100 pixels.
            this.iccSpace.convertPixels(tmpData, 0, buffer, 0, tmpData.length / 4);
        }
        else
        {
            // Source rows span the whole image width, while destination rows are the region width
            // plus rowSkip bytes.
            int tmpStride = bi.getWidth() * 4;
            int stride = this.width * 4;
            int tmpOffset = (this.originX * 4) + this.originY * tmpStride;
            int offset = 0;
            for (int i = 0; i < this.height; i++)
            {
            	// stride / 4 equals width, so each call converts exactly one row of the region.
            	this.iccSpace.convertPixels(tmpData, tmpOffset, buffer, offset, stride / 4);
                tmpOffset += tmpStride;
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
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }
	
	@Override
	protected int mapSample(int value) {
		throw new InvalidOperationException("Ycck locker can process only YCCK image");
	}
	
	@Override
	protected void unpackPixels(byte[] bytes) {
		throw new InvalidOperationException("Ycck locker can process only YCCK image");
	}

}
