/*
 * Converts each ARGB pixel of a row into one gray byte using the same weighted sum as the
 * gray-alpha writer, dropping alpha entirely.
 */
package com.aspose.email.internal.pixel;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.imageio.ByteSink;

public class GrayPixelWriter extends PixelWriter
{
	public GrayPixelWriter(ByteSink output)
	{
		super(output);
	}
	
	@Override
	protected byte[] encodeRow(int[] pixels)
	{
		byte[] bytes = new byte[pixels.length];
		for (int x = 0; x < pixels.length; x++)
		{
			final int argb = pixels[x];
			final int red = (argb >> 16) & 0xff;
			final int green = (argb >> 8) & 0xff;
			final int blue = argb & 0xff;
			
			// For pure red 0xFFFF0000 the sum is 255 × 0.21 = 53.55, which the int cast truncates
			// to 53.
			final int gray = (int) MathHelper.max(0.0, MathHelper.min(255.0, (red * 0.21 + green * 0.71 + blue * 0.07)));
			
			bytes[x] = (byte) gray;
		}

		return bytes;
	}
}
