/*
 * Gives the parent converter two per-pixel readers. needsConversion returns a visitor that copies
 * each channel's full 16-bit value to the cursor. readSample packs the three channels of a pixel
 * into one opaque ARGB int.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

/**
 * Reads 48-bit pixels, three 16-bit little-endian channels in blue, green, red order: copied as
 * they are into a 48-bit bitmap, reduced to 8-bit ARGB for other bitmaps.
 */
public class Rgb48Decoder extends AbstractWordConverter {
    public Rgb48Decoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        return new RasterWalker.PixelVisitor() {
            @Override
            public void visit(RasterBufferCursor cursor, ByteStream stream) {
                for (int c = 0; c < 3; c++) {
                    int low = stream.readByte() & 0xFF;
                    int high = stream.readByte() & 0xFF;
                    // Assembles the little-endian pair: bytes 0x34 then 0x12 give 0x1234.
                    cursor.writeSample(high << 8 | low);
                }
            }
        };
    }

    @Override
    protected int readSample(ByteStream stream) {
        int[] channel = new int[3];
        for (int c = 0; c < 3; c++) {
            int low = stream.readByte() & 0xFF;
            int high = stream.readByte() & 0xFF;
            channel[c] = ColorMath.scaleTo8Bit(high << 8 | low) & 0xFF;
        }
        // channel[0] is read first and is blue, so it goes to the lowest byte; channel[2], red,
        // goes to bits 16 to 23.
        return 0xFF000000 | channel[2] << 16 | channel[1] << 8 | channel[0];
    }
}
