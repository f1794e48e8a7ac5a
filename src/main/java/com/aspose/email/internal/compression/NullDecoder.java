package com.aspose.email.internal.compression;

import com.aspose.email.internal.frame.ImageFrame;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;

/**
 * Passes the rows to the output without compression.
 */
public class NullDecoder extends StripCodec {
    private final StripCodec.PixelPacker decoder;

    public NullDecoder(ImageFrame input, int width, int spp) {
        super(input, width, spp);
        // Unlike the other codecs, the packer is created here in the constructor and is passed the
        // width and samples per pixel.
        decoder = StripCodec.createPacker(getImage(), width, spp, getRowsPerStrip());
    }

    @Override
    public void decode(int[] pixels, IntRectangle area, DataSink output) {
        // A null pixel array is silently ignored, so nothing is written for it.
        if (pixels == null) return;
        decoder.pack(pixels, output);
    }
}
