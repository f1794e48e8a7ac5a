package com.aspose.email.internal.ccitt;

/**
 * The next bits of coded data as a table index. Status 0: bits were there (missing ones at the
 * end of the data read as zero); status 2: the data is used up, message tells so.
 */
public final class CodeWord {
    public int code;
    public int status;
    public String message;

    private final int bits;
    private final int bitCount;
    private final int available;
    private final boolean firstBitLowest;

    CodeWord(int bits, int bitCount, int available, boolean firstBitLowest) {
        this.bits = bits;
        this.bitCount = bitCount;
        this.available = available;
        this.firstBitLowest = firstBitLowest;
    }

    /** Works out code and status from the bits that were looked up. */
    public CodeWord resolve() {
        // available is the number of bits left in the strip. Zero or less means the data is used
        // up.
        if (available <= 0) {
            status = 2;
            code = 0;
            message = "Unexpected end of the coded data.";
            return this;
        }
        status = 0;
        message = null;
        // The lowest bitCount bits are mirrored. For example, 3 bits 110 become 011.
        if (firstBitLowest) {
            int reversed = 0;
            for (int i = 0; i < bitCount; i++) {
                reversed = (reversed << 1) | ((bits >> i) & 1);
            }
            code = reversed;
        } else {
            code = bits;
        }
        return this;
    }
}
