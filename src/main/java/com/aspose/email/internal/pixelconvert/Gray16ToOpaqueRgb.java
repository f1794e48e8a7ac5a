/*
 * Expands 16-bit grayscale rows into four-byte pixels in R, G, B, alpha order. The first byte of
 * each two-byte sample fills the three color slots, and alpha is opaque.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class Gray16ToOpaqueRgb extends RowConverter {
	public Gray16ToOpaqueRgb(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int runPos = 0;
		int pos = 0;
		// -1 narrows to the byte 0xFF, so every written pixel is fully opaque.
		int alpha = -1;
		for (int y = 0; y < destGreen; ++y) {
			// Example: with sourceStride 40 and srcParam 2, row 3 reads from src[122], and with
			// srcGreen 16 and srcRed 0 it writes from destBlue[48].
			runPos = sourceStride * y + srcParam;
			pos = y * srcGreen + srcRed;
			for (int x = 0; x < destRed; ++x) {
				byte gray = (byte) src[runPos];

				destBlue[pos++] = gray; // R
				destBlue[pos++] = gray; // G
				destBlue[pos++] = gray; // B
				destBlue[pos++] = (byte) alpha;
				// Steps over the whole two-byte sample, whose second byte is never read.
				runPos += 2;
			}
		}
	}
}
