/*
 * Turns 16-bit grayscale into three-byte YUV-style pixels. The first byte of each sample becomes
 * the luma byte, and both chroma bytes are set to the neutral 128, so the color stays gray.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class Gray16ToYuv extends RowConverter {

	public Gray16ToYuv(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int y = 0;
		// This is a flat pass over the whole source: the sample at i lands at (i/2)*3, so i=4
		// writes destBlue[6..8].
		for (int i = 0; i < src.length; i += 2, y += 3) {
			destBlue[y] = src[i];
			destBlue[y + 1] = (byte) 128;
			destBlue[y + 2] = (byte) 128;
		}
	}
}
