/*
 * Encoder fallback that replaces characters the target encoding cannot represent with short ASCII
 * substitutes taken from getReplacement. For each unencodable character the encoder gets a fresh
 * SafeCharFallbackBuffer and calls fallback. It then pulls characters with getNextChar until that
 * returns char 0. A character with no mapping becomes "?", a surrogate pair always becomes "?",
 * and an empty mapping drops the character.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class SafeCharFallback extends EncoderFallback {

    private static class SafeCharFallbackBuffer extends EncoderFallbackBuffer {
        private String replacement;
        private int position;

        /**
         * Bound that getMaxCharCount reports to the encoder, so every replacement must stay within
         * five characters.
         */
        public static int getMaxReplacementLength() {
            return 5;
        }

        @Override
        public int getRemaining() {
            // With "^2" and one character already taken, one character remains.
            if (replacement != null) {
                return replacement.length() - this.position;
            }
            return 0;
        }

        @Override
        public boolean fallback(char charUnknown, int index) {
            // Each fallback starts a new replacement, which discards any unread part of the
            // previous one.
            this.position = 0;
            replacement = SafeCharFallback.getReplacement(charUnknown);
            if (replacement == null) {
                replacement = "?";
            }
            // Always reports the character as handled, even when the replacement is empty and
            // nothing gets emitted.
            return true;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
            this.position = 0;
            replacement = "?";
            return true;
        }

        @Override
        public char getNextChar() {
            // char 0 marks the end of the current replacement.
            if (replacement == null || position == replacement.length()) {
                return (char) 0;
            }
            return replacement.charAt(position++);
        }

        @Override
        public boolean movePrevious() {
            // Steps back one character so the next getNextChar returns it again.
            if (position > 0) {
                position--;
                return true;
            }
            return false;
        }

        @Override
        public void reset() {
            // After a reset the buffer holds "?" rather than nothing, so getRemaining reports 1.
            replacement = "?";
            position = 0;
        }
    }

    /**
     * A null result means no mapping and the buffer substitutes "?". An empty string means the
     * character is dropped.
     */
    public static String getReplacement(char unicodeChar) {
        switch (unicodeChar) {
            case '\u0082':
            case '\u0091':
            case '\u0092':
                return "'";
            case '\u0083':
                return "";
            case '\u0084':
            case '\u0093':
            case '\u0094':
                return "\"";
            case '\u0085':
                return StringDecoder.decode(new byte[]{});
            case '\u0086':
            case '\u0087':
            case '\u0088':
            case '\u0089':
            case '\u008a':
            case '\u008d':
            case '\u008e':
            case '\u008f':
            case '\u0090':
            case '\u009a':
            case '\u009d':
            case '\u009e':
            case '\u009f':
            case '\u00a1':
            case '\u00a3':
            case '\u00a8':
            case '\u00aa':
            case '\u00ac':
            case '\u00af':
            case '\u00b0':
            case '\u00b1':
            case '\u00b4':
            case '\u00b5':
            case '\u00b6':
            case '\u00ba':
            case '\u00bf':
            case '\u00c0':
            case '\u00c1':
            case '\u00c2':
            case '\u00c3':
            case '\u00c4':
            case '\u00c5':
                // These characters fall through to the same "?" substitute that the default case
                // produces.
                return null;
            case '\u008b':
                return "<";
            case '\u008c':
                return "";
            case '\u0095':
                return "*";
            case '\u0096':
                return "-";
            case '\u0097':
                return "-";
            case '\u0098':
                return "~";
            case '\u0099':
                return StringDecoder.decode(new byte[]{});
            case '\u009b':
                return ">";
            case '\u009c':
                return "";
            case '\u00a0':
                return " ";
            case '\u00a2':
                return "";
            case '\u00a4':
                return "$";
            case '\u00a5':
                return "";
            case '\u00a6':
                return "|";
            case '\u00a7':
            case '\u00b7':
                return "*";
            case '\u00a9':
                return StringDecoder.decode(new byte[]{});
            case '\u00ab':
                return "<";
            case '\u00ad':
                return "";
            case '\u00ae':
                return StringDecoder.decode(new byte[]{});
            case '\u00b2':
                return "^2";
            case '\u00b3':
                return "^3";
            case '\u00b8':
                return ",";
            case '\u00b9':
                return "^1";
            case '\u00bb':
                return ">";
            case '\u00bc':
                return StringDecoder.decode(new byte[]{});
            case '\u00bd':
                return StringDecoder.decode(new byte[]{});
            case '\u00be':
                return StringDecoder.decode(new byte[]{});
            case '\u00c6':
                return "";
            case '\u00e6':
                return "";
            case '\u0132':
                return "";
            case '\u0133':
                return "";
            case '\u0152':
                return "";
            case '\u0153':
                return "";
            case '\u2002':
            case '\u2003':
                return " ";
            case '\u2011':
                return "-";
            case '\u2012':
            case '\u2015':
            case '\u2016':
            case '\u2017':
            case '\u201b':
            case '\u201f':
            case '\u2020':
            case '\u2021':
                return null;
            case '\u2013':
            case '\u2014':
                return "-";
            case '\u2018':
            case '\u2019':
            case '\u201a':
                return "'";
            case '\u201c':
            case '\u201d':
            case '\u201e':
                return "\"";
            case '\u2022':
                return "*";
            case '\u2026':
                return StringDecoder.decode(new byte[]{});
            case '\u2039':
                return "<";
            case '\u203a':
                return ">";
            case '\u20ac':
                return StringDecoder.decode(new byte[]{});
            case '\u2122':
                return StringDecoder.decode(new byte[]{});
            case '\u2639':
                return ":(";
            // The two face symbols map to ASCII emoticons.
            case '\u263a':
                return ":)";
            default:
                return null;
        }
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new SafeCharFallbackBuffer();
    }

    @Override
    public int getMaxCharCount() {
        return SafeCharFallbackBuffer.getMaxReplacementLength();
    }
}
