package com.aspose.email.internal.gdiobjects;

import java.nio.charset.StandardCharsets;

/**
 * A WMF logical font: height, width, escapement, orientation, weight, italic, underline,
 * strike-out, character set, precision and quality bytes, pitch and family, and the face name.
 */
public class LogFont {
    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    private int charSet;
    private int pitchAndFamily;
    private String faceName = "";

    public LogFont() {
    }

    /** The logical font of an AWT font: its size as the character height, its weight and slant. */
    public LogFont(java.awt.Font font) {
        // Negative so it reads as character height rather than cell height; a size of 11.6 gives
        // -12.
        height = -Math.round(font.getSize2D());
        // 700 and 400 are the usual bold and normal LOGFONT weights.
        weight = font.isBold() ? 700 : 400;
        italic = font.isItalic();
        faceName = font.getFamily();
    }

    private static int int16(byte[] data, int p) {
        // Signed little-endian 16-bit value, so 0xFFF0 reads as -16.
        return (short) ((data[p] & 0xFF) | (data[p + 1] & 0xFF) << 8);
    }

    /** Reads the structure at offset; the face name runs to its terminating zero. Returns bytes read. */
    public int read(byte[] data, int offset) {
        height = int16(data, offset);
        width = int16(data, offset + 2);
        escapement = int16(data, offset + 4);
        orientation = int16(data, offset + 6);
        weight = int16(data, offset + 8);
        // Any nonzero byte counts as true.
        italic = data[offset + 10] != 0;
        underline = data[offset + 11] != 0;
        strikeOut = data[offset + 12] != 0;
        charSet = data[offset + 13] & 0xFF;
        // Bytes 14 to 16 are skipped.
        pitchAndFamily = data[offset + 17] & 0xFF;
        int start = offset + 18;
        int end = start;
        // The face name holds at most 32 bytes and stops at a zero byte or the end of data.
        while (end < data.length && end < start + 32 && data[end] != 0)
            end++;
        // ISO-8859-1 maps each byte to one character, so no byte can fail to decode.
        faceName = new String(data, start, end - start, StandardCharsets.ISO_8859_1);
        // Counts the full 32-byte name field, so 50 bytes when data allows, even for a short name;
        // fewer when data ends early.
        return Math.min(data.length, start + 32) - offset;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getEscapement() {
        return escapement;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikeOut() {
        return strikeOut;
    }

    public int getCharSet() {
        return charSet;
    }

    public int getPitchAndFamily() {
        return pitchAndFamily;
    }

    public String getFaceName() {
        return faceName;
    }
}
