package com.aspose.email;

/** Character classes used while scanning attribute values and style text. */
final class CharClasses {
    static final int WHITESPACE = 1;
    static final int LETTER = 2;
    static final int DIGIT = 4;
    static final int OTHER = 8;

    private CharClasses() {
    }

    /** The class of a char. */
    static int classOf(char c) {
        // Whitespace is tested first, so each char gets exactly one class.
        if (isWhitespace(c))
            return WHITESPACE;
        if (Character.isLetter(c))
            return LETTER;
        // Only ASCII 0 to 9 count as DIGIT; other Unicode digits get OTHER.
        if (c >= '0' && c <= '9')
            return DIGIT;
        return OTHER;
    }

    /** True for the letter class. */
    static boolean isLetterClass(int charClass) {
        // The classes are single bits, so a mask test also works on combined classes.
        return (charClass & LETTER) != 0;
    }

    /** True for the white space of markup and style text: space, tab, CR, LF and form feed. */
    static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f';
    }
}
