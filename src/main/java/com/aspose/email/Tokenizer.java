/*
 * Splits a string into tokens separated by a set of delimiter characters, optionally returning
 * each delimiter as a one-character token. `position` is the single cursor shared by `nextToken`
 * and `readToken`; `hasMoreTokens` runs a trial read and then restores it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;

class Tokenizer {
    private final char[] input;
    /**
     * Used by the one-argument constructor and replaced by the `delimiters` argument of the
     * others.
     */
    private char[] delimiters = StringHelper.toCharArray(StringDecoder.decode(new byte[] {}));
    private boolean returnDelimiters;
    /**
     * Index into `input`, cast to int on every access.
     */
    private long position;

    public Tokenizer(String input) {
        Arguments.requireNotNull(input, StringDecoder.decode(new byte[] {}));
        this.input = StringHelper.toCharArray(input);
    }

    public Tokenizer(String input, String delimiters) {
        this(input);
        Arguments.requireNotNull(delimiters, StringDecoder.decode(new byte[] {}));
        this.delimiters = StringHelper.toCharArray(delimiters);
    }

    public Tokenizer(String input, String delimiters, boolean returnDelimiters) {
        this(input, delimiters);
        this.returnDelimiters = returnDelimiters;
    }

    /**
     * For "a,,b" with delimiter ",", this yields "a", "b" and then null. With `returnDelimiters`
     * it yields "a", ",", ",", "b".
     */
    public final String nextToken() {
        String token;
        if (position == input.length) {
            return null;
        }

        // if next char is a delimeter
        if ((Array.indexOf(Array.boxing(delimiters), input[((int)position)]) != -1) && returnDelimiters) {
            // Concatenating "" with the char makes a one-character string, and the cursor moves
            // past it.
            return StringHelper.concat(new Object[] {"", input[((int)position++)]});
        }

        token = readToken(delimiters);
        return token;
    }

    /**
     * Skips leading terminal characters, then collects characters up to the next terminal or the
     * end of input.
     */
    private String readToken(char[] terminals) {
        TextBuilder buff;
        long start;
        buff = new TextBuilder();
        start = position;
        // skip blanks
        while (Array.indexOf(Array.boxing(terminals), input[((int)position)]) != -1) {
            // When only terminals remain, the cursor goes back to `start` and null is returned, so
            // repeated calls keep returning null.
            if (++position == input.length) {
                position = start;
                return null;
            }
        }

        while (Array.indexOf(Array.boxing(terminals), input[((int)position)]) == -1) {
            buff.append(input[((int)position)]);
            // Stops at the end so that `input` is never indexed past its length.
            if (++position == input.length) {
                break;
            }
        }

        return buff.toString();
    }

    public final boolean hasMoreTokens() {
        // The cursor is restored in `finally`, so the check does not consume the token it found.
        // With `returnDelimiters`, a trailing delimiter counts as a token.
        long start = position;

        try {
            String token = nextToken();
            return token != null;
        } finally {
            position = start;
        }
    }
}
