/*
 * Wraps one DOM node and exposes navigation, text, XPath selection and serialization over it. wrap
 * picks the wrapper class from the DOM node type, and every method that returns nodes wraps them
 * afresh on each call. Two wrappers of the same node are therefore different objects; compare
 * getDomNode() when identity matters. Lists are built eagerly into XmlNodeList, so they do not
 * follow later changes to the tree.
 */
package com.aspose.email.internal.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of an XML document (a wrapper over a DOM node). Element nodes are wrapped as
 * PatternRecord, documents as XmlDocument, other nodes as RecordFilter.
 */
public class XmlNode {
    protected Node node;

    protected XmlNode(Node node) {
        this.node = node;
    }

    /**
     * A null input gives null. Element, document and attribute nodes get their own subclass, and
     * every other type (text, comment, CDATA) becomes a RecordFilter.
     */
    public static XmlNode wrap(Node node) {
        if (node == null) {
            return null;
        }
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
                return new PatternRecord((Element) node);
            case Node.DOCUMENT_NODE:
                return new XmlDocument((Document) node);
            case Node.ATTRIBUTE_NODE:
                return new RecordAttribute((org.w3c.dom.Attr) node);
            default:
                return new RecordFilter(node);
        }
    }

    public Node getDomNode() {
        return node;
    }

    public int getNodeType() {
        return node.getNodeType();
    }

    public String getName() {
        return node.getNodeName();
    }

    public String getLocalName() {
        // A node built without a namespace has no DOM local name, so the full name is used. For
        // example, createElement("a:b") gives "a:b".
        String local = node.getLocalName();
        return local != null ? local : node.getNodeName();
    }

    public String getNamespaceURI() {
        String ns = node.getNamespaceURI();
        // Returning an empty string instead of null lets callers compare with equals directly; the
        // same holds for getPrefix.
        return ns == null ? "" : ns;
    }

    public String getPrefix() {
        String prefix = node.getPrefix();
        return prefix == null ? "" : prefix;
    }

    /** The value of an attribute or text node; null for elements and documents. */
    public String getValue() {
        return node.getNodeValue();
    }

    public void setValue(String value) {
        node.setNodeValue(value);
    }

    public String getInnerText() {
        String text = node.getTextContent();
        // Documents report null text content in DOM, so this always yields a string.
        return text == null ? "" : text;
    }

    public void setInnerText(String value) {
        node.setTextContent(value);
    }

    public String getText() {
        return getInnerText();
    }

    public String getContent() {
        return getInnerText();
    }

    public XmlNode getParent() {
        // DOM gives attributes no parent, so an attribute's parent is taken to be the element that
        // owns it.
        Node parent = node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) node).getOwnerElement() : node.getParentNode();
        return wrap(parent);
    }

    public XmlNode getParentNode() {
        return getParent();
    }

    public XmlNodeList<? extends RecordFilter> getChildNodes() {
        List<XmlNode> list = new ArrayList<XmlNode>();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            list.add(wrap(children.item(i)));
        }
        return new XmlNodeList<RecordFilter>(list);
    }

    public XmlNodeList<? extends RecordFilter> getChildren() {
        return getChildNodes();
    }

    public boolean hasChildNodes() {
        return node.hasChildNodes();
    }

    /** The first child element with the given name, or null. */
    public XmlElement findChild(String name) {
        // Only direct children are searched. A name matches either the qualified name or the local
        // name, so "x:Item" and "Item" both find <x:Item>.
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE
                    && (name.equals(child.getNodeName()) || name.equals(child.getLocalName()))) {
                return (XmlElement) wrap(child);
            }
        }
        return null;
    }

    /** The attributes of an element (empty for other nodes). */
    public XmlAttributeCollection getAttributes() {
        List<XmlNode> list = new ArrayList<XmlNode>();
        NamedNodeMap map = node.getAttributes();
        // Only elements have an attribute map; for any other node the collection is empty rather
        // than null.
        if (map != null) {
            for (int i = 0; i < map.getLength(); i++) {
                list.add(wrap(map.item(i)));
            }
        }
        return new XmlAttributeCollection(list);
    }

    public XmlAttributeCollection getClauses() {
        return getAttributes();
    }

    public XmlAttributeCollection getProperties() {
        return getAttributes();
    }

    public XmlNode appendChild(XmlNode child) {
        // A document node has no owner document of its own, so the document itself is used.
        Document owner = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
        Node n = child.node;
        if (n.getOwnerDocument() != owner) {
            // DOM refuses nodes from another document, so the node is deep-copied into this one.
            // The returned wrapper then holds the copy, not the caller's node.
            n = owner.importNode(n, true);
        }
        node.appendChild(n);
        return wrap(n);
    }

    public XmlNodeList<? extends RecordFilter> selectNodes(String xpath) {
        return selectNodes(xpath, null);
    }

    public XmlNodeList<? extends RecordFilter> selectNodes(String xpath, NamespaceManager namespaces) {
        // A new evaluator is made on each call. Without a namespace manager, prefixed names in the
        // path cannot be resolved.
        XPath evaluator = XPathFactory.newInstance().newXPath();
        if (namespaces != null) {
            evaluator.setNamespaceContext(namespaces);
        }
        try {
            // Only node-set results are accepted; a path that yields a number or string fails here
            // and surfaces as XmlException.
            NodeList found = (NodeList) evaluator.evaluate(xpath, node, XPathConstants.NODESET);
            List<XmlNode> list = new ArrayList<XmlNode>();
            for (int i = 0; i < found.getLength(); i++) {
                list.add(wrap(found.item(i)));
            }
            return new XmlNodeList<RecordFilter>(list);
        } catch (XPathExpressionException e) {
            throw new com.aspose.email.system.exceptions.XmlException(e.getMessage());
        }
    }

    public XmlNodeList<? extends RecordFilter> select(String xpath) {
        return selectNodes(xpath, null);
    }

    public RecordFilter selectSingleNode(String xpath) {
        return selectSingleNode(xpath, null);
    }

    public RecordFilter selectSingleNode(String xpath, NamespaceManager namespaces) {
        XmlNodeList list = selectNodes(xpath, namespaces);
        // Returns null when nothing matches instead of failing.
        return list.getCount() == 0 ? null : (RecordFilter) list.item(0);
    }

    public String getOuterXml() {
        return serialize(node);
    }

    public String getInnerXml() {
        StringBuilder sb = new StringBuilder();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            sb.append(serialize(children.item(i)));
        }
        return sb.toString();
    }

    /**
     * Text is escaped by hand, and an attribute is written as name="value". Any other node goes
     * through an identity transform with the XML declaration left out. For example, attribute a
     * with value x"y becomes a="x&quot;y".
     */
    static String serialize(Node n) {
        if (n.getNodeType() == Node.TEXT_NODE) {
            return escape(n.getNodeValue(), false);
        }
        if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
            return n.getNodeName() + "=\"" + escape(n.getNodeValue(), true) + "\"";
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(n), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            throw new com.aspose.email.system.exceptions.XmlException(e.getMessage());
        }
    }

    static String escape(String text, boolean attribute) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                // A double quote is escaped only inside attribute values, where it would end the
                // quoted value.
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Printing a node therefore serializes it, which can be costly for large subtrees.
        return getOuterXml();
    }
}
