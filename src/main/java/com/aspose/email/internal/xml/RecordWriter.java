/*
 * Streams XML text to a Stream through a Writer whose charset comes from the settings' encoding,
 * with UTF-8 as the fallback. A stack of frames, one per open element, records each element's
 * name, the namespace pairs it declared and whether it received child elements or text; these
 * drive indentation and end tags. After a start element the tag is left open for attributes until
 * content, a child or the end closes it. The declaration is written before the first element, and
 * close ends all open elements and flushes.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Writes an XML document to a stream, element by element. Namespace declarations are written
 * where a prefix is first used in scope.
 */
public class RecordWriter implements IDisposable {
    /**
     * Per-element state: the qualified name used in the end tag, the prefix/URI pairs declared on
     * this element, and flags that decide where indentation newlines go.
     */
    private static final class Frame {
        final String name;
        final List<String[]> declared = new ArrayList<String[]>();
        boolean hasChildElements;
        boolean hasText;

        Frame(String name) {
            this.name = name;
        }
    }

    private final Writer out;
    boolean indent; // set by XmlTextWriter.setFormatting
    private final Charset charset;
    private final Deque<Frame> open = new ArrayDeque<Frame>();
    /**
     * True between writing "<name" and writing the closing ">" or " />"; attributes are accepted
     * only while it is true.
     */
    private boolean startTagOpen;
    private boolean declarationWritten;
    private boolean closed;

    protected RecordWriter(Stream stream, XmlWriterSettings settings) {
        // Without settings there is no indentation and UTF-8 is used.
        this.indent = settings != null && settings.getIndent();
        Charset cs = StandardCharsets.UTF_8;
        if (settings != null && settings.getEncoding() != null) {
            try {
                // An unknown or unsupported web name makes Charset.forName throw, and the writer
                // falls back to UTF-8, which the declaration then names.
                cs = Charset.forName(settings.getEncoding().getWebName());
            } catch (RuntimeException e) {
                cs = StandardCharsets.UTF_8;
            }
        }
        this.charset = cs;
        this.out = new OutputStreamWriter(stream.toOutputStream(), cs);
    }

    public static RecordWriter create(Stream stream) {
        return new RecordWriter(stream, null);
    }

    public static RecordWriter create(Stream stream, XmlWriterSettings settings) {
        return new RecordWriter(stream, settings);
    }

    private void raw(String text) {
        try {
            out.write(text);
        } catch (java.io.IOException e) {
            // Checked I/O failures are rethrown as the library's IOException type, keeping the
            // original exception as the cause.
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }

    private void closeStartTag() {
        if (startTagOpen) {
            raw(">");
            startTagOpen = false;
        }
    }

    /**
     * Two spaces per level; a child of the root is written at depth 1, so it gets two spaces.
     */
    private void newLine(int depth) {
        raw("\n");
        for (int i = 0; i < depth; i++) {
            raw("  ");
        }
    }

    /**
     * ArrayDeque iterates from the head, where push adds, so frames are searched innermost first
     * and the nearest declaration of the prefix wins; null means it is not bound in scope.
     */
    private String lookupPrefix(String prefix) {
        for (Frame f : open) {
            for (String[] d : f.declared) {
                if (d[0].equals(prefix)) {
                    return d[1];
                }
            }
        }
        return null;
    }

    /** Writes the XML declaration, once, before the first element. */
    public void writeStartDocument() {
        if (!declarationWritten) {
            // The charset name is lowercased with the root locale, so UTF-8 is written as utf-8.
            raw("<?xml version=\"1.0\" encoding=\"" + charset.name().toLowerCase(java.util.Locale.ROOT) + "\"?>");
            declarationWritten = true;
            if (indent) {
                raw("\n");
            }
        }
    }

    public void writeStartElement(String localName) {
        writeStartElement(null, localName, null);
    }

    public void writeStartElement(String prefix, String localName, String namespaceUri) {
        if (closed) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("The writer is closed.");
        }
        writeStartDocument();
        closeStartTag();
        Frame parent = open.peek();
        if (parent != null) {
            parent.hasChildElements = true;
        }
        // Children are indented only while the parent holds no text, so mixed content gets no
        // added whitespace; the root itself gets no leading newline here.
        if (indent && parent != null && !parent.hasText) {
            newLine(open.size());
        }
        String p = prefix == null ? "" : prefix;
        String name = p.length() == 0 ? localName : p + ":" + localName;
        Frame frame = new Frame(name);
        raw("<" + name);
        startTagOpen = true;
        if (namespaceUri != null) {
            String inScope = lookupPrefix(p);
            // A declaration is written only when enclosing elements do not already bind this
            // prefix to this URI, so nested elements in one default namespace declare xmlns once.
            if (!namespaceUri.equals(inScope)) {
                frame.declared.add(new String[] {p, namespaceUri});
                raw(p.length() == 0 ? " xmlns=\"" : " xmlns:" + p + "=\"");
                raw(XmlNode.escape(namespaceUri, true) + "\"");
            }
        }
        // Pushed after the lookup, so the check sees only enclosing scopes, while children and
        // attributes see this element's new binding.
        open.push(frame);
    }

