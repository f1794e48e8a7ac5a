/*
 * Wraps a growable byte buffer under the names the header writer uses. Each method only forwards
 * to one inherited call: appending bytes, text or an ASCII range, reading the length, or
 * resetting.
 */
package com.aspose.email;

/** Line buffer of the MIME header writer. */
class ByteBuffer extends GrowableByteBuffer {
    ByteBuffer() {
    }

    void appendBytes(byte[] bytes) {
        writeBytes(bytes);
    }

    void appendText(String text) {
        writeString(text);
    }

    void appendTextRange(String text, int start, int count) {
        writeAsciiRange(text, start, count);
    }

    int getCount() {
        return getLength();
    }

    void clear() {
        reset();
    }
}
