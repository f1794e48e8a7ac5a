/*
 * Decodes pixels of three 16-bit little-endian channels, six bytes each. The walker visitor keeps
 * full 16-bit values as three cursor samples, while readSample reduces each to 8 bits and packs an
 * opaque int.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.options.DecodeOptions;

public class Rgb16Decoder extends AbstractWordConverter {

    public Rgb16Decoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        return new RasterWalker.PixelVisitor() {
            @Override
            public void visit(RasterBufferCursor cursor, ByteStream stream) {
                int low1 = stream.readByte() & 0xFF;
                int high1 = stream.readByte() & 0xFF;
                int low2 = stream.readByte() & 0xFF;
                int high2 = stream.readByte() & 0xFF;
                int low3 = stream.readByte() & 0xFF;
                int high3 = stream.readByte() & 0xFF;
                // Low byte comes first: bytes 0x34, 0x12 give 0x1234.
                int r = high1 << 8 | low1;
                int g = high2 << 8 | low2;
                int b = high3 << 8 | low3;
                // Written in reverse of reading order, third value first, one cursor sample per
                // channel.
                cursor.writeSample(b);
                cursor.writeSample(g);
                cursor.writeSample(r);
            }
        };
    }

    @Override
    protected int readSample(ByteStream stream) {
        int low1 = stream.readByte() & 0xFF;
        int high1 = stream.readByte() & 0xFF;
        int low2 = stream.readByte() & 0xFF;
        int high2 = stream.readByte() & 0xFF;
        int low3 = stream.readByte() & 0xFF;
        int high3 = stream.readByte() & 0xFF;
        // The & 0xFF keeps only the low 8 bits of whatever scale16To8 returns.
        int r = ColorMath.scale16To8(high1 << 8 | low1) & 0xFF;
        int g = ColorMath.scale16To8(high2 << 8 | low2) & 0xFF;
        int b = ColorMath.scale16To8(high3 << 8 | low3) & 0xFF;
        // First channel lands in the low byte and third in bits 16 to 23, matching RgbDecoder.
        return 0xFF000000 | b << 16 | g << 8 | r;
    }
}
