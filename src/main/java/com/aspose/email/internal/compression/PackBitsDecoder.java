/*
 * Compresses image rows with PackBits one strip at a time. The first decode call builds a pixel
 * packer, a PackBitsBuffer and a PackBitsSink that all later calls reuse, so only the first call's
 * output receives data. The sink hands each row to the buffer, which encodes it into a byte array
 * sized for one strip. When the sink's countdown reaches zero, the encoded strip and its row count
 * go to the output, and a new array is opened if rows remain.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.errors.CorruptDataException;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.util.IntMath;

/**
 * Packs the rows of each strip with PackBits run-length coding; runs are
 * at most 127 bytes and literal blocks at most 128 bytes.
 */
public class PackBitsDecoder extends StripCodec {
    private PackBitsSink sink;
    private StripCodec.PixelPacker decoder;

    public PackBitsDecoder(TiffDataOptions input, int width, int height) {
        super(input, width, height);
    }

    @Override
    public void decode(int[] pixels, IntRectangle area, DataSink output) {
        if (decoder == null) {
            int rowbytes = getRowsPerStrip();
            decoder = StripCodec.createPacker(getImage(), getBitsPerPixel(), getHeight(), rowbytes);
            PackBitsBuffer out = new PackBitsBuffer(output, rowbytes, getImage().getWidth(), getBitsPerPixel());
            out.open();
            sink = new PackBitsSink(out, getHeight(), rowbytes);
        }

        decoder.pack(pixels, sink);
    }

    private static class PackBitsSink implements DataSink {
        private final PackBitsBuffer buffer;

        private final int rowBytes;
        private int remainingRows;
        private int rowRemaining;

        public PackBitsSink(PackBitsBuffer buffer, int height, int rowBytes) {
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
            // With height 20 and 8 rows per strip, the strips finish with 8, 8 and 4 rows; the
            // last countdown is reset to min(8, 4) = 4.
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
            buffer.writeRow(buf, len);
        }
    }


    private static class PackBitsBuffer {
        private final int rowBytes;
        private final int bufferSize;
        private final DataSink output;

        private byte[] rowBuffer;
        private int rowFill;

        public PackBitsBuffer(DataSink output, int rowCount, int width, int bpp) {
            this.output = output;
            // Rounds up to whole bytes: width 100 at 1 bit per pixel gives (100 + 7) / 8 = 13
            // bytes, and (13 + 127) / 128 = 1 extra byte per encoded row.
            int rowByteSize = (width * bpp + 7) / 8;
            int rowByte = rowByteSize;
            // worst case: one header byte for every 128 literal bytes
            int rowSize = rowByteSize + (rowByte + 127) / 128;
            bufferSize = rowSize * rowCount;
            this.rowBytes = rowByteSize;
        }

        public void open() {
            rowBuffer = new byte[bufferSize];
            rowFill = 0;
        }

        public void finish(int rows) {
            output.writeBytes(rowBuffer, rowFill);
            output.consume(rows);
        }

        public void writeRow(byte[] buf, int len) {
            // Encodes len as consecutive rows of rowBytes each; a remainder that is not a whole
            // row raises CorruptDataException after the full rows are written.
            int left = len;
            int offset = 0;
            do {
                rowFill = encodeRow(buf, offset, rowBytes, rowBuffer, rowFill);
                offset += rowBytes;
                left -= rowBytes;
            } while (left >= rowBytes);

            if (left != 0) {
                throw new CorruptDataException("The strip has corrupt data and cannot be decoded.");
            }
        }

        private static int encodeRow(byte[] data, int offset, int rowBytes, byte[] out, int outIndex) {
            // dataLimit is the row's last index. Each pass emits a repeat run of up to 127 equal
            // bytes as header 1 - run plus the byte, then a literal block of up to 128 bytes with
            // header count - 1, then a lone last byte. For example, the row 5 5 5 7 gives FE 05
            // and then 00 07.
            int dataLimit = (offset + rowBytes) - 1;
            int endOfDataMinus1 = dataLimit - 1;
            while (offset <= dataLimit) {
                byte header;
                int run = 1;
                byte next = data[offset];
                while (run < 127 && offset < dataLimit && (data[offset] & 0xff) == (data[offset + 1] & 0xff)) {
                    run++;
                    offset++;
                }

                if (run > 1) {
                    offset++;
                    header = (byte) ((-(run - 1)) & 0xff);
                    out[outIndex++] = header;
                    out[outIndex++] = next;
                }
                int literalCount = 0;
                int headerIndex = outIndex;
                // A byte stays literal while it differs from the next byte or from the one two
                // ahead, so an equal pair followed by a different byte stays inside the literal
                // block.
                while (literalCount < 128 && ((offset < dataLimit && (data[offset] & 0xff) != (data[offset + 1] & 0xff))
                        || (offset < endOfDataMinus1 && (data[offset] & 0xff) != (data[offset + 2] & 0xff)))) {
                    literalCount++;
                    outIndex++;
                    out[outIndex] = data[offset++];
                }
                if (literalCount > 0) {
                    out[headerIndex] = (byte) ((literalCount - 1) & 0xff);
                    outIndex++;
                }

                if (offset == dataLimit) {
                    // The one remaining byte starts a new one-byte literal when no block is open
                    // or the block already holds 128; otherwise it joins the open block by raising
                    // its header.
                    if (literalCount <= 0 || literalCount >= 128) {
                        header = 0;
                        out[outIndex++] = header;
                        out[outIndex++] = data[offset++];
                    } else {
                        out[headerIndex]++;
                        out[outIndex++] = data[offset++];
                    }
                }
            }
            return outIndex;
        }

    }
}
