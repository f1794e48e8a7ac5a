package com.aspose.email.internal.text;

import java.awt.Point;

/**
 * Text of a metafile text record, read from the record parameters.
 */
public class TextData extends TextBase {
    private static final int ETO_OPAQUE = 0x0002;
    private static final int ETO_CLIPPED = 0x0004;

    private int options;

    public int getOptions() {
        return options;
    }

    /**
     * Reads META_EXTTEXTOUT parameters: y, x, string length, options, an optional clip rectangle
     * (when opaque or clipped), then the string.
     */
    public void read(byte[] buffer, int offset, int size) {
        int y = readShort(buffer, offset);
        int x = readShort(buffer, offset + 2);
        // Length and options are unsigned 16-bit values; x and y stay signed.
        int length = readShort(buffer, offset + 4) & 0xFFFF;
        options = readShort(buffer, offset + 6) & 0xFFFF;
        int pos = offset + 8;
        if ((options & (ETO_OPAQUE | ETO_CLIPPED)) != 0) {
            pos += 8;
        }
        // Clamps to the bytes left in the record and is never negative: size 20, pos 16 and length
        // 10 read 4 bytes.
        int available = Math.max(0, Math.min(length, offset + size - pos));
        setPosition(new Point(x, y));
        append(decode(buffer, pos, available));
    }

    private static short readShort(byte[] b, int i) {
        // Low byte comes first; the cast keeps the sign, so bytes FE FF give -2.
        return (short) ((b[i] & 0xFF) | (b[i + 1] << 8));
    }
}
