package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Represents mechanism for reading data from a {@see Stream}.
 *
 */
class StreamByteSource extends ByteSource {
    private final boolean ownsStream;
    private Stream stream;

    public StreamByteSource(Stream stream, boolean ownsStream) {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    @Override
    protected void onZero() {
        if (ownsStream) {
            stream.close();
        }

        stream = null;

        super.onZero();
    }

    /**
     * Reads a sequence of bytes from the data source.
     *
     * @param position The stream position to start from.
     * @param buffer The buffer.
     * @param offset The offset in <paramref name="buffer"/> at which to begin
     *        storing the data read from the data source.
     * @param count The maximum number of bytes to read from the data source.
     * @return total number of bytes read into the buffer. This can be less than
     *         the number of bytes requested if not enough data available or the
     *         end of the data has been reached.
     */
    @Override
    int readAt(long position, byte[] buffer, int offset, int count) {
        stream.setPosition(position);
        return stream.read(buffer, offset, count);
    }

    /**
     * Gets the amount of data that can be read from the data source.
     *
     * @return A long value representing the amount of data exposed by the data
     *         source.
     */
    @Override
    long getLength() {
        return stream.getLength();
    }

}
