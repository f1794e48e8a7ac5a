package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

/**
 * Reads 16-bit little-endian gray pixels: copied as they are into a 16-bit gray bitmap, reduced
 * to 8-bit gray ARGB for other bitmaps.
 */
public class Gray16Decoder extends AbstractSixteenBitConverter {
    public Gray16Decoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected int mapSample(int v) {
        // The sample is reduced to 8 bits and masked to 0 to 255.
        int g = ColorMath.scaleTo8Bit(v) & 0xFF;
        // The same level goes in all three channels, fully opaque; for example, 0x80 gives
        // 0xFF808080.
        return 0xFF000000 | g << 16 | g << 8 | g;
    }
}
