/*
 * Deflate-compresses image rows one strip at a time. The first decode call builds a pixel packer,
 * a DeflateBuffer and a DeflateSink, and every later call reuses them, so only the first call's
 * output receives data. The packer writes bytes into the sink, which passes them to the buffer's
 * current deflater stream. When the sink's countdown for a strip reaches zero, the strip's
 * compressed bytes and its row count go to the output, and a new deflater is opened if rows
 * remain.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.codec.DeflaterStream;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.util.IntMath;
import com.aspose.email.system.io.MemoryStream;

/**
 * Collects the rows of each strip in a deflater stream and passes the
 * compressed bytes on to the output.
 */
public class FlateDecoder extends StripCodec {
    private DeflateSink sink;
    private StripCodec.PixelPacker decoder;
    /**
     * Level given to each DeflaterStream the buffer opens; nothing in the class changes it.
     */
    private int compressionLevel = 6;
    private final boolean zlibHeader;
    private int colors;
    private int bitsPerComponent;
    private int columns;

    public FlateDecoder(TiffDataOptions input, int width, int spp, boolean zlibHeader) {
        super(input, width, spp);
        this.zlibHeader = zlibHeader;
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

    @Override
    public void decode(int[] pixels, IntRectangle area, DataSink output) {
        if (decoder == null) {
            // The getRowsPerStrip value is the packer's last argument and also the sink's
            // per-strip countdown.
            int rowBytes = getRowsPerStrip();
            decoder = StripCodec.createPacker(getImage(), getBitsPerPixel(), getHeight(), rowBytes);
            DeflateBuffer out = new DeflateBuffer(rowBytes, output, compressionLevel, zlibHeader);
            out.open();
            sink = new DeflateSink(out, getHeight(), getRowsPerStrip());
        }

        decoder.pack(pixels, sink);
    }

    private static class DeflateSink implements DataSink {
        private final DeflateBuffer buffer;

        private final int rowBytes;
        private int remainingRows;
        private int rowRemaining;

        public DeflateSink(DeflateBuffer buffer, int height, int rowBytes) {
            this.rowBytes = rowBytes;
            this.buffer = buffer;
            this.remainingRows = height;
            this.rowRemaining = rowBytes;
        }

        @Override
        public void requestRow() {
            consume(rowBytes);
        }

        @Override
        public void consume(int len) {
            // The countdown starts at the rows-per-strip value, and a strip ends when it reaches
            // exactly zero. With height 20 and 8 rows per strip, the strips finish with 8, 8 and 4
            // rows. After the second strip 4 rows remain, so the countdown is reset to min(8, 4) =
            // 4, and no new deflater is opened after the third.
            rowRemaining -= len;
            if (rowRemaining == 0) {
                int rows = IntMath.min(rowBytes, remainingRows);
                buffer.finish(rows);
                remainingRows -= rows;
                if (remainingRows > 0) {
                    rowRemaining = IntMath.min(rowBytes, remainingRows);
                    buffer.open();
                }
            }
        }

        @Override
        public void writeBytes(byte[] buf, int len) {
            buffer.write(buf, len);
        }
    }

    private static class DeflateBuffer {
        private final DataSink output;

        private final int rowCount;
        private final int compressionLevel;
        private final boolean zlibHeader;
        private MemoryStream buffer;
        private DeflaterStream deflater;

        public DeflateBuffer(int rowCount, DataSink output, int compressionLevel, boolean zlibHeader) {
            this.rowCount = rowCount;
            this.output = output;
            this.compressionLevel = compressionLevel;
            this.zlibHeader = zlibHeader;
        }

        public void open() {
            buffer = new MemoryStream();
            deflater = new DeflaterStream(buffer, compressionLevel, zlibHeader, false);
        }

        public void finish(int rows) {
            // The deflater is flushed and disposed before toArray, so the copied bytes include
            // what those calls write; after this, open must run again before the next write.
            deflater.flush();
            deflater.dispose();
            byte[] data = buffer.toArray();
            output.writeBytes(data, data.length);
            output.consume(rows);
        }

        public void write(byte[] buf, int len) {
            deflater.write(buf, 0, len);
        }
    }

}
