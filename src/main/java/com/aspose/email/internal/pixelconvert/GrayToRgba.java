/*
 * Expands 8-bit gray rows into four-byte RGBA pixels, repeating the gray byte in R, G and B and
 * setting alpha to 0xFF so each written pixel is opaque.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class GrayToRgba extends RowConverter {
	public GrayToRgba(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		for (int y = 0; y < destGreen; ++y) {
			int runPos = sourceStride * y + srcParam;
			// Each destination row begins at y * srcGreen + srcRed and takes destRed * 4 bytes, so
			// 5 pixels use 20 bytes.
			int pos = y * srcGreen + srcRed;

			for (int x = 0; x < destRed; ++x) {
				byte gray = src[x + runPos];
				destBlue[pos++] = gray; // R
				destBlue[pos++] = gray; // G
				destBlue[pos++] = gray; // B
				destBlue[pos++] = (byte) 0xFF; // A
			}
		}
	}
}
