package com.aspose.email.internal.lzw;

import com.aspose.email.internal.rasterdata.ByteSink;

import java.util.HashMap;
import java.util.Map;

/**
 * The variable-length LZW encoder of GIF image data. Codes start one bit wider than the initial
 * code size and grow to at most 12 bits; a clear code starts the stream and is sent again when
 * the table is full, and an end code ends it. Codes are packed least significant bit first into
 * sub-blocks of at most 255 bytes, each written with its length byte; finish writes the last
 * sub-block and the zero-length block that ends the data.
 */
public class LzwEncoder {
    private static final int MAX_BITS = 12;
    private static final int MAX_CODES = 1 << MAX_BITS;

    private final ByteSink sink;
    private final int initialCodeSize;
    private final int clearCode;
    private final int endCode;
    private final Map<Integer, Integer> table = new HashMap<Integer, Integer>();
    private int nextCode;
    private int codeBits;
    private int maxCode;
    private boolean clearPending;
    /** The code of the string matched so far, or -1 before the first pixel. */
    private int prefix = -1;

    private int bitBuffer;
    private int bitCount;
    private final byte[] block = new byte[256];
    private int blockLength;

    public LzwEncoder(ByteSink sink, int codeSize) {
        this.sink = sink;
        // Clamped to 2 to 8. For example, codeSize 1 becomes 2, giving clear code 4 and end code
        // 5.
        this.initialCodeSize = Math.max(2, Math.min(8, codeSize));
        this.clearCode = 1 << initialCodeSize;
        this.endCode = clearCode + 1;
    }

    /** Starts the stream with a clear code. */
    public void start() {
        resetTable();
        codeBits = initialCodeSize + 1;
        maxCode = (1 << codeBits) - 1;
        prefix = -1;
        output(clearCode);
    }

    /** Encodes the first count pixel indexes of data. */
    public void encode(byte[] data, int count) {
        // Keeps only the low bits of each index. With code size 4, an index of 0x1F is read as
        // 0xF.
        int mask = (1 << initialCodeSize) - 1;
        for (int i = 0; i < count; i++) {
            int pixel = data[i] & mask;
            if (prefix < 0) {
                prefix = pixel;
                continue;
            }
            // The prefix is below 4096 and the pixel below 256, so each prefix and pixel pair has
            // its own key.
            int key = (prefix << 8) | pixel;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            output(prefix);
            // Codes reach at most 4095.
            if (nextCode < MAX_CODES) {
                table.put(key, nextCode++);
            } else {
                // the table is full: start over with a clear code
                clearPending = true;
                output(clearCode);
                resetTable();
            }
            prefix = pixel;
        }
    }

    /**
     * Ends the stream: the pending string, the end code, the last bits and sub-block, and the
     * block terminator. The row count is that of the encoded image; it is not needed here.
     */
    public void finish(int rows) {
        // The prefix is -1 when no pixel was encoded, so no string is emitted then.
        if (prefix >= 0)
            output(prefix);
        output(endCode);
        // The last partial byte is sent with its unused high bits zero.
        if (bitCount > 0)
            putByte(bitBuffer & 0xFF);
        bitBuffer = 0;
        bitCount = 0;
        flushBlock();
        // The zero-length block that ends the image data.
        sink.writeData(new byte[] {0}, 1);
        sink.flush();
        prefix = -1;
    }

    private void resetTable() {
        table.clear();
        // The first free code follows the clear and end codes. For code size 8, that is 258.
        nextCode = clearCode + 2;
    }

    /** Packs the code at the current width, then widens when the next code no longer fits. */
    private void output(int code) {
        // Each whole code also goes to the sink before it is packed.
        sink.writeCode(code);
        // Packs least significant bit first, above the bits still pending.
        bitBuffer |= code << bitCount;
        bitCount += codeBits;
        while (bitCount >= 8) {
            putByte(bitBuffer & 0xFF);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        // After a clear the width drops back, but only once the clear code itself has been written
        // at the old width.
        if (clearPending) {
            codeBits = initialCodeSize + 1;
            maxCode = (1 << codeBits) - 1;
            clearPending = false;
        } else if (nextCode > maxCode && codeBits < MAX_BITS) {
            codeBits++;
            maxCode = (1 << codeBits) - 1;
        }
    }

    private void putByte(int b) {
        // Byte 0 is reserved for the length, so data fills 1 to 255.
        block[++blockLength] = (byte) b;
        if (blockLength == 255)
            flushBlock();
    }

    private void flushBlock() {
        if (blockLength == 0)
            return;
        block[0] = (byte) blockLength;
        sink.writeData(block, blockLength + 1);
        blockLength = 0;
    }
}
