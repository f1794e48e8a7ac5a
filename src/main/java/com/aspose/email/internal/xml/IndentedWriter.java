package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/**
 * An XML text writer over a stream in the given encoding.
 */
public class IndentedWriter extends RecordWriter {
    public IndentedWriter(Stream stream, StringEncoder encoding) {
        super(stream, settings(encoding));
    }

    private static XmlWriterSettings settings(StringEncoder encoding) {
        XmlWriterSettings settings = new XmlWriterSettings();
        // With a null encoding, RecordWriter falls back to UTF-8.
        settings.setEncoding(encoding);
        return settings;
    }

    public void writeStart() {
        // The declaration is written only once; later calls do nothing.
        writeStartDocument();
    }

    /** Starts an element with a prefix and namespace. */
    public void writeElement(String prefix, String localName, String namespaceUri) {
        writeStartElement(prefix, localName, namespaceUri);
    }

    /** Writes an element holding only text. */
    public void writeChildElement(String localName, String value) {
        // A null or empty value gives an empty element, <name />.
        writeStartElement(localName);
        writeString(value);
        writeEndElement();
    }

    public void writeText(String text) {
        writeString(text);
    }

    public void endElement() {
        writeEndElement();
    }

    /** Ends every open element. */
    public void endDocument() {
        // This also flushes the stream; the writer stays open for more elements.
        finish();
    }
}
