package com.aspose.email.internal.ai;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * XML writer whose output goes to a text writer: the markup is produced into a buffer and handed to the
 * text writer on each flush. It can copy nodes from an XmlNodeReader.
 */
public class XmlDocumentWriter extends RecordWriter {
    private final TextWriter target;
    private final MemoryStream buffer;
    /**
     * Counts the bytes of the buffer already handed to the target; flush passes on only the bytes
     * after them.
     */
    private int transferred;

    public XmlDocumentWriter(TextWriter target) {
        this(target, new MemoryStream());
    }

    /**
     * Taking the buffer as an argument lets one instance reach both super and the buffer field,
     * since nothing can run before super.
     */
    private XmlDocumentWriter(TextWriter target, MemoryStream buffer) {
        super(buffer, null);
        this.target = target;
        this.buffer = buffer;
    }

    /** Starts the document with the XML declaration (the standalone flag is not written). */
    public void writeStart(int standalone) {
        writeStartDocument();
    }

    /** Writes text as it is, after the markup written so far. */
    public void writeLine(String text) {
        // Flushing first puts the buffered markup ahead of the text in the target.
        flush();
        target.write(text);
    }

    @Override
    public void flush() {
        super.flush();
        byte[] all = buffer.toArray();
        if (all.length > transferred) {
            // Only the new slice goes out: if 10 bytes were handed over and the buffer now holds
            // 25, bytes 10 to 24 are decoded as UTF-8 and transferred becomes 25.
            target.write(new String(all, transferred, all.length - transferred, StandardCharsets.UTF_8));
            transferred = all.length;
        }
    }

    /** Copies the reader's current node, with its subtree, and moves the reader past it. */
    public void writeNode(XmlNodeReader source, boolean defaultAttributes) {
        XMLStreamReader r = source.getReader();
        switch (r.getEventType()) {
            case XMLStreamConstants.START_ELEMENT: {
                // depth counts the open copied elements. The loop ends just after the end element
                // that closes the first one, leaving the reader on the node after it or at the end
                // of the document.
                int depth = 0;
                do {
                    int t = r.getEventType();
                    if (t == XMLStreamConstants.START_ELEMENT) {
                        depth++;
                        String prefix = r.getPrefix();
                        // Names keep their prefix as written, and namespace declarations go out as
                        // xmlns attributes.
                        writeStartElement((prefix == null || prefix.length() == 0 ? "" : prefix + ":") + r.getLocalName());
                        for (int i = 0; i < r.getNamespaceCount(); i++) {
                            String p = r.getNamespacePrefix(i);
                            writeAttribute(p == null || p.length() == 0 ? "xmlns" : "xmlns:" + p, r.getNamespaceURI(i));
                        }
                        for (int i = 0; i < r.getAttributeCount(); i++) {
                            String p = r.getAttributePrefix(i);
                            writeAttribute((p == null || p.length() == 0 ? "" : p + ":") + r.getAttributeLocalName(i),
                                    r.getAttributeValue(i));
                        }
                    } else if (t == XMLStreamConstants.END_ELEMENT) {
                        depth--;
                        writeEndElement();
                    } else if (t == XMLStreamConstants.CHARACTERS || t == XMLStreamConstants.CDATA
                            || t == XMLStreamConstants.SPACE) {
                        writeString(r.getText());
                    }
                    source.advance();
                } while (depth > 0 && !source.isEndOfDocument());
                break;
            }
            case XMLStreamConstants.CHARACTERS:
            case XMLStreamConstants.CDATA:
            case XMLStreamConstants.SPACE:
                writeString(r.getText());
                source.advance();
                break;
            // Other nodes, such as comments and processing instructions, are passed over and not
            // written, here and inside a copied subtree.
            default:
                source.advance();
                break;
        }
    }

    /** Ends the open elements and hands the rest of the output to the text writer. */
    @Override
    public void dispose() {
        super.dispose();
        // Flushing after super.dispose hands over the closing markup it writes.
        flush();
    }
}
