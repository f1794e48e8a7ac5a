package com.aspose.email.internal.data;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.gdiobjects.LogFont;

import java.nio.charset.StandardCharsets;

/**
 * The wide logical font of an EMF font record (92 bytes): height, width, escapement, orientation
 * and weight as 32-bit values, then italic, underline, strike-out, charset, output precision,
 * clip precision, quality and pitch-and-family bytes, then a face name of 32 UTF-16 characters.
 */
public class PatternData {
    public static final int SIZE = 92;

    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    private final byte[] flags = new byte[8];
    private String faceName = "";

    /** Reads the font at the offset and returns the bytes read. */
    public int read(byte[] buffer, int offset) {
        height = BinaryCodec.readInt(buffer, offset);
        width = BinaryCodec.readInt(buffer, offset + 4);
        escapement = BinaryCodec.readInt(buffer, offset + 8);
        orientation = BinaryCodec.readInt(buffer, offset + 12);
        weight = BinaryCodec.readInt(buffer, offset + 16);
        // Bytes 20 to 27, in order, are italic, underline, strike-out, charset, output precision,
        // clip precision, quality and pitch-and-family.
        System.arraycopy(buffer, offset + 20, flags, 0, 8);
        int start = offset + 28;
        int end = start;
        // The name ends at a UTF-16 NUL, at 64 bytes (32 characters) or at the end of the buffer.
        // end + 1 keeps both bytes of a pair in range.
        while (end + 1 < buffer.length && end < start + 64 && (buffer[end] != 0 || buffer[end + 1] != 0))
            end += 2;
        faceName = new String(buffer, start, end - start, StandardCharsets.UTF_16LE);
        // The size is always 92 = 28 + 64, whatever the name's length.
        return SIZE;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getFaceName() {
        return faceName;
    }

    /**
     * The same font as a 16-bit logical font, the form the object table's fonts are made from;
     * values past the 16-bit range are clamped, and the face name keeps its Latin-1 characters.
     */
    public LogFont toLogFont() {
        // A 16-bit logical font has five shorts (10 bytes), the 8 flag bytes and a 32-byte face
        // name at offset 18.
        byte[] b = new byte[50];
        short16(b, 0, height);
        short16(b, 2, width);
        short16(b, 4, escapement);
        short16(b, 6, orientation);
        short16(b, 8, weight);
        System.arraycopy(flags, 0, b, 10, 8);
        // Characters outside Latin-1 become '?', as String.getBytes replaces them.
        byte[] name = faceName.getBytes(StandardCharsets.ISO_8859_1);
        // At most 31 bytes are copied, so byte 49 stays 0 and ends the name.
        System.arraycopy(name, 0, b, 18, Math.min(name.length, 31));
        LogFont font = new LogFont();
        font.read(b, 0);
        return font;
    }

    private static void short16(byte[] b, int offset, int value) {
        // The value is clamped, for example 40000 to 32767 and -40000 to -32768, then written low
        // byte first.
        int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
        b[offset] = (byte) v;
        b[offset + 1] = (byte) (v >> 8);
    }
}
