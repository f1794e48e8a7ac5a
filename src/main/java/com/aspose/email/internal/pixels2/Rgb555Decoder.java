package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

/**
 * Reads 16-bit little-endian RGB 5-5-5 pixels. The bitmap has the same layout, so pixels are copied as they are; other bitmaps get
 * them through ARGB.
 */
public class Rgb555Decoder extends AbstractSixteenBitConverter {
    public Rgb555Decoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected int mapSample(int v) {
        // Bit 15 is ignored, and alpha is always opaque.
        int r = (v >> 10) & 0x1F, g = (v >> 5) & 0x1F, b = v & 0x1F;
        int a = 0xFF;
        // Five bits widen to eight by repeating their top three; for example, 31 gives 255 and 0
        // gives 0.
        r = r << 3 | r >> 2;
        g = g << 3 | g >> 2;
        b = b << 3 | b >> 2;
        return a << 24 | r << 16 | g << 8 | b;
    }
}
