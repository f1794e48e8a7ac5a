/*
 * Reads a region of an image into a packed 1-bit-per-pixel buffer. When the image is already in
 * the target format, a region starting on a byte boundary is copied row by row from the image's
 * byte buffer; any other region is read one sample at a time. When the formats differ, each ARGB
 * color is thresholded to 0 or 1 by its average and a darkness test. The BitStream from
 * createPixelReader then carries those single-bit values into the output buffer.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.BitStream;
import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.TileWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

/**
 * Reads pixels into a 1 bpp bilevel layout.
 */
public class  BilevelConverter extends AbstractImageConverter {

	private final double redWeight = 0.212655;
	private final double greenWeight = 0.715158;
	private final double blueWeight = 0.072187;

    public BilevelConverter(Bitmap image, DecodeParams params) {
		super(image, params);
	}

    @Override
	protected void packPixels(byte[] pixels) {
    	// A left edge on a multiple of 8 begins on a byte boundary, so whole bytes line up and can
    	// be copied. Any other offset would need bit shifting, so those pixels are read
    	// individually instead.
    	if (left % 8 == 0) {
			copyPackedRows(pixels, left, top, width, height);
		} else {
			final WritableRaster raster = getRaster();
			createTileWalker(pixels).walk(new TileWalker.TileVisitor() {
				@Override
				public void visit(int width, int height, int x, int y, ByteStream stream) {
					int k = raster.getSample(x, y, 0);
					writePixel(k, stream);
				}
			});
		}
	}

	private void copyPackedRows(byte[] pixels, int x, int y, int w, int h) {
		final byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
		// Image rows are rounded up to whole bytes. For example, a 20-pixel-wide image uses
		// ceil(20 / 8) = 3 bytes per row.
		final int imageByteSc = (int) Math.ceil(getImage().getWidth() / 8.0f);
		final int tileByteSc = (int) Math.ceil(w / 8.0f);
		final int rem = w % 8;
		int ptr = x / 8 + y * imageByteSc;
		int tilePtr = 0;
		for (int height00 = 0; height00 < h; height00++) {
			if (rem == 0)
				System.arraycopy(buffer, ptr, pixels, tilePtr, tileByteSc);
			else {
				System.arraycopy(buffer, ptr, pixels, tilePtr, tileByteSc - 1);
				// When the width is not a multiple of 8, the last byte keeps only its first rem
				// bits, which clears the pixels beyond the region. For example, rem 3 masks with
				// 0xE0.
				pixels[tilePtr + tileByteSc - 1] = (byte) (buffer[ptr + tileByteSc - 1] & (byte) (0xFF << (8 - rem) & 0xFF));
			}
			ptr += imageByteSc;
			// Output rows advance by the region's bytes plus rowPadding. Image rows advance by the
			// full image row length.
			tilePtr += rowPadding + tileByteSc;
		}
	}
	
	/**
	 * True when one component is below 176 and the other two are low (below 128 and 96).
	 */
	private boolean isDark(int r, int g, int b) {
		return ((r < (176f) && (g < (128) && (b < 96)))
				|| ((r < (176) && (g < 96) && (b < (128))))
				|| ((b < (176) && (g < (128) && (r < 96)))
						|| ((b < (176) && (g < 96) && (r < (128))))
						|| ((g < (176) && (r < (128) && (b < 96)))
								|| ((g < (176) && (r < 96) && (b < (128))))))) ;
	}
	
	private float average(int r, int g, int b) {
		return (r + g + b) / 3.0f;
	}

	@Override
	protected void writePixel(int k, ByteStream tile) {
		tile.writeByte((byte) k);
	}

	@Override
	protected int mapSample(int k) {
		int r = (k >> 16) & 0xFF;
		int g = (k >> 8) & 0xFF;
		int b = k & 0xFF;
		// A pixel becomes 1 only if its average exceeds 127 and isDark is false. For example,
		// (170, 125, 90) averages 128.3, but 170 < 176, 125 < 128 and 90 < 96 make it dark, so it
		// gives 0.
		return average(r, g, b) > 127 && !isDark(r, g, b) ? 1 : 0;
	}

	@Override
	protected ByteStream createPixelReader(byte[] image) {
		// The stream is built over the output buffer with the region width and row padding.
		return new BitStream(width, rowPadding, image);
	}
}
