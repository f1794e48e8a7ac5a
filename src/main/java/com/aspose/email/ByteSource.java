package com.aspose.email;

/**
 * Represents mechanism for reading data from various sources.
 *
 */
abstract class ByteSource extends ReferenceCounter {
    /**
     * When implemented in a derived class, reads a sequence of bytes from
     * current stream and advances the position within the
     * stream by the number of bytes read.
     *
     * @param position The position.
     * @param buffer The buffer.
     * @param offset The offset in <paramref name="buffer"/> at which to begin
     *        storing the data read from the current stream.
     * @param count The maximum number of bytes to read from the current stream.
     * @return total number of bytes read into the buffer. This can be less than
     *         the number of bytes requested if necessary or if
     *         the end of the stream.
     */
    abstract int readAt(long position, byte[] buffer, int offset, int count);

    /**
     * When implemented in a derived class, gets the length in bytes of the
     * data.
     *
     * @return A long value representing the length of the stream in bytes.
     */
    abstract long getLength();

}
