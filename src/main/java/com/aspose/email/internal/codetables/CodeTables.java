package com.aspose.email.internal.codetables;

/**
 * CCITT code lookup tables indexed by the next bits of the data, the first bit read in the lowest
 * bit of the index. Each entry is three ints: type, code length in bits and run. Types: 1 pass,
 * 2 horizontal, 3 vertical 0, 4 vertical right, 5 vertical left, 6 extension, 7 white
 * terminating, 8 black terminating, 9 white make-up, 10 black make-up, 11 shared make-up,
 * 12 end of line or no valid code.
 */
public final class CodeTables {
    private static final int WHITE_BITS = 12;
    private static final int BLACK_BITS = 13;
    private static final int[] WHITE = build(com.aspose.email.internal.ccitt.CodeTables.whiteRunTable, WHITE_BITS, 7, 9);
    private static final int[] BLACK = build(com.aspose.email.internal.ccitt.CodeTables.blackRunTable, BLACK_BITS, 8, 10);

    private CodeTables() {
    }

    /** The two-dimensional mode codes, indexed by 7 bits. */
    public static int[] getModeCodes() {
        return com.aspose.email.internal.ccitt.CodeTables.modeTable;
    }

    /** White run codes, indexed by 12 bits. */
    public static int[] getWhiteCodes() {
        return WHITE;
    }

    /** Black run codes, indexed by 13 bits. */
    public static int[] getBlackCodes() {
        return BLACK;
    }

    /**
     * Spreads the (bits, code, run) triples of a run-code list over every index whose low bits
     * are the code read first bit first. Runs below 64 terminate, up to 1728 are the colour's
     * make-up codes, above are the shared make-up codes; run -1 is end of line and -2 fill.
     */
    private static int[] build(int[] codes, int indexBits, int terminating, int makeUp) {
        int size = 1 << indexBits;
        int[] table = new int[size * 3];
        for (int i = 0; i < size; i++) {
            table[i * 3] = 12;
        }
        for (int i = 0; i + 2 < codes.length; i += 3) {
            int bits = codes[i];
            int code = codes[i + 1];
            int run = codes[i + 2];
            int type;
            int length = bits;
            if (run == -1) {
                type = 12;
            } else if (run < 0) {
                type = 12;
                length = 0;
            } else if (run < 64) {
                type = terminating;
            } else if (run <= 1728) {
                type = makeUp;
            } else {
                type = 11;
            }
            int reversed = reverse(code, bits);
            for (int high = 0; high < (1 << (indexBits - bits)); high++) {
                int index = reversed | (high << bits);
                table[index * 3] = type;
                table[index * 3 + 1] = length;
                table[index * 3 + 2] = Math.max(run, 0);
            }
        }
        return table;
    }

    private static int reverse(int value, int bits) {
        int result = 0;
        for (int i = 0; i < bits; i++) {
            result = (result << 1) | ((value >> i) & 1);
        }
        return result;
    }
}
