/*
 * Packs each ARGB pixel into four bytes ordered red, green, blue, alpha, moving alpha from the top
 * byte of the int to the end of each group.
 */
package com.aspose.email.internal.pixel;

import com.aspose.email.internal.imageio.ByteSink;

public class RgbaPixelWriter extends PixelWriter
{
	public RgbaPixelWriter(ByteSink output)
	{
		super(output);
	}
	
	@Override
	protected byte[] encodeRow(int[] pixels)
	{
		byte[] bytes = new byte[pixels.length * 4];
		for (int x = 0, destIndex = 0; x < pixels.length; x++, destIndex += 4)
		{
			final int argb = pixels[x];
			final int alpha = (argb >> 24) & 0xff;
			final int red = (argb >> 16) & 0xff;
			final int green = (argb >> 8) & 0xff;
			final int blue = argb & 0xff;

			// The order of the assignments does not matter: for example, 0x80102030 becomes the
			// bytes 0x10, 0x20, 0x30, 0x80.
			bytes[destIndex + 3] = (byte) alpha;
			bytes[destIndex] = (byte) red;
			bytes[destIndex + 1] = (byte) green;
			bytes[destIndex + 2] = (byte) blue;
		}

		return bytes;
	}
}
