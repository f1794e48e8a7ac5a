package com.aspose.email.internal.nested;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBase;

import java.awt.Point;

/**
 * One text entry (EMRTEXT) of a poly text record: reference point, chars, options and clip rectangle.
 */
public class NestedRecord extends TextBase {
    private static final int ETO_NO_RECT = 0x100;

    private int options;

    public int getOptions() {
        return options;
    }

    /**
     * Reads the entry at offset. The string lies at its offString from the start of the enclosing record,
     * which is at base relative to index 0 of the buffer. wide selects UTF-16 chars over 8-bit ones.
     *
     * @return the size of the entry in bytes
     */
    public int parse(byte[] buffer, int offset, int base, boolean wide) {
        int x = readInt(buffer, offset);
        int y = readInt(buffer, offset + 4);
        int chars = readInt(buffer, offset + 8);
        int stringOffset = readInt(buffer, offset + 12);
        options = readInt(buffer, offset + 16);
        // With ETO_NO_RECT set, the 16-byte clip rectangle is absent, so the entry takes 24 bytes
        // instead of 40.
        int size = (options & ETO_NO_RECT) != 0 ? 24 : 40;
        setPosition(new Point(x, y));
        // offString counts from the enclosing record. Example: offString 76 with base 100 puts the
        // first char at buffer index 176.
        int start = stringOffset + base;
        // Wide chars take two bytes each, so 5 chars span 10 bytes.
        int byteCount = wide ? chars * 2 : chars;
        // A string that would start before the buffer or run past its end is skipped. The text
        // stays unchanged, and the entry size is still returned.
        if (chars > 0 && start >= 0 && start + byteCount <= buffer.length) {
            append(wide ? StringEncoder.getUnicode().getString(buffer, start, byteCount)
                    : TextBase.decode(buffer, start, byteCount));
        }
        return size;
    }

    private static int readInt(byte[] b, int i) {
        // This is a little-endian 32-bit read. The top byte is not masked, so it carries the sign
        // of the result.
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 | (b[i + 2] & 0xFF) << 16 | b[i + 3] << 24;
    }
}
