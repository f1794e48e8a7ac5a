package com.aspose.email.internal.xml;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * A forward reader over the elements of an XML response. The reader stands on a start or an
 * end of an element; depth 0 is the root element.
 */
public class ResponseReader implements IDisposable {
    private static final class Position {
        final Element element;
        final boolean end;
        final int depth;
        int endIndex;

        Position(Element element, boolean end, int depth) {
            this.element = element;
            this.end = end;
            this.depth = depth;
        }
    }

    private final List<Position> positions = new ArrayList<Position>();
    private int index = -1;

    /**
     * Each constructor parses the whole input and flattens it into start and end entries before
     * any read.
     */
    public ResponseReader(Stream stream) {
        XmlDocument document = new XmlDocument();
        document.load(stream);
        build(((Document) document.getDomNode()).getDocumentElement(), 0);
    }

    public ResponseReader(byte[] data) {
        XmlDocument document = new XmlDocument();
        document.load(data);
        build(((Document) document.getDomNode()).getDocumentElement(), 0);
    }

    public ResponseReader(String xml) {
        XmlDocument document = new XmlDocument();
        document.loadXml(xml);
        build(((Document) document.getDomNode()).getDocumentElement(), 0);
    }

    /**
     * Appends entries in document order. Only element children are visited, so text, comments and
     * processing instructions leave no entry. Example: <a><b/></a> gives a-start 0, b-start 1,
     * b-end 2, a-end 3, with a.endIndex 3 and b.endIndex 2.
     */
    private void build(Element element, int depth) {
        Position start = new Position(element, false, depth);
        positions.add(start);
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                build((Element) child, depth + 1);
            }
        }
        // Set after the children so it points at the end entry added next; only start entries
        // carry it.
        start.endIndex = positions.size();
        positions.add(new Position(element, true, depth));
    }

    private Position current() {
        return index >= 0 && index < positions.size() ? positions.get(index) : null;
    }

    /** Moves to the next element start; false at the end of the document. */
    public boolean next() {
        // Before the first call index is -1, so the first call stands on the root start. End
        // entries are passed over.
        while (++index < positions.size()) {
            if (!positions.get(index).end) {
                return true;
            }
        }
        // Pins index at size so isEof() stays true and later calls keep returning false.
        index = positions.size();
        return false;
    }

    public boolean isEof() {
        return index >= positions.size();
    }

    public String getName() {
        Position p = current();
        if (p == null) {
            return "";
        }
        String local = p.element.getLocalName();
        return local != null ? local : p.element.getNodeName();
    }

    public String getNamespace() {
        Position p = current();
        String ns = p == null ? null : p.element.getNamespaceURI();
        return ns == null ? "" : ns;
    }

    public int getDepth() {
        Position p = current();
        return p == null ? 0 : p.depth;
    }

    public boolean matches(String localName, String namespace) {
        Position p = current();
        // Elements without a namespace compare against "", not null.
        return p != null && !p.end && localName.equals(getName()) && namespace.equals(getNamespace());
    }

    public boolean hasChildren() {
        Position p = current();
        // True only when at least one child element lies between the start and its end; text alone
        // does not count. With <a>x</a>, endIndex 1 equals index + 1, so this is false.
        return p != null && !p.end && p.endIndex > index + 1;
    }

    /** The attribute value, or null when the element has no such attribute. */
    public String getAttribute(String namespace, String localName) {
        Position p = current();
        if (p == null) {
            return null;
        }
        // The DOM names no-namespace attributes with null, so "" is turned into null.
        String ns = namespace == null || namespace.length() == 0 ? null : namespace;
        return p.element.hasAttributeNS(ns, localName) ? p.element.getAttributeNS(ns, localName) : null;
    }

    /** The text of the current element; the reader does not move. */
    public String getText() {
        Position p = current();
        return p == null ? "" : p.element.getTextContent();
    }

    /** The text of the current element; the reader moves past the element. */
    public String getValue() {
        String text = getText();
        skipElement();
        return text;
    }

    /** The markup of the current element; the reader moves past the element. */
    public String readText() {
        Position p = current();
        if (p == null) {
            return "";
        }
        String xml = XmlNode.serialize(p.element);
        skipElement();
        return xml;
    }

    /** The markup of the rest of the document from the current element. */
    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        // Before the first next() there is no current entry, so this returns "". End entries are
        // stepped over, and each start is serialized whole with its subtree skipped.
        while (current() != null) {
            if (current().end) {
                index++;
            } else {
                sb.append(readText());
            }
        }
        return sb.toString();
    }

    /** Moves past the current element to the node after it (a start or an end). */
    public void skipElement() {
        Position p = current();
        if (p == null) {
            return;
        }
        // From a start this jumps past the matching end; from an end it steps one entry. index may
        // become size, which is the end of the document.
        index = (p.end ? index : p.endIndex) + 1;
    }

    /** Moves one step forward, to the next start or end. */
    public void skip() {
        if (index < positions.size()) {
            index++;
        }
    }

    /**
     * Returns true at once when already on a start at that depth. Otherwise it looks forward
     * through later starts, which may lie outside the current element.
     */
    public boolean skipToDepth(int depth) {
        Position p = current();
        if (p != null && !p.end && p.depth == depth) {
            return true;
        }
        while (next()) {
            if (current().depth == depth) {
                return true;
            }
        }
        return false;
    }

    /** Moves to the next element with the given local name. */
    public boolean seekTo(String localName) {
        while (next()) {
            if (localName.equals(getName())) {
                return true;
            }
        }
        return false;
    }

    /** Stands on the element with the given name: the current one, or the next one. */
    public boolean enterSection(String localName) {
        Position p = current();
        if (p != null && !p.end && localName.equals(getName())) {
            return true;
        }
        return seekTo(localName);
    }

    public boolean hasNextSection(String localName) {
        // Same as enterSection: stays put when already on the named start.
        return enterSection(localName);
    }

    /** The current element as a record set; the reader moves past it. */
    public RecordSet openRecordSet() {
        Position p = current();
        // On an end entry or past the end the record set gets null; the reader still moves.
        RecordSet set = new RecordSet(p == null || p.end ? null : XmlNode.serialize(p.element));
        skipElement();
        return set;
    }

    public void close() {
        // After this every getter returns its empty default and next() returns false.
        positions.clear();
        index = -1;
    }

    @Override
    public void dispose() {
        close();
    }
}
