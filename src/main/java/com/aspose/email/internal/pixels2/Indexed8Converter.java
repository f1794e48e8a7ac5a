/*
 * Writes a block of one-byte-per-pixel data back into an image. When the formats match, rows are
 * copied directly into the image's byte buffer. Otherwise each byte is mapped through a 256-entry
 * color table.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.pixeldata.ColorTables;
import com.aspose.email.internal.options.DecodeOptions;

import java.awt.image.DataBufferByte;

public class Indexed8Converter extends AbstractRasterConverter {

	public Indexed8Converter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params, pixels);
	}

	@Override
	protected void writeToRaster() {
		byte[] bytes = readBytes();
		byte[] raster = ((DataBufferByte) getDataBuffer()).getData();
		int imageScanline = getImage().getWidth();
		int tileScanline = width;
		// Each row copies width bytes. The image offset steps by the image width; the block offset
		// steps by width plus rowPadding. For example, a 10-wide region with padding 2 reads rows
		// at offsets 0, 12 and 24.
		for (int y = 0, ptr = left + top * imageScanline, tptr = 0; y < height; y++, ptr += imageScanline) {
			System.arraycopy(bytes, tptr, raster, ptr, tileScanline);
			tptr += rowPadding + tileScanline;
		}
	}

	@Override
	protected int mapSample(int k) {
		// Masking with 0xFF turns a negative byte into 0..255, so it is a valid table index.
		return ColorTables.palette256[k & 0xFF];
	}
}
