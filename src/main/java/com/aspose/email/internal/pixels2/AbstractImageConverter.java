/*
 * Base for converters that copy a region of a bitmap out into a new byte array. readPixels first
 * validates the region and the target format, then allocates the output. When the image and target
 * formats match, subclasses copy the pixels directly through packPixels. Otherwise each pixel is
 * read through the image's color model as ARGB, turned into an output value by mapSample, and
 * stored by writePixel, whose byte layout each subclass defines.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.TileWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.lockbits.ImageBase;
import com.aspose.email.internal.options.DecodeOptions;
import com.aspose.email.system.exceptions.ArgumentException;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class AbstractImageConverter extends ImageBase implements PixelSource {

	protected AbstractImageConverter(Bitmap image, DecodeParams params) {
		super(image, params);
	}

	@Override
	public DecodeOptions readPixels(boolean skipFill) {
		prepareRegion();
		// The buffer holds height rows of stride bytes each. With skipFill true it is returned
		// untouched, which means all zeros, since Java zero-fills new arrays.
		final byte[] pixels = new byte[stride * height];
		if (!skipFill) {
			if (getImageFormat() == getTargetFormat())
				packPixels(pixels);
			else
				unpackPixels(pixels);
		}
		final DecodeOptions res = new DecodeOptions(width, height, getTargetFormat(), stride, 0, pixels);
		return res;
	}

	abstract protected void packPixels(byte[] pixels);

	protected void unpackPixels(byte[] bytes){
		final BufferedImage im = getImage();
		final ColorModel cm = im.getColorModel();
		final WritableRaster raster = im.getRaster();
		// A single data-element holder is created before the walk and passed to every
		// getDataElements call, so the raster can reuse it instead of allocating one per pixel.
		final Object elements = createDataElements(raster);
		createTileWalker(bytes).walk(new TileWalker.TileVisitor() {
			@Override
			public void visit(int tileSample, int pixel, int x, int y, ByteStream tile) {
				// Going through ColorModel.getRGB turns any source layout into packed default-sRGB
				// ARGB, so mapSample always receives the same 0xAARRGGBB form.
				int argb = cm.getRGB(raster.getDataElements(x, y, elements));
				int k = mapSample(argb);
				writePixel(k, tile);
			}
		});
	}

	abstract protected void writePixel(int k, ByteStream tile);

	/**
	 *	Maps a packed ARGB color to the pixel value written for the target format.
	 * 	@param k the packed ARGB.
	 *	@return the pixel value.
	 */
	abstract protected int mapSample(int k);
	
	/**
	 * Validates the locked region, the mode and the target format.
	 */
	protected void prepareRegion() {
		// Rejects a region that starts left of or above the image, is empty, or runs past the
		// right or bottom edge. For example, left 10 with width 20 on a 25-pixel-wide image fails
		// because 30 > 25.
		if (left < 0 || top <0 || width < 1 || height < 1 || left + width > source.getWidth() || top + height > source.getHeight())
			throwInvalidFormat();
		final int f = getTargetFormat();
		// Reading into target format 1052676 is allowed only when the image is already in that
		// format.
		if (getImageFormat() != 1052676 && f == 1052676 && isReadMode(getMode()) )
			throwInvalidFormat();
		if (getMode() == 4)
			throwInvalidFormat();
		// These target codes are refused outright on the read path, whatever the image format.
		if (f == 131072 || f == 2097152 ||
				f == 262144 || f == 0 || f == 1048576
				|| f == 65536 || f == 15 || f == 524288)
			throwInvalidFormat();
	}

	private void throwInvalidFormat() {
		throw new ArgumentException("Parameter 'format' is not valid");
	}
}
