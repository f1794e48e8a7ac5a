package com.aspose.email.internal.codepages;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Unicode to GB18030 for the BMP chars that need a table, built from the platform's GB18030
 * charset. A value with a high byte above 0x80 is a two-byte code; otherwise it is a four-byte
 * linear offset stored as (offset / 256 + 0x20) in the high byte and offset % 256 in the low byte,
 * relative to 0x82BD for U+E000..U+F8FF and to 0x93A9 from U+F900. U+FFFD marks unmapped chars.
 */
final class Gb18030EncodingTables {
    /** Indexed by the high byte of the char; the page is the top nibble, the row the low one. */
    static final short[] pageIndex = new short[256];
    /**
     * Sixteen pages of 4096 entries cover U+0000..U+FFFF, one table char per code point, so a
     * char's entry is pages[ch >> 12].charAt(ch & 0xFFF).
     */
    static final String[] pages = new String[16];

    static {
        // REPORT makes an unmappable char throw, so map stores U+FFFD instead of whatever
        // replacement bytes the encoder would substitute.
        CharsetEncoder encoder = Charset.forName("GB18030").newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        for (int i = 0; i < pageIndex.length; i++)
            pageIndex[i] = (short) i;
        for (int page = 0; page < pages.length; page++) {
            StringBuilder sb = new StringBuilder(4096);
            for (int ch = page * 4096; ch < (page + 1) * 4096; ch++)
                sb.append((char) map(encoder, (char) ch));
            pages[page] = sb.toString();
        }
    }

    private Gb18030EncodingTables() {
    }

    private static int map(CharsetEncoder encoder, char ch) {
        // A lone surrogate cannot be encoded by itself, and ASCII needs no table.
        if (Character.isSurrogate(ch) || ch <= 0x7F)
            return 0xFFFD;
        byte[] bytes;
        try {
            // One encoder is reused for all 65536 chars.
            ByteBuffer out = encoder.reset().encode(CharBuffer.wrap(new char[]{ch}));
            bytes = new byte[out.remaining()];
            out.get(bytes);
        } catch (CharacterCodingException e) {
            return 0xFFFD;
        }
        if (bytes.length == 2)
            return (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        if (bytes.length != 4)
            return 0xFFFD;
        // Each step of the first byte is worth 12600, of the second 1260, of the third 10: 0x81
        // 0x30 0x81 0x31 gives 1.
        int linear = (((bytes[0] & 0xFF) - 0x81) * 10 + ((bytes[1] & 0xFF) - 0x30)) * 1260
                + ((bytes[2] & 0xFF) - 0x81) * 10 + ((bytes[3] & 0xFF) - 0x30);
        if (ch >= 0xE000 && ch < 0xF900)
            linear -= 0x82BD;
        else if (ch >= 0xF900)
            linear -= 0x93A9;
        // Keeping the offset below 0x6000 keeps the stored high byte in 0x20..0x7F, apart from the
        // two-byte lead bytes; offset 0x1234 is stored as 0x3234.
        if (linear < 0 || linear >= 0x60 * 256)
            return 0xFFFD;
        return (linear / 256 + 0x20) << 8 | linear % 256;
    }
}
