package com.aspose.email.internal.io;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/**
 * A binary writer that exposes the stream it writes to.
 */
public class BinaryStreamWriter extends BinaryWriter {
    public BinaryStreamWriter(Stream stream) {
        super(stream);
    }

    public BinaryStreamWriter(Stream stream, StringEncoder encoding) {
        super(stream, encoding);
    }

    /**
     * The same stream as getBaseStream; closing this writer closes it too.
     */
    public Stream getStream() {
        return getBaseStream();
    }
}
