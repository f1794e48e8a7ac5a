/*
 * Exposes a TIFF image's pixel data as an ImageSource by decoding it with a strip reader chosen
 * from the compression code. The constructor checks and stores the options, stream, size and tag
 * set, then builds the reader. encodePixels rewinds the stream, wraps it in a TiffStream for the
 * file's byte order, and hands the reader a copy of the requested rectangle along with the
 * encoder. Both raw-data methods throw NotImplementedException, and isCached reports false.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.streams.TiffStreamFactory;
import com.aspose.email.internal.imageio.ByteSink;
import com.aspose.email.internal.imageio.ImageSource;
import com.aspose.email.internal.imageio.PixelEncoder;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.enums.Compression;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.TagSet;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imagecodec.BitPlaneDecoder;
import com.aspose.email.internal.imagecodec.CcittDecoder;
import com.aspose.email.internal.imagecodec.JpegTileDecoder;
import com.aspose.email.internal.imagecodec.MultiImageDecoder;
import com.aspose.email.internal.imagecodec.PackBitsStripDecoder;
import com.aspose.email.internal.imagecodec.PredictorDecoder;
import com.aspose.email.internal.imagecodec.RawStripDecoder;
import com.aspose.email.internal.imagecodec.StripDecoderBase;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

public class TiffImage implements ImageSource
{
	private final int width;
	private final int height;
	private final TiffDataOptions dataOptions;
	private final Stream dataStream;
	private final TagSet tagSet;
	/**
	 * Built once in the constructor and reused by every encodePixels call.
	 */
	private final StrippedImageReader codec;

	public TiffImage(final TiffDataOptions dataOptions, final int width, final int height, final Stream dataStream,
			final TagSet tagSet)
	{
		if (dataOptions == null)
		{
			throw new ArgumentNullException("dataOptions");
		}

		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		this.dataOptions = dataOptions;
		this.dataStream = dataStream;

		this.width = width;
		this.height = height;
		this.tagSet = tagSet;
		// createCodec reads dataOptions, width, height and tagSet, so it must run after those
		// fields are assigned. Every reader it builds runs the StrippedImageReader strip-array
		// check, so missing or mismatched strip offsets and byte counts fail here, at
		// construction.
		this.codec = createCodec();
	}

	@Override
	public boolean isCached()
	{
		return false;
	}

	@Override
	public RawDataSettings getRawDataSettings()
	{
		throw new NotImplementedException();
	}

	public StrippedImageReader getCodec()
	{
		return this.codec;
	}

	@Override
	public void encodePixels(IntRectangle rect, PixelEncoder encoder)
	{
		// Seeks back to offset 0 before each decode so that repeated calls read the same data,
		// regardless of where an earlier call left the stream position.
		dataStream.seek(0L, 0);
		TiffStream stream = TiffStreamFactory.create(dataStream, dataOptions.getByteOrder());
		getCodec().decodeStrip(stream, rect.copy(), encoder);
	}

	@Override
	public void encodeRawData(IntRectangle rect, RawDataSettings newRawDataSettings, ByteSink encoder)
	{
		throw new NotImplementedException();
	}

	private StrippedImageReader createCodec()
	{
		StrippedImageReader reader;

		// Codes match the TIFF Compression tag; code 6 maps to JpegTileDecoder and code 7 to
		// MultiImageDecoder, and neither receives tagSet.
		switch (dataOptions.getCompression())
		{
		case 1:
			reader = new RawStripDecoder(dataOptions, width, height, tagSet);
			break;
		case 2:
		case 3:
		case 4:
			reader = new CcittDecoder(dataOptions, width, height, tagSet);
			break;
		case 5:
		{
			// LZW data goes through a PredictorDecoder with columns from the options, samples per
			// pixel as colors, the first bits-per-sample entry as bits per component, width ×
			// samples per pixel as row bytes, and predictor 8.
			final PredictorDecoder d = new PredictorDecoder(dataOptions, width, height, tagSet);
			d.setColumns(dataOptions.getColumns());
			((StripDecoderBase) d).setColors(Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
			d.setBitsPerComponent(Bits.toUnsigned(dataOptions.getBitsPerSample()[0], 8));
			d.setRowBytes(width * Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
			d.setPredictor(8);
			reader = d;

		}
			break;
		case 6:
			reader = new JpegTileDecoder(dataOptions, width, height);
			break;
		case 7:
			reader = new MultiImageDecoder(dataOptions, width, height);
			break;
		case 8:
		case 32946:
		{
			final int cxn = 1;
			// Deflate codes 8 and 32946 share a BitPlaneDecoder configured the same way as the LZW
			// path, except that setPredictor is not called.
			final BitPlaneDecoder bpd = new BitPlaneDecoder(dataOptions, width, height, tagSet, true);
			bpd.setColumns(dataOptions.getColumns());
			((StripDecoderBase) bpd).setColors(Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
			bpd.setBitsPerComponent(Bits.toUnsigned(dataOptions.getBitsPerSample()[0], 8));
			bpd.setRowBytes(width * Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
			reader = bpd;
		}
			break;
		case 32773:
			{
				// PackBits receives the same columns, colors, bits-per-component and row-byte
				// settings as the Deflate path.
				final PackBitsStripDecoder p = new PackBitsStripDecoder(dataOptions, width, height, tagSet);
				p.setColumns(dataOptions.getColumns());
				((StripDecoderBase) p).setColors(Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
				p.setBitsPerComponent(Bits.toUnsigned(dataOptions.getBitsPerSample()[0], 8));
				p.setRowBytes(width * Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
				reader = p;
			}
			break;
		default:
			// Any other code throws ArgumentOutOfRangeException, naming the code through
			// Compression.
			throw new ArgumentOutOfRangeException(StringHelper.concat(new String[] { "codec not supported - Codec #",
					Enum.getName(Compression.class, dataOptions.getCompression()) }));
		}

		return reader;
	}

	/**
	 * Returns the options object this image holds, the same one passed to the reader at
	 * construction.
	 */
	public TiffDataOptions getDataOptions()
	{
		return this.dataOptions;
	}
}
