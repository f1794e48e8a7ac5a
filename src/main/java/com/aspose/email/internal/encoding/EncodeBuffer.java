package com.aspose.email.internal.encoding;

/**
 * The output of a char encoder: bytes go into an array, or are only counted when there is none.
 * position is the number of bytes written so far.
 */
public class EncodeBuffer {
    private final byte[] bytes;
    private final int start;
    /**
     * Counts from start and grows even when there is no array, so counting and writing give the
     * same total.
     */
    public int position;

    /** A buffer that only counts bytes. */
    public EncodeBuffer() {
        this(null, 0);
    }

    public EncodeBuffer(byte[] bytes, int start) {
        this.bytes = bytes;
        this.start = start;
    }

    public void writeByte(byte value) {
        if (bytes != null) {
            // Throws before storing, so position stays equal to the number of bytes actually
            // written.
            if (start + position >= bytes.length) {
                throw new com.aspose.email.system.exceptions.ArgumentException(
                        "The output byte buffer is too small to contain the encoded data.", "bytes");
            }
            bytes[start + position] = value;
        }
        position++;
    }
}
