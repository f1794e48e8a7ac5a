package com.aspose.email.internal.codec;

import com.aspose.email.internal.sink.DataSink;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Codes the rows of one strip at a time with TIFF LZW: open starts a strip, write collects its
 * packed rows, finish codes them and passes the bytes and the row count on. Each strip starts
 * with the clear code (256) and ends with the end code (257); codes are 9 to 12 bits, highest bit
 * first, and widen as soon as the table reaches 512, 1024 and 2048 entries.
 */
public class StripEncoder {
    private static final int CLEAR = 256;
    private static final int END = 257;

    private final DataSink output;
    private final int bitsPerComponent;
    private ByteArrayOutputStream strip;

    public StripEncoder(DataSink output, int bitsPerComponent) {
        this.output = output;
        this.bitsPerComponent = bitsPerComponent;
    }

    /** The sample size the rows were packed with; the coding works on their bytes. */
    public int getBitsPerComponent() {
        return bitsPerComponent;
    }

    public void open() {
        // Starting a strip drops any unfinished one.
        strip = new ByteArrayOutputStream();
    }

    public void write(byte[] buf, int len) {
        strip.write(buf, 0, len);
    }

    public void finish(int rows) {
        byte[] data = strip.toByteArray();
        byte[] coded = encode(data, data.length);
        output.writeBytes(coded, coded.length);
        // The rows are reported only after their bytes are written.
        output.consume(rows);
    }

    /** The TIFF LZW code of the first length bytes of the data. */
    public static byte[] encode(byte[] data, int length) {
        BitWriter out = new BitWriter();
        Map<String, Integer> table = new HashMap<String, Integer>();
        int next = 258;
        int width = 9;
        out.write(CLEAR, width);
        // Empty input still gives clear and end codes, 9 bits each: 18 bits padded to 3 bytes.
        if (length == 0) {
            out.write(END, width);
            return out.toArray();
        }
        // Single-byte strings are their own codes 0 to 255. The table holds only longer strings.
        String current = String.valueOf((char) (data[0] & 0xFF));
        for (int i = 1; i < length; i++) {
            char c = (char) (data[i] & 0xFF);
            String extended = current + c;
            if (table.containsKey(extended)) {
                current = extended;
                continue;
            }
            out.write(codeOf(table, current), width);
            table.put(extended, next++);
            // Widens as soon as next reaches the limit. For example, adding entry 511 makes next
            // 512 and switches to 10 bits.
            if (next >= (1 << width) && width < 12) {
                width++;
            }
            // Clearing at 4094 keeps codes within 12 bits. The clear code goes out at the current
            // width, before it resets to 9.
            if (next >= 4094) {
                out.write(CLEAR, width);
                table.clear();
                next = 258;
                width = 9;
            }
            current = String.valueOf(c);
        }
        out.write(codeOf(table, current), width);
        // A decoder adds one more entry after the last code, so the end code must use the width it
        // will expect.
        next++;
        if (next >= (1 << width) && width < 12) {
            width++;
        }
        out.write(END, width);
        return out.toArray();
    }

    private static int codeOf(Map<String, Integer> table, String s) {
        return s.length() == 1 ? s.charAt(0) : table.get(s);
    }

    private static final class BitWriter {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int pending;
        private int count;

        void write(int code, int width) {
            for (int i = width - 1; i >= 0; i--) {
                pending = (pending << 1) | ((code >> i) & 1);
                if (++count == 8) {
                    bytes.write(pending);
                    pending = 0;
                    count = 0;
                }
            }
        }

        byte[] toArray() {
            if (count > 0) {
                // The last partial byte is padded with zero bits at the low end.
                bytes.write(pending << (8 - count));
                pending = 0;
                count = 0;
            }
            return bytes.toByteArray();
        }
    }
}
