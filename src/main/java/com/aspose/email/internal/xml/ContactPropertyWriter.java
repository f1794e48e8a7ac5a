package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/**
 * The XML writer of a contact's properties: an XmlTextWriter that also opens elements in a namespace.
 */
public class ContactPropertyWriter extends XmlTextWriter {
    public ContactPropertyWriter(Stream stream, StringEncoder encoding) {
        super(stream, encoding);
    }

    /** Starts an element in the namespace (the two-argument WriteStartElement). */
    public void writeStartChildElement(String localName, String namespaceUri) {
        // With a null prefix the element is unprefixed, and namespaceUri is its default namespace.
        writeStartElement(null, localName, namespaceUri);
    }
}
