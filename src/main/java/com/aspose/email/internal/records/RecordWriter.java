package com.aspose.email.internal.records;

import com.aspose.email.system.io.Stream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes a record document as UTF-8 XML to a stream: elements, their fields (attributes) and
 * ready-made content. Output is buffered until flush or close.
 */
public class RecordWriter {
    private final Stream stream;
    private final StringBuilder buffer = new StringBuilder();
    private final Deque<String> open = new ArrayDeque<String>();
    private boolean startTagOpen;
    private boolean closed;

    private RecordWriter(Stream stream) {
        this.stream = stream;
    }

    public static RecordWriter create(Stream stream) {
        if (stream == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        return new RecordWriter(stream);
    }

    public void writeStartElement(String name) {
        closeStartTag();
        buffer.append('<').append(name);
        open.push(name);
        startTagOpen = true;
    }

    /** Writes a field of the element just started. */
    public void writeField(String name, String value) {
        if (!startTagOpen)
            throw new com.aspose.email.system.exceptions.InvalidOperationException("A field can only follow a start element.");
        buffer.append(' ').append(name).append("=\"").append(escape(value == null ? "" : value, true)).append('"');
    }

    /** Writes markup as it is, inside the current element. */
    public void writeContent(String content) {
        closeStartTag();
        if (content != null)
            buffer.append(content);
    }

    public void writeEndElement() {
        if (open.isEmpty())
            throw new com.aspose.email.system.exceptions.InvalidOperationException("No element is open.");
        String name = open.pop();
        if (startTagOpen) {
            buffer.append("/>");
            startTagOpen = false;
        } else {
            buffer.append("</").append(name).append('>');
        }
    }

    public void flush() {
        if (buffer.length() > 0) {
            byte[] bytes = buffer.toString().getBytes(StandardCharsets.UTF_8);
            stream.write(bytes, 0, bytes.length);
            buffer.setLength(0);
        }
        stream.flush();
    }

    /** Ends the open elements and writes out what is buffered; the stream stays open. */
    public void close() {
        if (closed)
            return;
        while (!open.isEmpty())
            writeEndElement();
        flush();
        closed = true;
    }

    private void closeStartTag() {
        if (startTagOpen) {
            buffer.append('>');
            startTagOpen = false;
        }
    }

    private static String escape(String text, boolean attribute) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
