/*
 * Handles strips stored without compression. decodeData passes the strip bytes through unchanged
 * as the decoded rows, so the base class reads samples straight from them.
 */
package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.DecodedImage;
import com.aspose.email.internal.imaging.DecoderSettings;

/**
 * Decoder of uncompressed strips: the strip bytes are the sample rows.
 */
public class RawStripDecoder extends StripDecoderBase
{
	public RawStripDecoder(TiffDataOptions dataOptions, int width, int height, DecoderSettings settings)
	{
		super(dataOptions, width, height, settings);
	}

	@Override
	protected DecodedImage decodeData(byte[] data, int rowCount)
	{
		return new DecodedImage(data, rowCount);
	}
}
