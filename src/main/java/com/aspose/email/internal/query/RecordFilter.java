package com.aspose.email.internal.query;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a parsed query document: its attributes, child elements, value and XPath selection.
 */
public final class RecordFilter {
    private final Node node;

    public RecordFilter(Node node) {
        this.node = node;
    }

    /** The attributes of an element; null for other nodes. */
    public Attributes getAttributes() {
        // Only elements have attributes here; other nodes give null, not an empty set.
        return node instanceof Element ? new Attributes((Element) node) : null;
    }

    /** The child elements, in document order. */
    public List<RecordFilter> getChildren() {
        List<RecordFilter> children = new ArrayList<RecordFilter>();
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            // Text, comment and other non-element nodes are skipped.
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                children.add(new RecordFilter(n));
            }
        }
        return children;
    }

    /** XmlNode.Value: the text of attributes and text nodes; null for elements and documents. */
    public String getValue() {
        // Elements and the document give null even when they contain text. Other nodes return
        // their DOM value, so comments and processing instructions give their text.
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
            case Node.DOCUMENT_NODE:
                return null;
            default:
                return node.getNodeValue();
        }
    }

    /** The first node the XPath expression selects, or null. */
    public RecordFilter select(String xpath) {
        return selectWithContext(xpath, null);
    }

    public RecordFilter selectWithContext(String xpath, SelectionContext context) {
        // A new XPath is made per call, so no state carries between selections.
        XPath path = XPathFactory.newInstance().newXPath();
        if (context != null) {
            // Without a context, prefixed names in the expression cannot be resolved.
            path.setNamespaceContext(context);
        }
        try {
            // Only the first match in document order is returned.
            Node found = (Node) path.evaluate(xpath, node, XPathConstants.NODE);
            return found == null ? null : new RecordFilter(found);
        } catch (XPathExpressionException e) {
            // Syntax and evaluation errors both become IllegalArgumentException, with the original
            // as the cause.
            throw new IllegalArgumentException("'" + xpath + "' has an invalid token.", e);
        }
    }

    /** The attributes of an element, looked up by name. */
    public static final class Attributes {
        private final Element element;

        Attributes(Element element) {
            this.element = element;
        }

        /** The attribute with the name, or null when the element has none. */
        public FilterAttribute getNamedItem(String name) {
            // Looks up by qualified name, without namespace matching.
            Attr a = element.getAttributeNode(name);
            return a == null ? null : new FilterAttribute(a);
        }
    }
}
