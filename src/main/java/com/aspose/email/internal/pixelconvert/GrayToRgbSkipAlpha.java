/*
 * Writes 8-bit gray rows into four-byte pixels, filling R, G and B with the gray value. The fourth
 * byte of each pixel is left untouched, so whatever alpha the destination already holds is kept.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class GrayToRgbSkipAlpha extends RowConverter {
	public GrayToRgbSkipAlpha(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		for (int y = 0; y < destGreen; ++y) {
			final int runPos = sourceStride * y + srcParam;
			int pos = y * srcGreen + srcRed;

			for (int x = 0; x < destRed; ++x) {
				final byte gray = src[runPos + x];
				destBlue[pos++] = gray; // R
				destBlue[pos++] = gray; // G
				destBlue[pos++] = gray; // B
				// Moving past the alpha byte keeps the four-byte pixel stride. Writing here would
				// overwrite the existing alpha.
				pos++; // skip alpha
			}
		}
	}

}
