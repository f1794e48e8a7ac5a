/*
 * Plugs an LzwDecoder into the strip pipeline of StripDecoderBase, passing it the predictor value.
 * decodeData then hands each strip's bytes and row count to that decoder.
 */
package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.lzw.LzwDecoder;
import com.aspose.email.internal.imaging.DecodedImage;
import com.aspose.email.internal.imaging.DecoderSettings;
import com.aspose.email.internal.dataoptions.TiffDataOptions;

public class PredictorDecoder extends StripDecoderBase
{
	private int predictor;
	private LzwDecoder decoder;

	public PredictorDecoder(TiffDataOptions source, int left, int top, DecoderSettings settings)
	{
		super(source, left, top, settings);
	}

	/**
	 * Must be called before initDecoder, which reads the value; if left unset it is 0.
	 */
	public void setPredictor(int predictor)
	{
		this.predictor = predictor;
	}

	@Override
	protected void initDecoder(CodeReader input)
	{
		decoder = new LzwDecoder(input, predictor);
		decoder.init();
	}

	@Override
	protected DecodedImage decodeData(byte[] data, int rowCount)
	{
		return decoder.decode(data, rowCount);
	}
}
