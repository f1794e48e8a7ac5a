/*
 * Produces four-byte CMYK pixels from RGB data. packPixels copies the bytes already in the image's
 * byte buffer into the caller's buffer. It copies one block when the region is the whole image
 * with no row padding, and copies row by row otherwise. writePixel converts a packed RGB value
 * through the CMYK color space fetched in the constructor, and the visitor hook throws.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterWalker.PixelVisitor;
import com.aspose.email.internal.colorspaces.ColorSpaceProvider;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbToCmykConverter extends SampledConverter {

	/**
	 * Fetched once per converter and reused by every writePixel call.
	 */
	private ColorSpace colorSpace;

	public RgbToCmykConverter(Bitmap bitmap, DecodeParams decodeParams)
    {
        super(bitmap, decodeParams);
        this.colorSpace = ColorSpaceProvider.getCmykColorSpace();
    }
	
	@Override
	protected void packPixels(byte[] buffer) {
        // The cast requires a byte-backed buffer; the offset arithmetic below treats it as 4 bytes
        // per pixel.
        byte[] tmpData = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage bi = getImage();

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
            // Source rows span the full image width, while destination rows are the region width
            // plus rowSkip bytes of padding. For example, originX=2, originY=3 and image width 10
            // give tmpStride=40 and tmpOffset=8+120=128.
            int tmpStride = bi.getWidth() * 4;
            int stride = this.width * 4;
            int tmpOffset = (this.originX * 4) + this.originY * tmpStride;
            int offset = 0;
            for (int i = 0; i < this.height; i++)
            {
                System.arraycopy(tmpData, tmpOffset, buffer, offset, stride);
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
		byte r = (byte)((value >> 16) & 255);
        byte g = (byte)((value >> 8) & 255);
        byte b = (byte)(value & 255);

        // Each channel is masked to 0..255 and scaled into 0..1 before conversion.
        float[] cmyk = this.colorSpace.fromRGB(new float[] { (r & 0xFF) / 255f, (g & 0xFF) / 255f, (b & 0xFF) / 255f });

        // Each 0..1 component is scaled back to 0..255 and truncated, so 0.5 becomes 127. The byte
        // keeps the low 8 bits, so 200 is stored with the bit pattern 0xC8.
        r = (byte) (cmyk[0] * 255f);
        g = (byte) (cmyk[1] * 255f);
        b = (byte) (cmyk[2] * 255f);

        byte a = (byte) (cmyk[3] * 255f);

        // The four bytes follow the color space's component order.
        bufferStream.writeByte(r);
        bufferStream.writeByte(g);
        bufferStream.writeByte(b);
        bufferStream.writeByte(a);
	}

	@Override
	protected int mapSample(int value) {
		return value;
	}

}
