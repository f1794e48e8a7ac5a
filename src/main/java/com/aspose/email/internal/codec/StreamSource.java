package com.aspose.email.internal.codec;

import com.aspose.email.system.io.Stream;

/**
 * Byte-wise reading of a stream, for parsing marker segments.
 */
public class StreamSource {
    private final Stream stream;
    private final byte[] one = new byte[1];

    public StreamSource(Stream stream) {
        this.stream = stream;
    }

    /** The next byte, or -1 at the end. */
    public int read() {
        // The mask makes byte 0xFF read as 255, so -1 only ever means the end.
        return stream.read(one, 0, 1) <= 0 ? -1 : one[0] & 0xFF;
    }

    /** Fills the buffer as far as the data goes; returns the count read. */
    public int read(byte[] buffer) {
        int done = 0;
        // A read may return fewer bytes than asked, so the loop goes on until the first empty
        // read.
        while (done < buffer.length) {
            int n = stream.read(buffer, done, buffer.length - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        return done;
    }
}
