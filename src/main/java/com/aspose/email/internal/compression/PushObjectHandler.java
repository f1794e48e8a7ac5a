package com.aspose.email.internal.compression;

import com.aspose.email.internal.codec.StripEncoder;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;

/**
 * Writes ARGB rows as TIFF LZW strips: the rows are packed into samples, and each strip is coded
 * on its own by StripEncoder.encode.
 */
class PushObjectHandler {
    private final StripCodec.PixelPacker packer;
    private final DataSink strips;

    PushObjectHandler(int width, int height, final DataSink output, TiffDataOptions source) {
        int[] bits = source.getBitsPerSample();
        int bitsPerPixel = 0;
        for (int i = 0; i < source.getSamplesPerPixel(); i++) {
            // When fewer bit counts than samples are listed, the last one repeats. For example,
            // bits {8} with 3 samples give 24.
            bitsPerPixel += bits[Math.min(i, bits.length - 1)];
        }
        long rowsPerStrip = source.getRowsPerStrip();
        // Zero, negative or more than the height means a single strip holding every row.
        int stripRows = rowsPerStrip <= 0 || rowsPerStrip > height ? height : (int) rowsPerStrip;
        this.packer = StripCodec.createPacker(source, bitsPerPixel, height, stripRows);
        this.strips = new DataSink() {
            @Override
            public void requestRow() {
                output.requestRow();
            }

            @Override
            public void consume(int len) {
                output.consume(len);
            }

            @Override
            public void writeBytes(byte[] buf, int len) {
                // Each writeBytes call carries one whole strip, so each strip is coded as a
                // separate LZW stream.
                byte[] coded = StripEncoder.encode(buf, len);
                output.writeBytes(coded, coded.length);
            }
        };
    }

    /** Packs and codes the whole rows of the buffer; the area only tells where they belong. */
    public void process(int[] buffer, IntRectangle area) {
        packer.pack(buffer, strips);
    }
}
