/*
 * Base for Drawable converters that write a caller-supplied block of pixel bytes back into a
 * region of a bitmap. draw first checks the block's size and the target format. When the image and
 * target formats match, subclasses copy the bytes directly through writeToRaster. Otherwise each
 * sample is read, turned into ARGB by mapSample, and stored through the image's color model. In a
 * non-write mode with differing formats, the raster is left unchanged.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.TileWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.lockbits.ImageBase;
import com.aspose.email.internal.options.DecodeOptions;
import com.aspose.email.system.exceptions.AccessViolationException;
import com.aspose.email.system.exceptions.ArgumentException;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class AbstractRasterConverter extends ImageBase implements Drawable {
	/**
	 * The block to write. Its scan0 handle must wrap a byte array, because readBytes casts the
	 * handle's target to byte[].
	 */
	protected DecodeOptions pixelData;

	protected AbstractRasterConverter(Bitmap image, DecodeParams params, DecodeOptions pixels) {
		super(image, params);
		this.pixelData = pixels;
	}
	@Override
	public void draw() {
		checkBounds(pixelData);
		// A read-only lock with differing formats stops here, before any pixel is touched.
		if (!needsConversion())
			return;
		if (getImageFormat() == getTargetFormat())
			writeToRaster();
		else
			writeConverted();
	}

	abstract  protected void writeToRaster();
	
	protected void writeConverted() {
		final BufferedImage im = getImage();
		final WritableRaster raster = getRaster();
		final ColorModel cm = im.getColorModel();
		final Object buffer = createDataElements(raster);
		
		createTileWalker(readBytes()).walk(new TileWalker.TileVisitor() {
			@Override
			public void visit(int tileSample, int pixel, int x, int y, ByteStream tile) {
				int k = readSample(tile);
				k = mapSample(k);
				// getDataElements converts the ARGB value back into the raster's native layout.
				// The same holder is reused for every pixel.
				raster.setDataElements(x, y, cm.getDataElements(k, buffer));
			}


		});
	}

	protected int readSample(ByteStream data) {
		// By default a pixel is one byte. Subclasses with wider pixels override this method to
		// consume more bytes per call.
		return  data.readByte();
	}

	abstract protected int mapSample(int k);

	protected byte[] readBytes() {
		return (byte[]) pixelData.getScan0().getHandle().getTarget();
	}

	private void checkBounds(DecodeOptions pixelData) {
		// In write mode, a block taller than the image, or wider than it, raises
		// AccessViolationException. The width test is skipped for format 197634, which the factory
		// routes to the two-pixels-per-byte converter.
		if (isWriteMode(getMode()) && (pixelData.getWidth() > source.getWidth() && source.getFormat() != 197634 || pixelData.getHeight() > source.getHeight()))
			throw new AccessViolationException();
		if (getTargetFormat() == 1052676 && getImageFormat() != getTargetFormat() && isWriteMode(getMode()))
			throw new ArgumentException("Parameter 'format' is not valid");
	}

	private boolean needsConversion() {
		return isWriteMode(getMode()) || getImageFormat() == getTargetFormat();
	}
}
