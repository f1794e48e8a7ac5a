package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.Stream;

/**
 * Writes bytes to a stream for the image encoders.
 */
public class StreamWriter {
    private final Stream stream;

    public StreamWriter(Stream stream) {
        // A null stream fails here rather than at the first write.
        if (stream == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public void write(byte[] data, int offset, int count) {
        stream.write(data, offset, count);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    /** Writes out what is buffered; the stream stays open. */
    public void close() {
        stream.flush();
    }

    /**
     * Same as close: both only flush.
     */
    public void dispose() {
        close();
    }
}
