/*
 * Read converter whose per-pixel mapping is ColorMapper.toBgr565, written out by
 * AbstractShortConverter as two little-endian bytes.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.colormap.ColorMapper;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;

public class Bgr565Converter extends AbstractShortConverter {
	
	public Bgr565Converter(Bitmap image, DecodeParams params) {
		super(image, params);
	}

	@Override
	protected int mapSample(int sample) {
		return ColorMapper.toBgr565(sample);
	}

}
