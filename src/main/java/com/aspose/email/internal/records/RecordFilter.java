package com.aspose.email.internal.records;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.namespace.NamespaceContext;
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

/**
 * A node of a record document (an XML element or the document itself): its fields (attributes),
 * its child records, its text, and XPath selection below it.
 */
public class RecordFilter {
    final Node node;

    RecordFilter(Node node) {
        this.node = node;
    }

    /**
     * Maps a missing node to null instead of wrapping it. That is why getParent of the document,
     * and getRoot of an empty one, return null.
     */
    static RecordFilter wrap(Node node) {
        return node == null ? null : new RecordFilter(node);
    }

    public String getName() {
        return node.getNodeName();
    }

    /** The fields of an element; null for nodes that cannot have any. */
    public FieldList getAttributes() {
        // Only elements have fields, so documents and text nodes give null; check before use.
        return node instanceof Element ? new FieldList((Element) node) : null;
    }

    public FieldList getFields() {
        return getAttributes();
    }

    /** The child elements, in document order. */
    public List<RecordFilter> getChildren() {
        List<RecordFilter> children = new ArrayList<RecordFilter>();
        // Text, comment and processing-instruction nodes are skipped. Each call builds a fresh
        // list and fresh wrappers.
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
            if (list.item(i).getNodeType() == Node.ELEMENT_NODE)
                children.add(new RecordFilter(list.item(i)));
        return children;
    }

    public RecordFilter getParent() {
        return wrap(node.getParentNode());
    }

    /** The first child element with the name, or null. */
    public RecordFilter findChild(String name) {
        return findChildWithFilter(name, null);
    }

    /** The first child element with the name that the resolver accepts (any, without one), or null. */
    public RecordFilter findChildWithFilter(String name, PropertyResolver resolver) {
        for (RecordFilter child : getChildren()) {
            // Matches the qualified or the local name, so "item" finds an element "a:item" from a
            // namespace-aware parse. Elements made by createElement have no local name, so only
            // the qualified name finds those. A null name throws.
            if (name.equals(child.node.getNodeName()) || name.equals(child.node.getLocalName())) {
                if (resolver == null || resolver.accept(child))
                    return child;
            }
        }
        return null;
    }

    public RecordFilter appendChild(RecordFilter child) {
        // A child from another document makes the DOM throw. A child already in the tree is moved,
        // not copied.
        node.appendChild(child.node);
        return child;
    }

    /** The concatenated text of the node and all below it. */
    public String getText() {
        return node.getTextContent();
    }

    public String getInnerText() {
        return getText();
    }

    public String getValue() {
        // Null for elements and the document; only attributes and text-like nodes have a DOM
        // value.
        return node.getNodeValue();
    }

    /** The markup of the child nodes. */
    public String getContent() {
        // An empty node gives "".
        StringBuilder result = new StringBuilder();
        NodeList list = node.getChildNodes();
        try {
            // A new transformer is made on each call.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (int i = 0; i < list.getLength(); i++) {
                StringWriter writer = new StringWriter();
                // Each child is serialized on its own and the results are concatenated without
                // declarations. For example, <a>x<b/></a> gives "x<b/>".
                transformer.transform(new DOMSource(list.item(i)), new StreamResult(writer));
                result.append(writer);
            }
        } catch (TransformerException e) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage());
        }
        return result.toString();
    }

    /** The first node the XPath expression selects from this node, or null. */
    public RecordFilter selectSingle(String xpath) {
        return selectFirst(xpath, null);
    }

    public RecordFilter selectSingleNode(String xpath, NamespaceContext namespaces) {
        return selectFirst(xpath, namespaces);
    }

    public RecordFilter selectFirst(String xpath, NamespaceContext namespaces) {
        // The whole node set is built even though only the first entry is kept.
        List<RecordFilter> all = selectAll(xpath, namespaces);
        return all.isEmpty() ? null : all.get(0);
    }

    public List<RecordFilter> select(String xpath) {
        return selectAll(xpath, null);
    }

    /** Every node the XPath expression selects from this node, in document order. */
    public List<RecordFilter> selectAll(String xpath, NamespaceContext namespaces) {
        // A new evaluator is made on each call. Prefixed steps in the expression resolve only
        // through the namespace context.
        XPath evaluator = XPathFactory.newInstance().newXPath();
        if (namespaces != null)
            evaluator.setNamespaceContext(namespaces);
        NodeList nodes;
        try {
            // An expression whose result is not a node set, such as count(*), throws here just as
            // a syntax error does. Both are reported as ArgumentException.
            nodes = (NodeList) evaluator.evaluate(xpath, node, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            throw new com.aspose.email.system.exceptions.ArgumentException(e.getMessage());
        }
        List<RecordFilter> result = new ArrayList<RecordFilter>();
        for (int i = 0; i < nodes.getLength(); i++)
            result.add(new RecordFilter(nodes.item(i)));
        return result;
    }

    /** The fields (attributes) of one element. */
    public static final class FieldList implements Iterable<RecordField> {
        private final Element element;

        FieldList(Element element) {
            this.element = element;
        }

        public int getCount() {
            // Counts every attribute of the element, including namespace declarations kept by a
            // namespace-aware parse.
            return element.getAttributes().getLength();
        }

        /** The field with the name, or null. */
        public RecordField getNamedItem(String name) {
            // Looks up by qualified name, such as "xml:lang", not by namespace and local name.
            Attr attr = element.getAttributeNode(name);
            return attr == null ? null : new RecordField(attr);
        }

        public RecordField get(String name) {
            return getNamedItem(name);
        }

        public RecordField getItem(String name) {
            return getNamedItem(name);
        }

        /** Adds the field to the element, replacing a field of the same name; returns it. */
        public RecordField add(RecordField field) {
            // The field must come from this document and not belong to another element; otherwise
            // the DOM throws.
            element.setAttributeNode(field.attr);
            return field;
        }

        @Override
        public Iterator<RecordField> iterator() {
            // Works on a snapshot, so fields added or removed during iteration do not affect it.
            NamedNodeMap map = element.getAttributes();
            List<RecordField> fields = new ArrayList<RecordField>();
            for (int i = 0; i < map.getLength(); i++)
                fields.add(new RecordField((Attr) map.item(i)));
            return fields.iterator();
        }
    }
}
