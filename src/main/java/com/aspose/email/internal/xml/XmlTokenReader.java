package com.aspose.email.internal.xml;

import com.aspose.email.system.io.Stream;

/**
 * A forward XML node reader (see XmlReader) over a stream.
 */
public class XmlTokenReader extends XmlReader {
    /**
     * Adds nothing to XmlReader; all reading comes from the base class.
     */
    public XmlTokenReader(Stream stream) {
        super(stream);
    }
}
