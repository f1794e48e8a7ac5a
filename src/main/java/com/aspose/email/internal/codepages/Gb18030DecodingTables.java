package com.aspose.email.internal.codepages;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * GB18030 to Unicode for the two-byte codes and the table-mapped four-byte ranges, built from the
 * platform's GB18030 charset. Page index entries hold the page in the high nibble and the row in
 * the low nibble; unmapped codes give U+FFFD.
 */
final class Gb18030DecodingTables {
    /** Indexed by the lead byte; each page holds 16 rows of 191 chars (second bytes 0x40..0xFE). */
    static final int[] twoBytePageIndex = new int[256];
    static final String[] twoBytePages = new String[16];
    /** Indexed by the high byte of the linear four-byte offset; each page holds 16 rows of 256 chars. */
    static final int[] fourBytePageIndex = new int[154];
    static final String[] fourBytePages = new String[10];

    static {
        // REPORT makes bad and unmapped codes throw, and decode turns them into U+FFFD.
        CharsetDecoder decoder = Charset.forName("GB18030").newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        for (int i = 0; i < twoBytePageIndex.length; i++)
            twoBytePageIndex[i] = i;
        for (int page = 0; page < twoBytePages.length; page++) {
            StringBuilder sb = new StringBuilder(16 * 191);
            for (int row = 0; row < 16; row++) {
                int b1 = page * 16 + row;
                for (int b2 = 0x40; b2 <= 0xFE; b2++)
                    sb.append(b1 >= 0x81 && b1 <= 0xFE ? decode(decoder, new byte[]{(byte) b1, (byte) b2}) : '\uFFFD');
            }
            twoBytePages[page] = sb.toString();
        }
        for (int i = 0; i < fourBytePageIndex.length; i++)
            fourBytePageIndex[i] = i;
        for (int page = 0; page < fourBytePages.length; page++) {
            StringBuilder sb = new StringBuilder(16 * 256);
            // Each page spans 4096 linear offsets, which is 16 rows of 256.
            for (int linear = page * 4096; linear < (page + 1) * 4096; linear++)
                sb.append(decode(decoder, fourBytes(linear)));
            fourBytePages[page] = sb.toString();
        }
    }

    private Gb18030DecodingTables() {
    }

    /**
     * Each first byte covers 10 × 126 × 10 = 12600 offsets. For example, offset 0 is 81 30 81 30
     * and offset 10 is 81 30 82 30.
     */
    static byte[] fourBytes(int linear) {
        byte b4 = (byte) (0x30 + linear % 10);
        linear /= 10;
        byte b3 = (byte) (0x81 + linear % 126);
        linear /= 126;
        byte b2 = (byte) (0x30 + linear % 10);
        byte b1 = (byte) (0x81 + linear / 10);
        return new byte[]{b1, b2, b3, b4};
    }

    private static char decode(CharsetDecoder decoder, byte[] bytes) {
        try {
            // The decoder is shared by every call, so it is reset first.
            CharBuffer chars = decoder.reset().decode(ByteBuffer.wrap(bytes));
            // A result of more than one char counts as unmapped.
            return chars.length() == 1 ? chars.charAt(0) : '\uFFFD';
        } catch (CharacterCodingException e) {
            return '\uFFFD';
        }
    }
}
