package com.aspose.email.internal.xml;

import org.w3c.dom.Node;

/**
 * A node selected from an XML document.
 */
public class RecordFilter extends XmlNode {
    protected RecordFilter(Node node) {
        super(node);
    }
}
