/*
 * Encodes a row as one palette-index byte per pixel; a PaletteMapper built once from the given
 * palette does the color lookup for every pixel.
 */
package com.aspose.email.internal.pixel;

import com.aspose.email.internal.imageio.ByteSink;
import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.PaletteMapper;

public class PalettePixelWriter extends PixelWriter
{
	private final ColorPalette palette;
	private final PaletteMapper paletteMapper;
	
	public PalettePixelWriter(ByteSink output, ColorPalette palette)
	{
		super(output);
		
		this.palette = palette;
		this.paletteMapper = new PaletteMapper(palette);
	}

	@Override
	protected byte[] encodeRow(int[] pixels)
	{
		byte[] bytes = new byte[pixels.length];
		for (int x = 0; x < pixels.length; x++)
		{
			// The byte cast keeps only the low eight bits of the mapped index, so an index of 256
			// would be written as 0.
			bytes[x] = (byte)paletteMapper.mapColor(pixels[x]);
		}

		return bytes;
	}
}
