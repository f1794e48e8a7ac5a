package com.aspose.email.internal.ccitt;

/**
 * One entry of a CCITT lookup table: its type, code length in bits and run length.
 */
public final class CodeEntry {
    /**
     * One shared instance. All its fields are final, so every caller may get the same object.
     */
    private static final CodeEntry INVALID = new CodeEntry(0, 0, 0);

    private final int type;
    private final int bits;
    private final int run;

    private CodeEntry(int type, int bits, int run) {
        this.type = type;
        this.bits = bits;
        this.run = run;
    }

    /** The entry at index code of a table of (type, bits, run) triples. */
    public static CodeEntry find(int[] table, int code) {
        int i = code * 3;
        // A negative code, or one past the last full triple, gives INVALID rather than an
        // exception. With a 6-int table, code 1 reads 3..5 and code 2 is invalid.
        if (code < 0 || i + 2 >= table.length) {
            return INVALID;
        }
        return new CodeEntry(table[i], table[i + 1], table[i + 2]);
    }

    /** An entry of type 0 that takes no bits. */
    public static CodeEntry invalid() {
        return INVALID;
    }

    public int getType() {
        return type;
    }

    public int getBits() {
        return bits;
    }

    public int getRun() {
        return run;
    }
}
