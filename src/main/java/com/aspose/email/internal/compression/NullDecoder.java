package com.aspose.email.internal.compression;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;

/**
 * Passes the rows to the output without compression.
 */
public class NullDecoder extends StripCodec {
    private final StripCodec.PixelPacker decoder;

    public NullDecoder(TiffDataOptions input, int width, int spp) {
        super(input, width, spp);
        // Unlike the other codecs, the packer is created here in the constructor.
        decoder = StripCodec.createPacker(getImage(), getBitsPerPixel(), getHeight(), getRowsPerStrip());
    }

    @Override
    public void decode(int[] pixels, IntRectangle area, DataSink output) {
        // A null pixel array is silently ignored, so nothing is written for it.
        if (pixels == null) return;
        decoder.pack(pixels, output);
    }
}
