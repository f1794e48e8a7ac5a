package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

/**
 * Reads 16-bit little-endian RGB 5-6-5 pixels. The bitmap has the same layout, so pixels are copied as they are; other bitmaps get
 * them through ARGB.
 */
public class Rgb565Decoder extends AbstractSixteenBitConverter {
    public Rgb565Decoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected int mapSample(int v) {
        // Green takes six bits, while red and blue take five each.
        int r = (v >> 11) & 0x1F, g = (v >> 5) & 0x3F, b = v & 0x1F;
        int a = 0xFF;
        r = r << 3 | r >> 2;
        // Six-bit green repeats its top two bits; for example, 63 gives 255 and 32 gives 130.
        g = g << 2 | g >> 4;
        b = b << 3 | b >> 2;
        return a << 24 | r << 16 | g << 8 | b;
    }
}
