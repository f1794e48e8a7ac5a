/*
 * Reads a whole document into a DOM on first use, then flattens it depth-first into a list of
 * items that read() walks by index. items() builds the list lazily, so setEncoding must come
 * before the first call that looks at a node. While the reader stands on an attribute, the
 * attribute field overrides the current item for type, name and value queries. read() and the read
 * or skip methods clear that attribute again.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * A forward reader over the nodes of an XML document. Node types: 1 element, 2 attribute,
 * 3 text, 4 CDATA, 15 end element, 0 none. Whitespace-only text is skipped; an element without
 * children has no end element node.
 */
public class XmlReader extends com.aspose.email.internal.readers.ContentReader implements IDisposable {
    private static final class Item {
        final Node node;
        final int type;
        final int depth;
        /**
         * The index in the items list just past this node's subtree, including its end element
         * item; skip and readOuterXml jump here.
         */
        int after;

        Item(Node node, int type, int depth) {
            this.node = node;
            this.type = type;
            this.depth = depth;
        }
    }

    private Stream source;
    private StringEncoder encoding;
    private List<Item> items;
    /**
     * Starts at -1, before the first node, so the first read() lands on the root element.
     */
    private int index = -1;
    private Attr attribute;

    public XmlReader(Stream stream) {
        this.source = stream;
    }

    protected XmlReader(XmlReader other) {
        // Only the stream and encoding are taken; this reader builds its own item list and starts
        // before the first node.
        this.source = other.source;
        this.encoding = other.encoding;
    }

    public static XmlReader create(XmlTextReader input, XmlReaderSettings settings) {
        return new XmlReader(input);
    }

    public static XmlReader create(Stream stream) {
        return new XmlReader(stream);
    }

    public void setEncoding(StringEncoder value) {
        encoding = value;
    }

    /**
     * With an encoding set, the remaining bytes are decoded into a string first; otherwise the
     * parser reads the stream directly. A document without a root element leaves the list empty.
     */
    private List<Item> items() {
        if (items == null) {
            items = new ArrayList<Item>();
            if (source != null) {
                XmlDocument document = new XmlDocument();
                if (encoding != null) {
                    byte[] data = readAll(source);
                    document.loadXml(encoding.getString(data));
                } else {
                    document.load(source);
                }
                Element root = ((Document) document.getDomNode()).getDocumentElement();
                if (root != null) {
                    build(root, 0);
                }
            }
        }
        return items;
    }

