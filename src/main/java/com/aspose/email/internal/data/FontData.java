package com.aspose.email.internal.data;

import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;

/**
 * The logical palette of a create-palette record: a version word, an entry count word and the
 * entries, four bytes each (red, green, blue, flags).
 */
public class FontData {
    private int version;
    private Color[] entries = new Color[0];
    private int[] flags = new int[0];

    /** Reads the palette at the offset and returns the bytes read. */
    public int read(byte[] buffer, int offset) {
        version = BinaryCodec.readUnsignedShort(buffer, offset);
        int count = BinaryCodec.readUnsignedShort(buffer, offset + 2);
        // an entry count past the end of the buffer is cut to the entries present
        count = Math.max(0, Math.min(count, (buffer.length - offset - 4) / 4));
        entries = new Color[count];
        flags = new int[count];
        int p = offset + 4;
        for (int i = 0; i < count; i++, p += 4) {
            entries[i] = BinaryCodec.readColor(buffer, p);
            // The flags are the fourth byte of each entry.
            flags[i] = buffer[p + 3] & 0xFF;
        }
        // The size comes from the entries actually read, not from the declared count.
        return 4 + 4 * count;
    }

    public int getVersion() {
        return version;
    }

    public Color[] getEntries() {
        // Both getters return copies, so callers cannot change the palette.
        return entries.clone();
    }

    public int[] getFlags() {
        return flags.clone();
    }
}
