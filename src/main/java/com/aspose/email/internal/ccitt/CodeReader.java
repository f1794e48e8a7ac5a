package com.aspose.email.internal.ccitt;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.system.io.Stream;

/**
 * Reads the bits of fax-coded TIFF strips one strip at a time. With fill order 2 the bits of each
 * byte are taken from the lowest bit up.
 */
public class CodeReader {
    private final Stream input;
    private final long[] offsets;
    private final long[] byteCounts;
    private final int height;
    private final int stripCount;
    private final int rowsPerStrip;
    private final boolean reverseBits;
    private byte[] data = new byte[0];
    private long bitPosition;
    private int stripIndex = -1;

    public CodeReader(Stream input, TiffDataOptions tags, int height, int stripCount, int rowsPerStrip) {
        this.input = input;
        this.offsets = tags.getStripOffsets();
        this.byteCounts = tags.getStripByteCounts();
        this.height = height;
        this.stripCount = stripCount;
        // Keeps every division by rowsPerStrip from dividing by zero.
        this.rowsPerStrip = Math.max(1, rowsPerStrip);
        this.reverseBits = tags.getFillOrder() == 2;
    }

    /** Loads the strip holding the row and returns the first row of that strip. */
    public int seekToRow(int row) {
        // Rows past the last strip map to the last strip. For example, with 8 rows per strip, 3
        // strips and row 30, this gives strip 2 and returns 16.
        int strip = Math.min(row / rowsPerStrip, stripCount - 1);
        load(strip);
        return strip * rowsPerStrip;
    }

    public int getStripIndex() {
        return stripIndex;
    }

    /** The first row of the strip after the one holding the row. */
    public int stripIndexOf(int row) {
        // With 8 rows per strip, row 5 gives 8. The result is capped at the image height.
        return Math.min((row / rowsPerStrip + 1) * rowsPerStrip, height);
    }

    /** The first row of the strip after the loaded one, where the coded data starts afresh. */
    public int getPosition() {
        return (stripIndex + 1) * rowsPerStrip;
    }

    public CodeWord lookup(int bitCount, boolean firstBitLowest) {
        // The bits left in the strip drop below zero once skip passes the end. Zero is what
        // CodeWord.resolve reports as the end of data.
        long left = (long) data.length * 8 - bitPosition;
        return new CodeWord(peekBits(bitCount), bitCount, (int) Math.min(Math.max(left, 0), Integer.MAX_VALUE),
                firstBitLowest);
    }

    /** The next bits, the first in the highest place; bits past the end read as zero. */
    public int peekBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            long p = bitPosition + i;
            int bit = 0;
            if (p < (long) data.length * 8) {
                // The highest bit of each byte is taken first. The reversal in load makes fill
                // order 2 read the lowest bit first.
                bit = (data[(int) (p >> 3)] >> (7 - (int) (p & 7))) & 1;
            }
            value = (value << 1) | bit;
        }
        return value;
    }

    public void skip(int bits) {
        bitPosition += bits;
    }

    /** Moves to the start of the next byte unless already at one. */
    public void align() {
        // For example, 13 becomes 16 and 16 stays 16.
        bitPosition = (bitPosition + 7) & ~7L;
    }

    private void load(int strip) {
        stripIndex = strip;
        // Every strip starts at bit 0 of its own data.
        bitPosition = 0;
        int count = (int) byteCounts[strip];
        data = new byte[count];
        input.seek(offsets[strip], 0);
        int read = 0;
        // A short stream leaves the rest of the array zero, and peekBits reads that as zero bits.
        while (read < count) {
            int n = input.read(data, read, count - read);
            if (n <= 0) {
                break;
            }
            read += n;
        }
        if (reverseBits) {
            for (int i = 0; i < data.length; i++) {
                // Integer.reverse moves the reversed byte to the top 8 bits, and the shift brings
                // it back. For example, 0x01 becomes 0x80.
                data[i] = (byte) (Integer.reverse(data[i] & 0xFF) >>> 24);
            }
        }
    }
}
