package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/**
 * An XML writer over a stream in a given encoding (System.Xml.XmlTextWriter).
 */
public class XmlTextWriter extends RecordWriter {
    /** Formatting: 0 none, 1 indented. */
    public static final int FORMATTING_INDENTED = 1;

    /**
     * The encoding is passed to the base constructor through the settings object; indentation
     * starts off.
     */
    public XmlTextWriter(Stream stream, StringEncoder encoding) {
        super(stream, settings(encoding));
    }

    /**
     * Static because it runs inside the super(...) argument, before the instance exists.
     */
    private static XmlWriterSettings settings(StringEncoder encoding) {
        XmlWriterSettings settings = new XmlWriterSettings();
        settings.setEncoding(encoding);
        return settings;
    }

    public void setFormatting(int formatting) {
        // Only 1 turns indentation on; 0, 2 or any other value turns it off.
        indent = formatting == FORMATTING_INDENTED;
    }

    /** Writes an attribute with a prefix and namespace (the four-argument WriteAttributeString). */
    public void writeQualifiedAttribute(String prefix, String localName, String namespaceUri, String value) {
        writeAttributeString(prefix, localName, namespaceUri, value);
    }

    /** Writes an element holding only text (an empty element when the value is null). */
    public void writeElementString(String prefix, String localName, String value) {
        // A null namespace is passed, so only the prefix and local name are given.
        writeStartElement(prefix, localName, null);
        writeString(value);
        writeEndElement();
    }
}
