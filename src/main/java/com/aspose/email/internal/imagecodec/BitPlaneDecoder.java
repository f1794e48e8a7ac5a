/*
 * Plugs a HuffmanDecoder into the strip pipeline of StripDecoderBase. initDecoder builds and
 * initializes it over the code reader, using the bit order given at construction, and decodeData
 * hands each strip's bytes and row count to it.
 */
package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.compression.HuffmanDecoder;
import com.aspose.email.internal.imaging.DecodedImage;
import com.aspose.email.internal.imaging.DecoderSettings;
import com.aspose.email.internal.dataoptions.TiffDataOptions;

public class BitPlaneDecoder extends StripDecoderBase
{
	private final boolean lsbFirst;
	private HuffmanDecoder reader;
	public BitPlaneDecoder(TiffDataOptions source, int left, int top, DecoderSettings settings, boolean lsbFirst)
	{
		super(source, left, top, settings);
		this.lsbFirst = lsbFirst;
	}

	@Override
	protected void initDecoder(CodeReader input)
	{
		reader = new HuffmanDecoder(input, lsbFirst);
		reader.init();
	}

	@Override
	protected DecodedImage decodeData(byte[] data, int rowCount)
	{
		return reader.decode(data, 0, rowCount);
	}
}
