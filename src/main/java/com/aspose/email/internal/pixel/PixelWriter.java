/*
 * Base for row encoders: encode turns the pixel array into bytes through the subclass's encodeRow
 * and forwards them to the ByteSink given at construction, together with a copy of the rectangle
 * and the start and end points converted by toPoint.
 */
package com.aspose.email.internal.pixel;

import com.aspose.email.internal.imageio.ByteSink;
import com.aspose.email.internal.imageio.PixelEncoder;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;

public abstract class PixelWriter implements PixelEncoder
{
	private final ByteSink output;
	
	public PixelWriter(ByteSink output)
	{
		this.output = output;
	}
	
	@Override
	public void encode(IntRectangle rect, int[] pixels, IntPoint start, IntPoint end)
	{
		output.write(rect.copy(), encodeRow(pixels), start.toPoint(), end.toPoint());
	}
	
	protected abstract byte[] encodeRow(int[] pixels);
}
