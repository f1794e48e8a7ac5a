package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/**
 * Labels items with letters of the alphabet (a-z unless another is set): a, b, ... z, aa,
 * ab, ... like spreadsheet columns.
 */
class LetterTextGenerator extends TextGenerator {
    private static final String DEFAULT_ALPHABET = "abcdefghijklmnopqrstuvwxyz";
    private int next = -1;

    @Override
    public String decorate(String value) {
        TextBuilder builder = new TextBuilder();
        builder.append(nextToken());
        builder.append(' ');
        builder.append(value);
        return builder.toString();
    }

    @Override
    protected String nextToken() {
        // The first call starts from start; later calls continue from there.
        if (next < 0) {
            next = start;
        }
        // A null or empty alphabet falls back to a-z.
        String letters = alphabet == null || alphabet.length() == 0 ? DEFAULT_ALPHABET : alphabet;
        int n = next++;
        StringBuilder sb = new StringBuilder();
        do {
            sb.insert(0, letters.charAt(n % letters.length()));
            // The -1 makes the sequence continue past z to aa. With 26 letters, n=26 gives "aa"
            // and n=27 gives "ab".
            n = n / letters.length() - 1;
        } while (n >= 0);
        return sb.toString();
    }
}
