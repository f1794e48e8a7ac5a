/*
 * Wraps a StAX reader built over the bytes of a memory stream and keeps it positioned on a node
 * the options do not filter out. open builds it and skips to the first such node, advance steps
 * forward with the same filtering, and XmlDocumentWriter reads events directly through getReader.
 * Parser errors from any of these steps surface as XmlException.
 */
package com.aspose.email.internal.ai;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.ByteArrayInputStream;

/**
 * Forward-only XML reader over the content of a memory stream; malformed input raises XmlException.
 */
public final class XmlNodeReader implements IDisposable {
    private final XMLStreamReader reader;
    private final ParserOptions options;

    private XmlNodeReader(XMLStreamReader reader, ParserOptions options) {
        this.reader = reader;
        this.options = options;
    }

    /** Reads the stream from its current position to its end. */
    public static XmlNodeReader open(MemoryStream stream, ParserOptions options) {
        // toArray gives the whole buffer, so the bytes before the current position are excluded
        // through start instead.
        byte[] all = stream.toArray();
        int start = (int) stream.getPosition();
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, options.getAllowDtd());
        // External entities are not resolved, whatever the options say; coalescing makes adjacent
        // text arrive as one event.
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        factory.setProperty(XMLInputFactory.IS_COALESCING, true);
        try {
            XmlNodeReader r = new XmlNodeReader(
                    factory.createXMLStreamReader(new ByteArrayInputStream(all, start, all.length - start)), options);
            r.skipIgnorable();
            return r;
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    XMLStreamReader getReader() {
        return reader;
    }

    /** Moves to the next node that the options keep. */
    void advance() {
        try {
            // At END_DOCUMENT hasNext is false, so repeated calls stay there and isEndOfDocument
            // keeps returning true.
            if (reader.hasNext()) {
                reader.next();
            }
            skipIgnorable();
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    private void skipIgnorable() throws XMLStreamException {
        while (reader.hasNext()) {
            int t = reader.getEventType();
            boolean skip = t == XMLStreamConstants.START_DOCUMENT
                    || t == XMLStreamConstants.DTD
                    || (t == XMLStreamConstants.COMMENT && options.getSkipComments())
                    || ((t == XMLStreamConstants.SPACE || t == XMLStreamConstants.CHARACTERS && reader.isWhiteSpace())
                        && options.getIgnoreWhitespace());
            if (!skip) {
                return;
            }
            reader.next();
        }
    }

    public boolean isEndOfDocument() {
        return reader.getEventType() == XMLStreamConstants.END_DOCUMENT;
    }

    @Override
    public void dispose() {
        try {
            reader.close();
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }
}
