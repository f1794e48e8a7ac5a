/*
 * Widens 8-bit gray into gray-plus-alpha byte pairs, copying each source byte and appending an
 * opaque 0xFF alpha byte.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class GrayToGrayAlpha extends RowConverter {
	public GrayToGrayAlpha(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] bytes, int num, int num2, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int channel = 0;
		// This is a flat pass over the whole bytes array without the row arguments, so destBlue
		// needs twice bytes.length entries; 4 gray bytes fill destBlue[0..7].
		for (int i = 0; i < bytes.length; i++, channel += 2) {
			destBlue[channel] = bytes[i];
			destBlue[channel + 1] = (byte) 0xFF;
		}
	}

}
