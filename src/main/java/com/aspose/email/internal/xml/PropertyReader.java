package com.aspose.email.internal.xml;

import com.aspose.email.system.io.Stream;

/**
 * A forward XML node reader (see XmlReader) over a stream.
 */
public class PropertyReader extends XmlReader {
    /**
     * Reading, buffering and closing the stream are left to XmlReader.
     */
    public PropertyReader(Stream stream) {
        super(stream);
    }
}
