package com.aspose.email.internal.imaging;

/**
 * Allocates the byte buffers of pixel writers.
 */
public final class BufferAllocator {
    private BufferAllocator() {
    }

    /** A zeroed buffer of the size; a negative size is an error. */
    public static byte[] allocate(int size) {
        // A size of zero gives an empty array.
        if (size < 0)
            throw new IllegalArgumentException("Buffer size cannot be negative: " + size);
        // New Java arrays are zero-filled, so untouched bytes read as 0.
        return new byte[size];
    }
}
