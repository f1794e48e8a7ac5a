package com.aspose.email.internal.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of an XML document.
 */
public class XmlElement extends RecordFilter {
    protected XmlElement(Element element) {
        super(element);
    }

    protected Element element() {
        return (Element) node;
    }

    /** The attribute value, or an empty string when it is missing. */
    public String getAttribute(String name) {
        return element().getAttribute(name);
    }

    public String getAttribute(String localName, String namespaceUri) {
        // As with the DOM call, a missing attribute gives "" here, not null as in ResponseReader
        // and XmlReader. An empty URI stands for no namespace.
        return element().getAttributeNS(namespaceUri == null || namespaceUri.length() == 0 ? null : namespaceUri, localName);
    }

    public boolean hasAttribute(String name) {
        return element().hasAttribute(name);
    }

    public void setAttribute(String name, String value) {
        element().setAttribute(name, value);
    }

    /** Descendant elements with the given name ("*" for all), in document order. */
    public XmlNodeList<? extends RecordFilter> getElementsByTagName(String name) {
        // Matches the qualified tag name, and only among descendants, never this element itself.
        NodeList found = element().getElementsByTagName(name);
        List<XmlNode> list = new ArrayList<XmlNode>();
        for (int i = 0; i < found.getLength(); i++) {
            list.add(wrap(found.item(i)));
        }
        return new XmlNodeList<RecordFilter>(list);
    }
}
