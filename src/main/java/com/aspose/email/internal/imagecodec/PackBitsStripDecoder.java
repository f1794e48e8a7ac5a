package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.DecodedImage;
import com.aspose.email.internal.imaging.DecoderSettings;

/**
 * Decoder of PackBits strips: a header byte n of 0..127 is followed by n + 1 literal bytes, -1..-127
 * by one byte repeated 1 - n times, and -128 is skipped.
 */
public class PackBitsStripDecoder extends StripDecoderBase
{
	public PackBitsStripDecoder(TiffDataOptions dataOptions, int width, int height, DecoderSettings settings)
	{
		super(dataOptions, width, height, settings);
	}

	@Override
	protected DecodedImage decodeData(byte[] data, int rowCount)
	{
		// The output is sized for the rows of the strip. Input past that is ignored; input that
		// runs short leaves the rest zero.
		byte[] out = new byte[getStride() * rowCount];
		int o = 0;
		int i = 0;
		while (i < data.length && o < out.length)
		{
			int n = data[i++];
			if (n >= 0)
			{
				// The literal copy is clipped to both the room left in out and the bytes left in
				// data.
				int count = Math.min(n + 1, Math.min(out.length - o, data.length - i));
				System.arraycopy(data, i, out, o, count);
				// i moves past the whole literal even when it was clipped, so the loop ends at the
				// data end.
				i += n + 1;
				o += count;
			}
			else if (n != -128 && i < data.length)
			{
				// A run header at the last byte has no value byte and is dropped.
				byte value = data[i++];
				// n = -3 writes the byte 4 times.
				for (int k = 0; k < 1 - n && o < out.length; k++)
				{
					out[o++] = value;
				}
			}
		}
		return new DecodedImage(out, rowCount);
	}
}
