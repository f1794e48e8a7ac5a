package com.aspose.email;

/** A byte buffer that grows as bytes are written (the line buffer of header writers). */
class GrowableByteBuffer {
    private byte[] buffer;
    private int length;

    GrowableByteBuffer() {
        this(256);
    }

    GrowableByteBuffer(int capacity) {
        // A capacity below 16 is raised to 16, so 0 gives 16.
        buffer = new byte[Math.max(16, capacity)];
    }

    private void ensure(int extra) {
        if (length + extra > buffer.length) {
            // The buffer doubles, or grows to the exact size when doubling is not enough. For
            // example, a 256-byte buffer holding 250 bytes that gets 600 more grows to 850.
            byte[] bigger = new byte[Math.max(buffer.length * 2, length + extra)];
            System.arraycopy(buffer, 0, bigger, 0, length);
            buffer = bigger;
        }
    }

    /** The internal array; the first getLength() bytes are valid. */
    byte[] getBuffer() {
        // This is not a copy. After a write that grows the buffer, a reference held earlier points
        // at the old array.
        return buffer;
    }

    int getLength() {
        return length;
    }

    /**
     * The array is kept, and old bytes remain until they are overwritten.
     */
    void reset() {
        length = 0;
    }

    void writeByte(byte b) {
        ensure(1);
        buffer[length++] = b;
    }

    void writeBytes(byte[] bytes) {
        writeBytes(bytes, 0, bytes.length);
    }

    void writeBytes(byte[] bytes, int offset, int count) {
        ensure(count);
        System.arraycopy(bytes, offset, buffer, length, count);
        length += count;
    }

    /** Writes the characters as single bytes (header text is ASCII; others keep their low byte). */
    void writeString(String text) {
        writeAsciiRange(text, 0, text.length());
    }

    void writeAsciiRange(String text, int start, int count) {
        ensure(count);
        for (int i = 0; i < count; i++) {
            // For example, 'é' (0xE9) is written as 0xE9, while '€' (U+20AC) is written as 0xAC.
            buffer[length++] = (byte) text.charAt(start + i);
        }
    }

    byte[] toArray() {
        byte[] result = new byte[length];
        System.arraycopy(buffer, 0, result, 0, length);
        return result;
    }
}
