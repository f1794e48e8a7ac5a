/*
 * Escapes characters for HTML output. The caller looks up each character in the escape table and
 * asks mustEscape for characters beyond it, then calls writeEscaped to produce the entity or
 * numeric reference. A surrogate pair is held across two calls, so it comes out as a single
 * reference.
 */
package com.aspose.email;

/** HTML filter: markup chars and the no-break space as entities, other escaped chars as numeric references. */
class CharReferenceFilter extends EncodingFilter {
    private static final byte ESCAPE = 1;
    /**
     * The table length of 161 covers indices 0 through 160, so the no-break space fits. Characters
     * above 160 fall outside the table and are handled only through mustEscape.
     */
    private static final byte[] TABLE = new byte[161];

    static {
        TABLE['&'] = ESCAPE;
        TABLE['<'] = ESCAPE;
        TABLE['>'] = ESCAPE;
        TABLE['"'] = ESCAPE;
        TABLE[160] = ESCAPE;
    }

    private final boolean nonAscii;

    private char highSurrogate;

    CharReferenceFilter() {
        this(false);
    }

    /** @param nonAscii escape every char above ASCII too */
    CharReferenceFilter(boolean nonAscii) {
        this.nonAscii = nonAscii;
    }

    @Override
    boolean escapesNonAscii() {
        return nonAscii;
    }

    @Override
    byte[] getEscapeTable(byte[] mask) {
        // The mask tells the caller which bit of a table entry marks a character that must be
        // escaped.
        mask[0] = ESCAPE;
        return TABLE;
    }

    @Override
    boolean mustEscape(char c) {
        // With nonAscii set, every character from 0x7F up is escaped, including DEL and surrogate
        // halves.
        return nonAscii && c >= 0x7F;
    }

    @Override
    boolean writeEscaped(char c, char[] buffer, int[] position, int limit) {
        String text;
        switch (c) {
            case '&':
                text = "&amp;";
                break;
            case '<':
                text = "&lt;";
                break;
            case '>':
                text = "&gt;";
                break;
            case '"':
                text = "&quot;";
                break;
            case 160:
                text = "&nbsp;";
                break;
            default:
                // A high surrogate writes nothing and is remembered. The following low surrogate
                // then produces one reference for the whole pair: D83D followed by DE00 gives
                // "&#128512;".
                if (Character.isHighSurrogate(c)) {
                    highSurrogate = c;
                    return true;
                }
                int code = c;
                // A low surrogate with no pending high half is written as its own number.
                if (Character.isLowSurrogate(c) && highSurrogate != 0) {
                    code = Character.toCodePoint(highSurrogate, c);
                }
                text = "&#" + code + ";";
                break;
        }
        // When the text does not fit before the limit, nothing is written and false is returned.
        // The position and any pending surrogate stay unchanged, so the same character can be
        // retried.
        if (position[0] + text.length() > limit) {
            return false;
        }
        text.getChars(0, text.length(), buffer, position[0]);
        position[0] += text.length();
        // The pending surrogate is cleared only after a successful write, so a failed attempt
        // keeps the pair intact.
        highSurrogate = 0;
        return true;
    }
}
