/*
 * Maps 8-bit gray into three-byte YUV-style pixels, using each gray byte as luma and fixing both
 * chroma bytes at the neutral 128.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class GrayToYuv extends RowConverter {

	public GrayToYuv(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int channels = 0;
        // This is a flat pass with no row or stride handling: byte i goes to destBlue[3*i], so i=2
        // writes destBlue[6..8], and destBlue needs 3 * src.length bytes.
        for (int i = 0; i < src.length; i++, channels += 3) {
            destBlue[channels] = src[i];
            destBlue[channels + 1] = (byte) 128;
            destBlue[channels + 2] = (byte) 128;
        }
	}
}
