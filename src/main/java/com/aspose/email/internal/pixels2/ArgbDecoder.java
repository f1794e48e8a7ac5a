/*
 * Decodes four-byte pixels into packed int samples, either through a walker visitor or one pixel
 * at a time via readSample, each consuming exactly four stream bytes.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.RasterBufferCursor;
import com.aspose.email.internal.bitstream.RasterWalker;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

public class ArgbDecoder extends AbstractWordConverter {

    public ArgbDecoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected RasterWalker.PixelVisitor needsConversion() {
        // The first byte read ends up in the low 8 bits and the fourth in the top 8, so bytes
        // 0x10, 0x20, 0x30, 0x40 give 0x40302010; alpha is kept as stored.
        return new RasterWalker.PixelVisitor() {
            @Override
            public void visit(RasterBufferCursor cursor, ByteStream stream) {
                int r = stream.readByte() & 0xFF;
                int g = stream.readByte() & 0xFF;
                int b = stream.readByte() & 0xFF;
                int a = stream.readByte() & 0xFF;
                cursor.writeSample(a << 24 | b << 16 | g << 8 | r);
            }
        };
    }

    @Override
    protected int readSample(ByteStream stream) {
        int r = stream.readByte() & 0xFF;
        int g = stream.readByte() & 0xFF;
        int b = stream.readByte() & 0xFF;
        int a = stream.readByte() & 0xFF;
        if (getType() == 139273) {          // this pixel format ignores the stored alpha
            a = 0xFF;
        }
        // Same packing as the visitor, except that alpha may have been forced opaque above.
        return a << 24 | b << 16 | g << 8 | r;
    }
}
