package com.aspose.email.internal.codepages;

import com.aspose.email.internal.text.StringEncoder;

/**
 * ISCII-91, the Indian script code: ASCII below 0x80 and one shared layout of Indic letters above
 * it, drawn in the script that the code page (or an ATR byte in the text) selects. The subclasses
 * choose the script.
 */
public abstract class IsciiEncoding extends StringEncoder {
    /**
     * ATR is followed by a script code byte, EXT by one byte that decodes to nothing; INV decodes
     * to ZWJ.
     */
    static final int ATR = 0xEF;
    static final int EXT = 0xF0;
    static final int INV = 0xD9;
    /**
     * HALANT pairs with HALANT or NUKTA to form the explicit and the soft halant.
     */
    static final int HALANT = 0xE8;
    static final int NUKTA = 0xE9;

    /** Offsets into the Devanagari block (U+0900) of bytes 0xA1..0xFA; 0 where there is no letter. */
    static final int[] LETTERS = {
            0x01, 0x02, 0x03, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0E, 0x0F, 0x10, 0x0D, 0x12, // A1..AF
            0x13, 0x14, 0x11, 0x15, 0x16, 0x17, 0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F, 0x20, 0x21, // B0..BF
            0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x28, 0x29, 0x2A, 0x2B, 0x2C, 0x2D, 0x2E, 0x2F, 0x5F, 0x30, // C0..CF
            0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x00, 0x3E, 0x3F, 0x40, 0x41, 0x42, 0x43, // D0..DF
            0x46, 0x47, 0x48, 0x45, 0x4A, 0x4B, 0x4C, 0x49, 0x4D, 0x3C, 0x64, 0x00, 0x00, 0x00, 0x00, 0x00, // E0..EF
            0x00, 0x66, 0x67, 0x68, 0x69, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F // F0..FA
    };

    /** Byte pairs with a following nukta (0xE9) and the letter they stand for, as Devanagari offsets. */
    static final int[][] NUKTA_FORMS = {
            {0xA1, 0x50}, {0xA6, 0x0C}, {0xA7, 0x61}, {0xAA, 0x60}, {0xDB, 0x62}, {0xDC, 0x63}, {0xEA, 0x3D},
            {0xB3, 0x58}, {0xB4, 0x59}, {0xB5, 0x5A}, {0xBA, 0x5B}, {0xBF, 0x5C}, {0xC0, 0x5D}, {0xC9, 0x5E}
    };

    protected IsciiEncoding(int codePage) {
        super(codePage);
    }

    /** The first code point of the Unicode block of an ATR script code ('B' to 'K'), or -1. */
    static int scriptBase(int code) {
        // Codes are the ASCII letters 'B' to 'K'; 0x43 and 0x46 share the Bengali block, so the
        // encoder picks 0x43 for it unless 0x46 is current.
        switch (code) {
            case 0x42:
                return 0x0900; // Devanagari
            case 0x43:
            case 0x46:
                return 0x0980; // Bengali, Assamese
            case 0x44:
                return 0x0B80; // Tamil
            case 0x45:
                return 0x0C00; // Telugu
            case 0x47:
                return 0x0B00; // Oriya
            case 0x48:
                return 0x0C80; // Kannada
            case 0x49:
                return 0x0D00; // Malayalam
            case 0x4A:
                return 0x0A80; // Gujarati
            case 0x4B:
                return 0x0A00; // Gurmukhi
            default:
                return -1;
        }
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // A null output array makes the encoder only count bytes.
        return getEncoder().encode(chars, index, count, null, 0, true);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // A null array would make the encoder count rather than write, so it is rejected here.
        if (bytes == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
        return getEncoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // A null output array makes the decoder only count chars.
        return getDecoder().decode(bytes, index, count, null, 0);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (chars == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("chars");
        return getDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /** A char may need a script switch (ATR and a code) before its letter and nukta. */
    @Override
    public int getMaxByteCount(int charCount) {
        return (charCount + 1) * 4;
    }

    /** A halant pair decodes to two chars; every other byte to at most one. */
    @Override
    public int getMaxCharCount(int byteCount) {
        return byteCount + 1;
    }
}