    public void writeAttribute(String name, String value) {
        writeAttributeString(null, name, null, value);
    }

    public void writeAttributeString(String localName, String value) {
        writeAttributeString(null, localName, null, value);
    }

    public void writeAttributeString(String prefix, String localName, String namespaceUri, String value) {
        // Once content, a child or an end tag follows the start tag, startTagOpen is false and an
        // attribute throws.
        if (!startTagOpen) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("An attribute can only follow a start element.");
        }
        String p = prefix == null ? "" : prefix;
        // A prefixed attribute namespace not yet in scope is declared on the current element and
        // recorded in its frame; unprefixed attributes never cause a declaration.
        if (p.length() > 0 && namespaceUri != null && !namespaceUri.equals(lookupPrefix(p))) {
            open.peek().declared.add(new String[] {p, namespaceUri});
            raw(" xmlns:" + p + "=\"" + XmlNode.escape(namespaceUri, true) + "\"");
        }
        raw(" " + (p.length() == 0 ? localName : p + ":" + localName) + "=\"" + XmlNode.escape(value, true) + "\"");
    }

    public void writeString(String text) {
        // Null or empty text writes nothing and leaves the start tag open, so the element can
        // still end as " />".
        if (text == null || text.length() == 0) {
            return;
        }
        closeStartTag();
        Frame frame = open.peek();
        if (frame != null) {
            frame.hasText = true;
        }
        raw(XmlNode.escape(text, false));
    }

    public void writeEndElement() {
        // An element must be open; ArrayDeque.pop throws NoSuchElementException on an empty stack.
        Frame frame = open.pop();
        if (startTagOpen) {
            raw(" />");
            startTagOpen = false;
        } else {
            // The end tag goes on its own line only when the element held child elements and no
            // text; for example, in <a><b /></a> the </a> starts a new line at a's depth.
            if (indent && frame.hasChildElements && !frame.hasText) {
                newLine(open.size());
            }
            raw("</" + frame.name + ">");
        }
    }

    /** Starts an element (as writeStartElement). */
    public void writeStart(String name) {
        writeStartElement(name);
    }

    /** Ends the open element (as writeEndElement). */
    public void writeEnd() {
        writeEndElement();
    }

    /** Starts an element (as writeStartElement). */
    public void writeField(String name) {
        writeStartElement(name);
    }

    /** Writes an attribute of the open element. */
    public void writeField(String name, String value) {
        writeAttribute(name, value);
    }

    /** Writes text content (as writeString). */
    public void writeContent(String text) {
        writeString(text);
    }

    /** Ends the open element (as writeEndElement). */
    public void endRecord() {
        writeEndElement();
    }

    /** Ends every open element. */
    public void finish() {
        // Elements end innermost first, and closed is not set, so more elements can still be
        // written after finish.
        while (!open.isEmpty()) {
            writeEndElement();
        }
        flush();
    }

    public void flush() {
        try {
            out.flush();
        } catch (java.io.IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }

    public void close() {
        // Guarded so a second close or dispose does nothing; it only ends elements and flushes the
        // Writer.
        if (!closed) {
            finish();
            closed = true;
        }
    }

    @Override
    public void dispose() {
        close();
    }
}
