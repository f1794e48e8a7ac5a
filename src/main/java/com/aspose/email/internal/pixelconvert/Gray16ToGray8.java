/*
 * Narrows 16-bit grayscale to 8-bit gray by keeping the first byte of each two-byte sample,
 * walking the whole source array in one flat pass without using the row, offset or stride
 * arguments.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class Gray16ToGray8 extends RowConverter {

	public Gray16ToGray8(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int destinationPos = 0;
		// The source steps by two and the destination by one, so a 6-byte source writes
		// destBlue[0..2].
		for (int i = 0; i < src.length; i += 2, destinationPos++)
			destBlue[destinationPos] = src[i];
	}
}
