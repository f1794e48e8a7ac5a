package com.aspose.email.internal.imaging;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Reads the bytes of a stream from its current position on, as a java.io.InputStream.
 */
public class ByteStream implements IDisposable {
    private Stream stream;

    public ByteStream(Stream stream) {
        this.stream = stream;
    }

    /** The next byte, or -1 at the end (or once disposed). */
    public int read() {
        if (stream == null) {
            return -1;
        }
        byte[] one = new byte[1];
        // A count of 0 or less from the stream means the end.
        return stream.read(one, 0, 1) <= 0 ? -1 : one[0] & 0xFF;
    }

    public InputStream asInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return ByteStream.this.read();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                // After dispose the reader reports the end rather than failing.
                if (stream == null) {
                    return -1;
                }
                // InputStream requires 0 for an empty request, while a stream read of 0 bytes
                // would map to -1.
                if (len == 0) {
                    return 0;
                }
                int n = stream.read(b, off, len);
                // The stream's 0 at the end becomes InputStream's -1.
                return n <= 0 ? -1 : n;
            }
        };
    }

    /** Lets go of the stream, which stays open for its owner. */
    @Override
    public void dispose() {
        // Only the reference is dropped; the stream is not closed.
        stream = null;
    }
}
