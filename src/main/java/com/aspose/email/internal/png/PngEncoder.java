/*
 * Writes a raster image out as a PNG byte stream and also serves as a raster image whose size,
 * color type, transparency and palette live in one shared PngImageInfo. The static writeImage
 * builds a fresh PngImageInfo from the encode settings and the source image, then writes the
 * signature and a fixed sequence of blocks: header, palette, resolution, transparency, background,
 * pixel data and end. Pixels reach an InterlaceDispatcher through an ImageAssembler, either as raw
 * data or through a pixel writer chosen by color type. saveData feeds this object's own settings
 * back into writeImage.
 */
package com.aspose.email.internal.png;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.imaging.AbstractRasterImage;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.Resolution;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.blocks.ExtendedHeaderBlock;
import com.aspose.email.internal.blocks.ByteValueBlock;
import com.aspose.email.internal.blocks.PaletteBlock;
import com.aspose.email.internal.blocks.DimensionsBlock;
import com.aspose.email.internal.blocks.Block;
import com.aspose.email.internal.blocks.DataBlock;
import com.aspose.email.internal.blocks.IntegerValueBlock;
import com.aspose.email.internal.blocks.RgbColorBlock;
import com.aspose.email.internal.blocks.EndBlock;
import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.exceptions.ArgumentException;
import com.aspose.email.internal.options.EncodeSettings;
import com.aspose.email.internal.pixels.InterlaceDispatcher;
import com.aspose.email.internal.pixels.ImageAssembler;
import com.aspose.email.internal.pixel.PixelWriter;
import com.aspose.email.internal.pixel.GrayPixelWriter;
import com.aspose.email.internal.pixel.RgbPixelWriter;
import com.aspose.email.internal.pixel.PalettePixelWriter;
import com.aspose.email.internal.pixel.GrayAlphaPixelWriter;
import com.aspose.email.internal.pixel.RgbaPixelWriter;
import com.aspose.email.internal.signatures.PngSignature;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public class PngEncoder extends AbstractRasterImage{
	/**
	 * Holds all image state; it is set by applySettings, so it stays null until initialize runs,
	 * and every getter below depends on it.
	 */
	private PngImageInfo settings; 

	public PngEncoder (int width, int height)
	{
		// Color type 2 is the truecolor case in the switches below.
		this(width, height, 2);
	}

	public PngEncoder(int width, int height, int colorType)
	{
		initialize(width, height, colorType);
	}

	@Override
	public int getHeight()
	{ 
		// Height is stored as a long in the settings and converted back to int here; getWidth does
		// the same.
		return Bits.toInt(getSettings().getHeight(),10); 
	} 

	@Override
	public PixelFormat getDefaultFormat()
	{
		switch (getSettings().getColorType() )
		{
			case 0: /* gray */
				return PixelFormat.getGrayscale();
				
			case 2: /* truecolor */
				return PixelFormat.getRgb();
				
			case 3: /* indexed */
				return PixelFormat.getIndexed();
				
			case 4: /* gray with alpha */
				return PixelFormat.getGrayscaleAlpha();
				
			case 6: /* truecolor with alpha */
				return PixelFormat.getRgba();
		}

		// Reached for any color type outside 0, 2, 3, 4 and 6, for example 1 or 5.
		throw new ArgumentOutOfRangeException();
	}

	@Override
	public int getWidth()
	{ 
		return Bits.toInt(getSettings().getWidth(),10); 
	} 

	@Override
	public boolean isTransparent()
	{ 
		return settings.isTransparent();
	} 

	@Override
	public void setTransparent(boolean value)
	{ 
		settings.setTransparent(value);
	} 

	@Override
	public int getTransparentColor()
	{ 
		return settings.getTransparentColor(); 
	} 

	@Override
	public boolean hasBackgroundColor()
	{ 
		return settings.hasBackgroundColor(); 
	} 

	@Override
	public int getBackgroundColor()
	{ 
		return settings.getBackgroundColor(); 
	} 

	PngImageInfo getSettings()
	{ 
		return settings; 
	} 
     
	public void applySettings(PngImageInfo sourceSettings)
	{
		// Replaces the shared settings and pushes their palette to the base class, so the two
		// views of the palette stay in step.
		settings=sourceSettings;
		setPalette(settings.getPalette());
	}

	public static void writeImage(Stream stream, RasterImage Png, EncodeSettings encodeSettings)
	{
		// Validation runs before any byte is written, so bad settings fail without leaving a
		// partial stream.
		encodeSettings.validate();

		/* Defining the settings */
		PngImageInfo settings = new PngImageInfo(encodeSettings);
		// Transparency comes from the source image, not the encode settings; when it is on, the
		// transparent color is forced to 0 below.
		settings.setTransparent(Png.isTransparent());
		// The pixel writers and the raw data path produce 8-bit samples.
		settings.setBitDepth((byte) 8);

		if (settings.isTransparent())
			settings.setTransparentColor(0);

		settings.setHasBackgroundColor(Png.hasBackgroundColor());
		if (settings.hasBackgroundColor())
			settings.setBackgroundColor(Png.getBackgroundColor());

		// Width and height come from the source image, so the header matches the pixels that
		// writePixels loads from it.
		settings.setWidth(Bits.toLong(Png.getWidth(), 9));
		settings.setHeight(Bits.toLong(Png.getHeight(), 9));

		/* Writing the contents */
		PngStream psw = new PngStream(stream);

		/* Header */
		byte[] buffer = PngSignature.getBytes();
		// The signature must come first; the block order below is header, palette (indexed only),
		// resolution, transparency, background, pixels, end.
		psw.write(buffer, 0, buffer.length);

		/* Basic header */
		(new ExtendedHeaderBlock(settings)).writeChunk(psw);

		/* Color palette */
		if (settings.getColorType() == 3)
			writePalette(psw, settings);

		/* Geometrical info */
		if (settings.hasResolution())
		{
			// Resolution is kept per inch and written per meter with unit flag 1.
			DimensionsBlock dimensionsBlock = new DimensionsBlock();

			/* 1 meter consists of 39.3701 inches */
			double inchToMeter = 39.3701;
			// For example, 96 per inch times 39.3701 gives about 3779.5 per meter before the int
			// conversion.
			dimensionsBlock.setWidth(Bits.toInt(settings.getResolutionX() * inchToMeter,14));
			dimensionsBlock.setHeight(Bits.toInt(settings.getResolutionY() * inchToMeter,14));

			/* Unit for measure */
			dimensionsBlock.setDepth(1);

			dimensionsBlock.writeChunk(psw);
		}

		/* Transparent color */
		if (settings.isTransparent())
		{
			// Only gray, truecolor and indexed images get this block; types 4 and 6 carry alpha in
			// each pixel instead.
			if (settings.getColorType() == 0 || settings.getColorType() == 2 || settings.getColorType() == 3)
			{
				DataBlock transparencyBlock = new DataBlock();
				byte[] data = null;

				int color = settings.getTransparentColor();
				// The transparent color is read as 0xRRGGBB and split into its three 8-bit parts.
				byte r = Bits.toByte((color >> 16) & 0xff, 9);
				byte g = Bits.toByte((color >> 8) & 0xff, 9);
				byte b = Bits.toByte((color >> 0) & 0xff, 9);

				if (settings.getColorType() == 0) /* gray */
				{
					data = new byte[2];
					data[0] = 0;
					// Gray stores one two-byte sample with a zero high byte and the channel
					// average in the low byte; for example red 255, green 0 and blue 0 give 85.
					data[1] = Bits.toByte((Bits.toInt(r,6) + Bits.toInt(g,6) + Bits.toInt(b,6)) / 3, 9);
				}

				if (settings.getColorType() == 2) /* truecolor */
				{
					// Three two-byte samples; only the low bytes at 1, 3 and 5 are set, so the
					// zeroed high bytes stay 0.
					data = new byte[6];
					data[1] = r;
					data[3] = g;
					data[5] = b;
				}

				if (settings.getColorType() == 3) /* indexed */
				{
					// Without a palette a single byte is written: the low byte of the transparent
					// color.
					if (settings.getPalette() == null)
					{
						data = new byte[1];
						data[0] = (byte) settings.getTransparentColor();
					}
					else
					{
						// With a palette, each entry gives one alpha byte taken from its top 8
						// bits; for example 0x80FF0000 gives 0x80.
						int[] values = settings.getPalette().getEntries();
						data = new byte[values.length];

						for (int cnt = 0; cnt < values.length; cnt++)
							data[cnt] = (byte) ((values[cnt] >> 24) & 0xff);
					}
				}

				transparencyBlock.setPayload(data);
				transparencyBlock.writeChunk(psw);
			}
		}

		/* Background color */
		if (settings.hasBackgroundColor())
		{
			// Gray types get the channel average as a short, indexed gets the nearest palette
			// index, and truecolor types get the color as is.
			Block colorBlock = null;
			switch (settings.getColorType())
			{
				case 0: /* gray */
				case 4: /* gray with alpha */
					{
						int color = settings.getBackgroundColor();
						int r = (color >> 16) & 0xff;
						int g = (color >> 8) & 0xff;
						int b = (color >> 0) & 0xff;
						IntegerValueBlock block = new IntegerValueBlock();
						colorBlock = block;
						block.setValue(Bits.toShort((r + g + b) / 3,9));
						break;
					}
				case 3: /* indexed */
					{
						ByteValueBlock block = new ByteValueBlock();
						colorBlock = block;

						ColorPalette palette = settings.getPalette();
						if (palette == null)
							throw new ImageException(StringHelper.EMPTY, new ArgumentException("You need to specify color palette."));

						// Throws when no palette is set, because the background must be given as
						// an index into it.
						block.setValue(palette.getNearestColorIndex(settings.getBackgroundColor()));
						break;
					}
				case 2: /* truecolor */
				case 6: /* truecolor with alpha */
					{
						RgbColorBlock block = new RgbColorBlock();
						colorBlock = block;
						block.setColor(settings.getBackgroundColor());
						break;
					}
				default:
					throw new ArgumentOutOfRangeException();
			}

			// colorBlock is always set here, since every other color type threw in the switch.
			colorBlock.writeChunk(psw);
		}

		/* Pixel data */
		writePixels(psw, Png, settings);

		/* The end */
		EndBlock endBlock = new EndBlock();
		endBlock.writeChunk(psw);
    }

	@Override
	protected void saveData(Stream stream)
	{
		// Rebuilds encode settings from this object's color type, resolution and palette flag,
		// then encodes this object as its own source.
		EncodeSettings settings = new EncodeSettings();
		settings.setColorType(getSettings().getColorType());
		if(getSettings().hasResolution())
			settings.setResolution(new Resolution(getSettings().getResolutionX(), getSettings().getResolutionY()));
		
		// A stored palette flag of 1 becomes true; any other value becomes false.
		settings.setPaletteFlag(Bits.toInt(getSettings().getPaletteFlag(),6) == 1);
		writeImage(stream, this, settings);
	}

	@Override
	protected void loadRegion(int width, int height)
	{
		// Only records the new size; no pixel data is touched.
		getSettings().setHeight(Bits.toLong(height, 9));
		getSettings().setWidth(Bits.toLong(width,9));
	}

	/*
	Writes palette to stream
	*/
	private static void writePalette(PngStream fs, PngImageInfo settings)
	{
		ColorPalette palette = settings.getPalette();
		// An indexed image cannot be written without a palette, so this fails with an
		// ImageException that wraps an ArgumentException.
		if (palette == null)
			throw new ImageException(StringHelper.EMPTY, new ArgumentException("You need to specify color palette."));

		PaletteBlock block = new PaletteBlock(palette);
		block.writeChunk(fs);
	}

	/*
	Writes all the pixels to the stream
	*/
	private static void writePixels(PngStream fs, RasterImage source, PngImageInfo settings)
	{
		// The dispatcher receives the assembled rows and is released only after all pixels have
		// been loaded.
		InterlaceDispatcher id = new InterlaceDispatcher(fs, settings);

		// Raw data is preferred when the source offers it; otherwise pixels are pushed through a
		// writer that matches the color type.
		if (source.isRawDataAvailable())
		{
			RawDataSettings rds = new RawDataSettings();

			switch (settings.getColorType())
			{
				case 0: /* gray */
					rds.setPixelFormat(PixelFormat.getGrayscale());
					break;
				case 2: /* truecolor */
					rds.setPixelFormat(PixelFormat.getRgb());
					break;
				case 3: /* indexed */
					rds.setPixelFormat(PixelFormat.getIndexed());
					rds.setPalette(settings.getPalette());
					break;
				case 4: /* gray with alpha */
					rds.setPixelFormat(PixelFormat.getGrayscaleAlpha());
					break;
				case 6: /* truecolor with alpha */
					rds.setPixelFormat(PixelFormat.getRgba());
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			// Dithering, color conversion and fallback index are taken from the source's own raw
			// data settings.
			rds.setDitheringMethod(source.getRawDataSettings().getDitheringMethod());
			rds.setColorConverter(source.getRawDataSettings().getColorConverter());
			rds.setFallbackIndex(source.getRawDataSettings().getFallbackIndex());
			// Bytes per row are width times bits per pixel over 8; for example 100 pixels at 24
			// bits give 300 bytes.
			rds.setLineSize(source.getWidth() * rds.getPixelFormat().getBitsPerPixel() / 8);

			ImageAssembler ia = new ImageAssembler(settings, id);
			source.loadRawData(source.getBounds().copy(), rds, ia);
		}
		else
		{
			// Each writer turns source pixels into samples for its color type; the indexed one
			// also needs the palette.
			ImageAssembler ia = new ImageAssembler(settings, id);
			PixelWriter pw = null;
			
			switch (settings.getColorType())
			{
				case 0: /* gray */
					pw = new GrayPixelWriter(ia);
					break;
				case 2: /* truecolor */
					pw = new RgbPixelWriter(ia);
					break;
				case 3: /* indexed */
					pw = new PalettePixelWriter(ia, settings.getPalette());
					break;
				case 4: /* gray with alpha */
					pw = new GrayAlphaPixelWriter(ia);
					break;
				case 6: /* truecolor with alpha */
					pw = new RgbaPixelWriter(ia);
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			source.loadPixels(source.getBounds().copy(), pw);
		}

		id.release();
    }

	/*
	Initial creation
	*/
	private void initialize(int width, int height, int colorType)
	{
		// Height is checked before width, so a call with both zero reports the height.
		if (height <= 0)
			throw new ArgumentException("The height should be positive.");

		if (width <= 0)
			throw new ArgumentException("The width should be positive.");

		// A fresh info object is applied first so getSettings is non-null for the setters that
		// follow.
		applySettings(new PngImageInfo());

		getSettings().setColorType(colorType);
		getSettings().setHeight(Bits.toLong(height, 9));
		getSettings().setWidth(Bits.toLong(width, 9));
		getSettings().setBitDepth((byte) 8);

		// Applied again so the base class sees the finished settings and their palette, which is
		// still null at this point.
		applySettings(getSettings());
	}
}
