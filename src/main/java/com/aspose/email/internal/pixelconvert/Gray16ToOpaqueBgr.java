/*
 * Expands 16-bit grayscale rows into four-byte pixels. For each of destRed pixels in each of
 * destGreen rows, the first byte of the source sample goes into the B, G and R slots, followed by
 * a fully opaque alpha byte.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class Gray16ToOpaqueBgr extends RowConverter {

	public Gray16ToOpaqueBgr(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int runPos = 0;
		int pos = 0;
		// -1 cast to byte is 0xFF, the opaque alpha value.
		int alpha = -1;
		for (int y = 0; y < destGreen; ++y) {
			// Source rows start at srcParam plus sourceStride per row, and destination rows start
			// at srcRed plus srcGreen per row, so padding on either side is skipped.
			runPos = sourceStride * y + srcParam;
			pos = y * srcGreen + srcRed;
			for (int x = 0; x < destRed; ++x) {
				byte gray = src[runPos];

				destBlue[pos++] = gray; // B
				destBlue[pos++] = gray; // G
				destBlue[pos++] = gray; // R
				destBlue[pos++] = (byte) alpha;
				// Each source sample is two bytes, and only the first is read.
				runPos += 2;
			}

		}
	}
}
