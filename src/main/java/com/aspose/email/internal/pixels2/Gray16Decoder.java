package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.colormath.ColorMath;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

/**
 * Reads 16-bit little-endian gray pixels: copied as they are into a 16-bit gray bitmap, reduced
 * to 8-bit gray ARGB for other bitmaps.
 */
public class Gray16Decoder extends AbstractWordConverter {
    public Gray16Decoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        return new RasterWalker.PixelVisitor() {
            @Override
            public void visit(RasterBufferCursor cursor, ByteStream stream) {
                int low = stream.readByte() & 0xFF;
                int high = stream.readByte() & 0xFF;
                cursor.writeSample(high << 8 | low);
            }
        };
    }

    @Override
    protected int readSample(ByteStream stream) {
        int low = stream.readByte() & 0xFF;
        int high = stream.readByte() & 0xFF;
        int g = ColorMath.scaleTo8Bit(high << 8 | low) & 0xFF;
        return 0xFF000000 | g << 16 | g << 8 | g;
    }
}
