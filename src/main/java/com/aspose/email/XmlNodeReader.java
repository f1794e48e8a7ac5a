package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Forward-only reader of XML service responses: the reader of {@link ProtoReader} with the
 * steps the response parsers use to enter a section and to find its end.
 */
class XmlNodeReader extends ProtoReader {
    /** Node type of "no node" (before the first read). */
    private static final int NONE = 0;
    private static final int ELEMENT = 1;

    XmlNodeReader(Stream stream) {
        super(stream);
    }

    /** Moves to the next start element, which must have the given name (the end of the document is an error). */
    void readStartElement(int protocol, String name) {
        // Nodes other than elements are passed over. The loop also ends on NONE, and the name
        // check then judges whatever node it stopped on.
        do {
            advance();
        } while (getNodeType() != ELEMENT && getNodeType() != NONE);
        expectStartElementOf(protocol, name);
    }
}