    private static byte[] readAll(Stream stream) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Stops once read returns zero or less.
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void build(Node node, int depth) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            Item start = new Item(node, 1, depth);
            items.add(start);
            NodeList children = node.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                build(children.item(i), depth + 1);
            }
            // An end item is added only when some child produced an item. For example,
            // <a><b/>x</a> yields a(depth 0), b(depth 1, after 2), text x(depth 1, after 3) and
            // end a, with a.after 4. An element holding only whitespace or comments gets no end
            // item.
            if (items.get(items.size() - 1) != start) {
                items.add(new Item(node, 15, depth));
            }
            start.after = items.size();
        } else if (node.getNodeType() == Node.TEXT_NODE) {
            if (node.getNodeValue().trim().length() > 0) {
                Item text = new Item(node, 3, depth);
                items.add(text);
                text.after = items.size();
            }
        } else if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
            Item text = new Item(node, 4, depth);
            items.add(text);
            text.after = items.size();
        }
    }

    private Item current() {
        List<Item> list = items();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Moves to the next node; false at the end of the document. */
    public boolean read() {
        attribute = null;
        // The index stops one past the last item, so repeated calls at the end keep returning
        // false.
        if (index < items().size()) {
            index++;
        }
        return index < items().size();
    }

    public int moveToContent() {
        // Reads only when no node is current yet; it does not skip over text.
        if (index < 0) {
            read();
        }
        return getNodeType();
    }

    public boolean isEof() {
        return index >= items().size();
    }

    public int getNodeType() {
        if (attribute != null) {
            return 2;
        }
        Item item = current();
        return item == null ? 0 : item.type;
    }

    public int getDepth() {
        Item item = current();
        if (item == null) {
            return 0;
        }
        // An attribute counts one level below its element.
        return attribute != null ? item.depth + 1 : item.depth;
    }

    private Node node() {
        if (attribute != null) {
            return attribute;
        }
        Item item = current();
        return item == null ? null : item.node;
    }

    public String getLocalName() {
        Node n = node();
        if (n == null || n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
            return "";
        }
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    public String getName() {
        Node n = node();
        if (n == null || n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
            return "";
        }
        return n.getNodeName();
    }

    public String getPrefix() {
        Node n = node();
        return n == null || n.getPrefix() == null ? "" : n.getPrefix();
    }

    public String getNamespaceURI() {
        Node n = node();
        return n == null || n.getNamespaceURI() == null ? "" : n.getNamespaceURI();
    }

    /** The value of the current attribute or text node; empty for elements. */
    public String getValue() {
        Node n = node();
        if (n == null || n.getNodeType() == Node.ELEMENT_NODE) {
            return "";
        }
        return n.getNodeValue();
    }

    public boolean isEmptyElement() {
        Item item = current();
        return attribute == null && item != null && item.type == 1 && !item.node.hasChildNodes();
    }

    /** The kind of the value here: for an element, 1 when it holds elements, 3 (or 4) when only text, 0 when empty. */
    @Override
    public int getKind() {
        Item item = current();
        if (attribute != null || item == null || item.type != 1) {
            return getNodeType();
        }
        int kind = 0;
        for (Node child = item.node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return 1;
            }
            // CDATA sets the kind only when no text has been seen. Non-blank text always sets 3,
            // so <a><![CDATA[x]]>y</a> gives 3.
            if (child.getNodeType() == Node.CDATA_SECTION_NODE && kind == 0) {
                kind = 4;
            } else if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() > 0) {
                kind = 3; // whitespace-only text is skipped, as by read()
            }
        }
        return kind;
    }

    @Override
    public boolean hasValue() {
        int kind = getKind();
        return kind == 2 || kind == 3 || kind == 4;
    }

    private Element element() {
        Item item = current();
        return item != null && item.type == 1 ? (Element) item.node : null;
    }

    public int getAttributeCount() {
        Element e = element();
        return e == null ? 0 : e.getAttributes().getLength();
    }

    /** The attribute value, or null when the element has no such attribute. */
    public String getAttribute(String name) {
        Element e = element();
        if (e == null) {
            return null;
        }
        // An exact qualified-name match is tried first, then the first attribute whose local name
        // matches.
        Attr a = e.getAttributeNode(name);
        if (a == null) {
            NamedNodeMap map = e.getAttributes();
            for (int i = 0; i < map.getLength(); i++) {
                if (name.equals(map.item(i).getLocalName())) {
                    a = (Attr) map.item(i);
                    break;
                }
            }
        }
        return a == null ? null : a.getValue();
    }

    public String getAttribute(String localName, String namespaceUri) {
        Element e = element();
        if (e == null) {
            return null;
        }
        // An empty namespace means no namespace, which DOM expresses as null.
        String ns = namespaceUri == null || namespaceUri.length() == 0 ? null : namespaceUri;
        // The hasAttributeNS check makes a missing attribute return null, not DOM's empty string.
        return e.hasAttributeNS(ns, localName) ? e.getAttributeNS(ns, localName) : null;
    }

    /** Stands on the named attribute of the current element; false when there is none. */
    public boolean moveToAttribute(String name) {
        Element e = element();
        if (e == null) {
            Item item = current();
            if (attribute == null || item == null) {
                return false;
            }
            e = (Element) item.node;
        }
        Attr a = e.getAttributeNode(name);
        if (a == null) {
            return false;
        }
        attribute = a;
        return true;
    }

    public boolean moveToElement() {
        boolean moved = attribute != null;
        attribute = null;
        return moved;
    }

    /** The markup of the current element (or text), moving past it. */
    public String readOuterXml() {
        attribute = null;
        Item item = current();
        // The reader does not move on an end item or past the end; readToEnd relies on read() to
        // step over end items.
        if (item == null || item.type == 15) {
            return "";
        }
        String xml = XmlNode.serialize(item.node);
        index = item.after;
        return xml;
    }

    /** The text inside the current element; the reader stops at the element's end. */
    public String readString() {
        attribute = null;
        Item item = current();
        if (item == null) {
            return "";
        }
        if (item.type == 3 || item.type == 4) {
            String text = item.node.getNodeValue();
            read();
            return text;
        }
        if (item.type != 1) {
            return "";
        }
        String text = item.node.getTextContent();
        // The reader ends on the last item of the element's subtree. For <a>hi</a> (items a, text,
        // end a; after 3) it stops on end a. An empty element has no end item, so the index stays
        // on the element itself.
        index = item.after - 1;
        return text == null ? "" : text;
    }

    /** The markup of the current node and every node after it. */
    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        // Ends once the index passes the last item, where current() is null.
        while (current() != null) {
            if (current().type == 15) {
                read();
            } else {
                sb.append(readOuterXml());
            }
        }
        return sb.toString();
    }

    public void skip() {
        attribute = null;
        Item item = current();
        if (item == null || item.type == 15) {
            read();
        } else {
            // Moves to the first item after the current element's subtree.
            index = item.after;
        }
    }

    public void close() {
        // An empty list rather than null keeps items() from parsing the source again after
        // closing.
        items = new ArrayList<Item>();
        index = -1;
        attribute = null;
        source = null;
    }

    @Override
    public void dispose() {
        close();
    }
}
