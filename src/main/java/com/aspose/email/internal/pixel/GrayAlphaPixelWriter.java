/*
 * Converts each ARGB pixel of a row into two bytes, a weighted gray value followed by the pixel's
 * unchanged alpha, which PixelWriter then forwards to its ByteSink.
 */
package com.aspose.email.internal.pixel;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.imageio.ByteSink;

public class GrayAlphaPixelWriter extends PixelWriter
{
	public GrayAlphaPixelWriter(ByteSink output)
	{
		super(output);
	}
	
	@Override
	protected byte[] encodeRow(int[] pixels)
	{
		byte[] bytes = new byte[pixels.length * 2];
		for (int x = 0, destIndex = 0; x < pixels.length; x++, destIndex += 2)
		{
			final int argb = pixels[x];
			final int alpha = (argb >> 24) & 0xff;
			final int red = (argb >> 16) & 0xff;
			final int green = (argb >> 8) & 0xff;
			final int blue = argb & 0xff;
			
			// The weights 0.21, 0.71 and 0.07 sum to 0.99, so white (255, 255, 255) gives 252.45,
			// which truncates to 252; the clamp keeps the cast within 0 to 255.
			final int gray = (int) MathHelper.max(0.0, MathHelper.min(255.0, (red * 0.21 + green * 0.71 + blue * 0.07)));
			
			bytes[destIndex] = (byte) gray;
			bytes[destIndex + 1] = (byte) alpha;
		}

		return bytes;
	}
}
