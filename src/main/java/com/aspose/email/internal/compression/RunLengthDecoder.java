/*
 * Passes image rows to a StripEncoder one strip at a time. The first decode call builds a pixel
 * packer, a RunLengthSink and a StripEncoder opened with the current bits per component. Later
 * calls reuse them, so only the first call's output and bitsPerComponent value are used. The other
 * setters only store values.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.codec.StripEncoder;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.util.IntMath;

/**
 * Passes the rows of each strip through a StripEncoder set up with the
 * configured bits per component.
 */
public class RunLengthDecoder extends StripCodec {
    private RunLengthSink sink;
    private StripCodec.PixelPacker decoder;
    private int colors;
    private int bitsPerComponent;
    private int columns;
    private int rows;
    private int predictor;

    public RunLengthDecoder(TiffDataOptions input, int width, int spp) {
        super(input, width, spp);
    }

    public void setColors(int colors) {
        this.colors = colors;
    }

    public void setBitsPerComponent(int bitsPerComponent) {
        this.bitsPerComponent = bitsPerComponent;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setPredictor(int predictor) {
        this.predictor = predictor;
    }

    @Override
    public void decode(int[] pixels, IntRectangle area, DataSink output) {
        if (decoder == null) {
            int rowBytes = getRowsPerStrip();
            decoder = StripCodec.createPacker(getImage(), getBitsPerPixel(), getHeight(), rowBytes);
            StripEncoder out = new StripEncoder(output, bitsPerComponent);
            out.open();
            sink = new RunLengthSink(out, getHeight(), getRowsPerStrip());
        }

        decoder.pack(pixels, sink);
    }

    private static class RunLengthSink implements DataSink {
        private final StripEncoder encoder;

        private final int rowBytes;
        private int remainingRows;
        private int rowRemaining;

        public RunLengthSink(StripEncoder encoder, int height, int rowBytes) {
            this.rowBytes = rowBytes;
            this.encoder = encoder;
            this.remainingRows = height;
            this.rowRemaining = rowBytes;
        }

        @Override
        public void requestRow() {
            // Counts one row per request, so a strip of 8 rows closes after 8 requests when
            // nothing else is consumed.
            consume(1);
        }

        @Override
        public void consume(int len) {
            rowRemaining -= len;
            if (rowRemaining == 0) {
                // The encoder is finished with min(rows per strip, remaining rows), and
                // remainingRows then drops by a full strip. Height 20 with 8 rows per strip gives
                // finishes of 8, 8 and 4, with remainingRows going 12, 4, -4, so no encoder is
                // reopened after the last strip.
                encoder.finish(IntMath.min(rowBytes, remainingRows));
                remainingRows -= rowBytes;
                if (remainingRows > 0) {
                    rowRemaining = IntMath.min(rowBytes, remainingRows);
                    encoder.open();
                }
            }
        }

        @Override
        public void writeBytes(byte[] buf, int len) {
            encoder.write(buf, len);
        }
    }
}
