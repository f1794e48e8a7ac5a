/*
 * Read converter whose per-pixel mapping reduces an ARGB color to a value looked up in
 * ColorTables.palette256. AbstractShortConverter writes each value as two bytes.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.pixeldata.ColorTables;

/**
 * Maps the average of the color components through the 256-entry table.
 */
public class GrayscaleConverter extends AbstractShortConverter {
	
	public GrayscaleConverter(Bitmap image, DecodeParams params) {
		super(image, params);
	}


	@Override
	protected int mapSample(int sample) {
		int r = (sample >> 16) & 0xFF;
		int g = (sample >> 8) & 0xFF;
		int b = sample & 0xFF;
		// The rounded mean of three 0..255 values stays within 0..255, so it is always a valid
		// index. For example, (10, 20, 31) gives 20.33 and index 20.
		int avg = Math.round((r+g+b)/3f);
		return ColorTables.palette256[avg];
	}

}
