/*
 * Converts 16-bit grayscale rows into three-byte RGB pixels with no alpha, copying the first byte
 * of each sample into R, G and B. Rows are addressed through sourceStride and srcParam on the
 * source side and through srcGreen and srcRed on the destination side.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

public class Gray16ToRgb extends RowConverter {

	public Gray16ToRgb(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int runPos = 0;
		int pos = 0;
		for (int y = 0; y < destGreen; ++y) {
			runPos = sourceStride * y + srcParam;
			// Example: with srcGreen 30 and srcRed 0, row 2 starts writing at destBlue[60] and
			// uses destRed * 3 bytes.
			pos = y * srcGreen + srcRed;
			for (int x = 0; x < destRed; ++x) {
				byte gray = (byte) src[runPos++];

				runPos++; // skip the second byte of the sample
				destBlue[pos++] = gray; // R
				destBlue[pos++] = gray; // G
				destBlue[pos++] = gray; // B
			}
		}
	}

}
