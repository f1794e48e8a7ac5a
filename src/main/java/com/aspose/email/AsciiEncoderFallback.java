/*
 * Supplies an encoder fallback that writes exactly one ASCII char for each char the ASCII encoder
 * cannot encode: the encoder asks for a Buffer, hands it the unencodable char through fallback,
 * then drains it with getNextChar.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

import java.text.Normalizer;

/** Encoder fallback for US-ASCII: a letter with accents becomes its base letter, anything else '?'. */
class AsciiEncoderFallback extends EncoderFallback {
    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new Buffer();
    }

    @Override
    public int getMaxCharCount() {
        return 1;
    }

    /** The ASCII stand-in of a char: the base letter of its canonical decomposition, or '?'. */
    static char replacementOf(char c) {
        // NFD splits a precomposed letter into its base and combining marks, so 'é' becomes 'e'
        // plus U+0301 and charAt(0) yields 'e'.
        String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
        char base = decomposed.charAt(0);
        // Only printable ASCII passes: a control char, or a char with no decomposition such as
        // 'ß', becomes '?'.
        return base < 0x80 && base >= 0x20 ? base : '?';
    }

    private static final class Buffer extends EncoderFallbackBuffer {
        private char replacement;
        private int remaining;

        @Override
        public boolean fallback(char charUnknown, int index) {
            replacement = replacementOf(charUnknown);
            remaining = 1;
            return true;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
            // A surrogate pair is never decomposed and always becomes a single '?'.
            replacement = '?';
            remaining = 1;
            return true;
        }

        @Override
        public char getNextChar() {
            // Each fallback yields one char; once it has been read, further calls return '\0'.
            if (remaining == 0) {
                return '\0';
            }
            remaining--;
            return replacement;
        }

        @Override
        public boolean movePrevious() {
            // Movement back is possible only after the one char was read, and it restores exactly
            // that char.
            if (remaining == 0) {
                remaining = 1;
                return true;
            }
            return false;
        }

        @Override
        public int getRemaining() {
            return remaining;
        }
    }
}
