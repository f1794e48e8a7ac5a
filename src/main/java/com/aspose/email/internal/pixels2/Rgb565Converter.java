package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.colormap.ColorMapper;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

/**
 * Reads 16-bit samples and maps them to RGB565.
 */
public class Rgb565Converter extends AbstractShortConverter {
	
	public Rgb565Converter(Bitmap image, DecodeParams params) {
		super(image, params);
	}

	@Override
	protected int mapSample(int sample) {
		return ColorMapper.toRgb565(sample);
	}

}
