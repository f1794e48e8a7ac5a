/*
 * Picks and configures a RowImageReader for the compression code in the data options, sized to the
 * given width and height. Codes follow the TIFF Compression tag: 1 uncompressed, 2 to 4 CCITT
 * variants, 5 LZW, 7 JPEG, 8 and 32946 Deflate, and 32773 PackBits. Any other code throws
 * ArgumentOutOfRangeException.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.enums.Compression;
import com.aspose.email.internal.tagvalues.SignedShortArrayValue;
import com.aspose.email.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.compression.FlateDecoder;
import com.aspose.email.internal.rowdecoders.JpegDecoder;
import com.aspose.email.internal.compression.LzwDecoder;
import com.aspose.email.internal.rowdecoders.ModifiedHuffmanDecoder;
import com.aspose.email.internal.compression.NullDecoder;
import com.aspose.email.internal.compression.PackBitsDecoder;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TiffCodecFactory
{
	public static RowImageReader create(final TiffDataOptions dataOptions, final int width, final int height)
	{
		final RowImageReader tileImageReader;
		switch (dataOptions.getCompression())
		{
		case 1:
			tileImageReader = new NullDecoder(dataOptions, width, height);
			break;
		case 2:
		case 3:
		case 4:
			tileImageReader = new ModifiedHuffmanDecoder(dataOptions, width, height);
			break;
		case 8:
		case 32946:
		{
			// The Flate decoder gets samples per pixel as columns, the first bits-per-sample entry
			// as colors, and width × samples per pixel as bits per component; a null or empty
			// bits-per-sample array throws at this point.
			final FlateDecoder d = new FlateDecoder(dataOptions, width, height, true);
			d.setColumns(dataOptions.getSamplesPerPixel());
			d.setColors(dataOptions.getBitsPerSample()[0]);
			d.setBitsPerComponent(width * dataOptions.getSamplesPerPixel());
			tileImageReader = d;
		}
		break;
		case 5:
		{
			// The LZW decoder takes columns from the options, samples per pixel as predictor, the
			// first bits-per-sample entry as colors, width × samples per pixel as rows, and a
			// fixed 8 bits per component.
			LzwDecoder lwz = new LzwDecoder(dataOptions, width, height);
			lwz.setColumns((dataOptions.getColumns()));
			lwz.setPredictor(Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
			lwz.setColors(Bits.toUnsigned(dataOptions.getBitsPerSample()[0], 8));
			lwz.setRows(width * Bits.toUnsigned(dataOptions.getSamplesPerPixel(), 8));
			lwz.setBitsPerComponent(8);
			tileImageReader = lwz;
		}
		break;
		case 32773:
			tileImageReader = new PackBitsDecoder(dataOptions, width, height);
			break;
		case 7:
			// The options are changed in place before the JpegDecoder is built, so the decoder,
			// and any other holder of the same dataOptions, sees the new rows-per-strip value and
			// the added tags.
			dataOptions.setRowsPerStrip(Bits.shiftUnsigned(Integer.valueOf(height), 9));

			SignedShortArrayValue yCbCrSubSampling = new SignedShortArrayValue(530);
			yCbCrSubSampling.setValues(new short[]
			{ 2, 2 }); // YCbCrSubSampling
			// Tag 284 is PlanarConfiguration; the value 1 means the samples of each pixel are
			// stored interleaved.
			UnsignedShortArrayValue planarConfiguration = new UnsignedShortArrayValue(284);
			planarConfiguration.setValues(new int[]
			{ 1 });
			dataOptions.addTag(yCbCrSubSampling);
			dataOptions.addTag(planarConfiguration);
			tileImageReader = new JpegDecoder(dataOptions, width, height);
			break;
		default:
			// The message names the unsupported code through Enum.getName on Compression.
			throw new ArgumentOutOfRangeException(StringHelper.concat(new String[] { "codec not supported - Codec #",
					Enum.getName(Compression.class, dataOptions.getCompression()) }));
		}

		return tileImageReader;
	}
}
