package com.aspose.email.internal.io;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/**
 * A binary reader that can look at the next byte without consuming it.
 */
public class BinaryStreamReader extends BinaryReader {
    public BinaryStreamReader(Stream stream) {
        super(stream);
    }

    public BinaryStreamReader(Stream stream, StringEncoder encoding) {
        super(stream, encoding);
    }

    public Stream getStream() {
        return getBaseStream();
    }

    /** Returns the next byte (0-255) without moving, or -1 at the end of the stream. */
    public int peek() {
        Stream stream = getBaseStream();
        long position = stream.getPosition();
        // The saved position is restored even at the end, where -1 comes back, so the stream must
        // allow setting its position.
        int b = stream.readByte();
        stream.setPosition(position);
        return b;
    }
}
