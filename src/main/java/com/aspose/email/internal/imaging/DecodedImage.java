package com.aspose.email.internal.imaging;

/**
 * Rows of decompressed sample bytes of one strip.
 */
public class DecodedImage {
    private final byte[] data;
    private final int rowCount;

    /**
     * The array is kept as given, with no copy and no check against rowCount.
     */
    public DecodedImage(byte[] data, int rowCount) {
        this.data = data;
        this.rowCount = rowCount;
    }

    public byte[] getData() {
        return data;
    }

    public int getRowCount() {
        return rowCount;
    }
}
