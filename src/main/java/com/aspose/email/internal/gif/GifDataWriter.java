package com.aspose.email.internal.gif;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.io.Stream;

/**
 * Writes the shared parts of the GIF format: color tables and data sub-blocks.
 */
public final class GifDataWriter {
    private GifDataWriter() {
    }

    /** The table size code of a palette: entries are padded to 2^(code + 1), at least 2. */
    public static int tableSizeCode(int entries) {
        int code = 0;
        while ((2 << code) < entries && code < 7)
            code++;
        return code;
    }

    /** Writes the palette as red, green, blue triples, padded with black to a power of two. */
    public static void writeColorTable(StreamContainer writer, ColorPalette palette) {
        int[] entries = palette.getEntries();
        // size = 2^(code+1), so 5 entries give 8 slots and 24 bytes.
        int size = 2 << tableSizeCode(entries.length);
        byte[] table = new byte[size * 3];
        // Entries past the size are dropped. Slots past the entries keep zero bytes.
        for (int i = 0; i < entries.length && i < size; i++) {
            // Entries are read as 0xRRGGBB, and anything above bit 23 is ignored.
            table[i * 3] = (byte) (entries[i] >> 16);
            table[i * 3 + 1] = (byte) (entries[i] >> 8);
            table[i * 3 + 2] = (byte) entries[i];
        }
        writer.write(table, 0, table.length);
    }

    /** Writes the data as sub-blocks of at most 255 bytes, each after its length, then a zero. */
    public static void writeSubBlocks(byte[] data, Stream stream) {
        int offset = 0;
        // Null or empty data writes only the terminating zero.
        int length = data == null ? 0 : data.length;
        while (offset < length) {
            // Capped at 255 so the count fits its one length byte. Example: 600 bytes become
            // blocks of 255, 255 and 90.
            int count = Math.min(255, length - offset);
            stream.writeByte((byte) count);
            stream.write(data, offset, count);
            offset += count;
        }
        // The zero-length block ends the sequence and is always written.
        stream.writeByte((byte) 0);
    }
}
