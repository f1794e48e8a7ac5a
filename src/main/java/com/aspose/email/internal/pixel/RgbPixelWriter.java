/*
 * Packs each ARGB pixel of a row into three bytes in red, green, blue order and discards alpha, so
 * the output is three times the pixel count.
 */
package com.aspose.email.internal.pixel;

import com.aspose.email.internal.imageio.ByteSink;

public class RgbPixelWriter extends PixelWriter
{
	public RgbPixelWriter(ByteSink output)
	{
		super(output);
	}
	
	@Override
	protected byte[] encodeRow(int[] pixels)
	{
		byte[] bytes = new byte[pixels.length * 3];
		for (int x = 0, destIndex = 0; x < pixels.length; x++, destIndex += 3)
		{
			final int argb = pixels[x];
			final int red = (argb >> 16) & 0xff;
			final int green = (argb >> 8) & 0xff;
			final int blue = argb & 0xff;

			bytes[destIndex] = (byte) red;
			bytes[destIndex + 1] = (byte) green;
			bytes[destIndex + 2] = (byte) blue;
		}

		return bytes;
	}
}
