/*
 * Turns chars into ISCII bytes through one stateful Engine that the EncoderAdapter drives a char
 * at a time. The Engine remembers the current script code and the previous char across calls, so
 * one instance must see a stream's chars in order. Each Indic char is mapped to its 128-point
 * Unicode block and its offset in it, and that offset is looked up in the shared tables of
 * IsciiEncoding. An ATR byte and a script code are written only when the block's script differs
 * from the current one.
 */
package com.aspose.email.internal.codepages;

import com.aspose.email.internal.encoding.CharEncoder;
import com.aspose.email.internal.encoding.EncodeBuffer;
import com.aspose.email.internal.encoding.EncoderAdapter;

/**
 * Encodes text to ISCII. Letters of the Indic blocks are written in the shared layout; a letter of
 * another script than the current one is preceded by an ATR byte and that script's code.
 */
public class IsciiEncoder extends EncoderAdapter {

    /**
     * script is an ATR script code; a code that scriptBase does not know falls back to Devanagari
     * (0x42).
     */
    public IsciiEncoder(byte script) {
        super(new Engine(script));
    }

    private static final class Engine extends CharEncoder {
        /**
         * Order of search in scriptOf; 0x46 is absent, so a Bengali-block char selects 0x43 unless
         * 0x46 is already current.
         */
        private static final int[] CODES = {0x42, 0x43, 0x44, 0x45, 0x47, 0x48, 0x49, 0x4A, 0x4B};
        private final int defaultCode;
        /**
         * Current script; starts at defaultCode and is reset to it after CR or LF.
         */
        private int code;
        /**
         * Last char passed to encodeChar, read only to tell whether a ZWNJ or ZWJ follows a
         * halant.
         */
        private char previous;

        Engine(byte script) {
            super(null);
            defaultCode = IsciiEncoding.scriptBase(script) < 0 ? 0x42 : script;
            code = defaultCode;
        }

        /** Without a fallback policy an unmappable char is replaced by a question mark. */
        @Override
        protected void fallbackChar(EncodeBuffer dst, char ch, int index) {
            if (fallback == null)
                dst.writeByte((byte) '?');
            else
                super.fallbackChar(dst, ch, index);
        }

        @Override
        protected int getMaxByteCount(int charCount) {
            // Worst case per char is ATR, script code, letter and nukta, four bytes.
            return (charCount + 1) * 4;
        }

        @Override
        protected void encodeSurrogatePair(EncodeBuffer dst, char highSurrogate, char lowSurrogate) {
            // Each half goes to the fallback on its own, so the default policy writes two question
            // marks.
            fallbackChar(dst, highSurrogate, dst.position);
            fallbackChar(dst, lowSurrogate, dst.position);
        }

        @Override
        protected void encodeCodePoint(EncodeBuffer dst, int codepoint) {
            fallbackChar(dst, (char) codepoint, dst.position);
        }

        @Override
        protected void encodeChar(EncodeBuffer dst, char ch) {
            char before = previous;
            previous = ch;
            // ASCII passes through unchanged and does not update the script code.
            if (ch < 0x80) {
                dst.writeByte((byte) ch);
                if (ch == '\r' || ch == '\n')
                    code = defaultCode;
                return;
            }
            if (ch == '\u200C' || ch == '\u200D') {
                // after a halant these mark the explicit and the soft halant
                if (before != 0 && (before & 0x7F) == 0x4D && before >= 0x0900 && before < 0x0D80)
                    dst.writeByte((byte) (ch == '\u200C' ? IsciiEncoding.HALANT : IsciiEncoding.NUKTA));
                else if (ch == '\u200D')
                    dst.writeByte((byte) IsciiEncoding.INV);
                return;
            }
            // Danda becomes one 0xEA byte and double danda two, with no script switch.
            if (ch == '\u0964' || ch == '\u0965') {
                dst.writeByte((byte) 0xEA);
                if (ch == '\u0965')
                    dst.writeByte((byte) 0xEA);
                return;
            }
            // Chars outside the nine Indic blocks in CODES go to the fallback.
            int wanted = scriptOf(ch);
            if (wanted < 0) {
                fallbackChar(dst, ch, dst.position);
                return;
            }
            // Example: U+0915 has offset 0x15, found at LETTERS index 18, so it becomes byte 0xB3.
            int offset = ch - IsciiEncoding.scriptBase(wanted);
            int single = find(offset);
            // Nukta forms are tried only when no single byte exists; U+0958 (offset 0x58) becomes
            // 0xB3 followed by 0xE9.
            int[] pair = single < 0 ? findNukta(offset) : null;
            if (single < 0 && pair == null) {
                fallbackChar(dst, ch, dst.position);
                return;
            }
            // The switch is written after the lookup, so an unmappable char never changes the
            // script.
            if (wanted != code) {
                dst.writeByte((byte) IsciiEncoding.ATR);
                dst.writeByte((byte) wanted);
                code = wanted;
            }
            if (single >= 0) {
                dst.writeByte((byte) single);
            } else {
                dst.writeByte((byte) pair[0]);
                dst.writeByte((byte) IsciiEncoding.NUKTA);
            }
        }

        /** The ATR code whose block holds the char, preferring the current script for shared blocks. */
        private int scriptOf(char ch) {
            // Clearing the low 7 bits gives the block start, e.g. U+0995 to 0x0980.
            int base = ch & 0xFF80;
            if (IsciiEncoding.scriptBase(code) == base)
                return code;
            for (int c : CODES)
                if (IsciiEncoding.scriptBase(c) == base)
                    return c;
            return -1;
        }

        private static int find(int offset) {
            // Index i stands for byte 0xA1 + i; the zero entries never match because offset 0 is
            // excluded.
            for (int i = 0; i < IsciiEncoding.LETTERS.length; i++)
                if (IsciiEncoding.LETTERS[i] == offset && offset != 0)
                    return 0xA1 + i;
            return -1;
        }

        /**
         * Returns the whole pair; the caller writes its first element and then a nukta.
         */
        private static int[] findNukta(int offset) {
            for (int[] form : IsciiEncoding.NUKTA_FORMS)
                if (form[1] == offset)
                    return form;
            return null;
        }
    }
}
