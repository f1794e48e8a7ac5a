/*
 * Expands 8-bit gray rows into three-byte RGB pixels by repeating each source byte in R, G and B,
 * using per-row offsets and strides on both sides.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class GrayToRgb extends RowConverter {
	public GrayToRgb(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		for (int y = 0; y < destGreen; ++y) {
			// Source pixels are one byte each at runPos + x. The destination row starts at y *
			// srcGreen + srcRed, so srcGreen 12, srcRed 3 and y 1 give 15.
			final int runPos = sourceStride * y + srcParam;
			int pos = y * srcGreen + srcRed;

			for (int x = 0; x < destRed; ++x) {
				final byte gray = src[runPos + x];
				destBlue[pos++] = gray; // R
				destBlue[pos++] = gray; // G
				destBlue[pos++] = gray; // B
			}
		}
	}

}
