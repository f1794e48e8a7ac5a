/*
 * Produces four-byte C, M, Y, K pixels from source rows. Each pixel reads one source byte at
 * rowPos + i and inverts it to 1 - v/255 for the r, g and b values. The smallest of these becomes
 * k, and the others are normalized by 1 - k. Results are scaled to 0..255 and clamped before being
 * stored at y * srcGreen + srcRed onward.
 */
package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.lang.MathHelper;

public class RgbToCmyk2 extends RowConverter {

	public RgbToCmyk2(int transformation, int interp, int threads, PixelFormat dstColorModel, IntRectangle boundsRect,
			PixelFormat colorModel, int bounds) {
		super(transformation, interp, threads, dstColorModel, boundsRect.copy(), colorModel, bounds);
	}

	@Override
	protected void convert(byte[] src, int srcParam, int dstParam, int destRed, int destGreen, byte[] destBlue, int srcRed,
			int srcGreen) {
		int rowPos = 0;
        int rgbI = 0;
        for (int y = 0; y < destGreen; ++y)
        {
            rowPos = sourceStride * y + srcParam;
            rgbI = y * srcGreen + srcRed;
            for (int i = 0; i < destRed; i++)
            {
                int pos = i + rowPos;
                // The & 0xFF reads the byte as unsigned, so 255 gives 0.0 and 0 gives 1.0.
                double r = 1.0 - (src[pos] & 0xFF) / 255.0;
                double g = 1.0 - (src[pos] & 0xFF) / 255.0;
                double b = 1.0 - (src[pos] & 0xFF) / 255.0;

                // k is the minimum of r, g, b and 1.0, so it stays within 0..1.
                double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0, g), b), r);
                double c, m, y2;
                // When k is within 0.001 of 1, the other channels are set to zero. This keeps the
                // code from dividing by a near-zero 1 - k.
                if (MathHelper.abs(k - 1.0) < 0.001)
                    c = m = y2 = 0;
                else
                {
                    c = (g - k) / (1 - k);
                    m = (b - k) / (1 - k);
                    y2 = (r - k) / (1 - k);
                }

                // Example: a source byte of 0 gives 1.0 for all three values and takes the k
                // branch, storing 0, 0, 0, 255. A source byte of 255 gives k = 0 and stores 0, 0,
                // 0, 0.
                destBlue[rgbI++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * c));
                destBlue[rgbI++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * m));
                destBlue[rgbI++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * y2));
                destBlue[rgbI++] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * k));
            }
        }
	}

}
