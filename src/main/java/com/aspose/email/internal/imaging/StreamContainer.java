package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.Stream;

/**
 * A writer over a stream that remembers where it started, so the data it wrote can be written
 * again from there.
 */
public class StreamContainer {
    private final Stream stream;
    private final long start;

    public StreamContainer(Stream stream) {
        if (stream == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        this.stream = stream;
        // A stream that cannot seek records 0 as its start, and reset does nothing for it.
        this.start = stream.canSeek() ? stream.getPosition() : 0;
    }

    public Stream getStream() {
        return stream;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    /**
     * Passes straight to the stream and can cut off data written since start.
     */
    public void setLength(long length) {
        stream.setLength(length);
    }

    /** Moves back to where the container started. */
    public void reset() {
        if (stream.canSeek())
            stream.setPosition(start);
    }

    public void write(byte[] data, int offset, int count) {
        stream.write(data, offset, count);
    }

    public void writeBytes(byte[] data) {
        write(data, 0, data.length);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    /** Writes out what the stream buffers; the stream itself stays open. */
    public void dispose() {
        // Only flushes; the caller still owns the stream and must close it.
        stream.flush();
    }
}
