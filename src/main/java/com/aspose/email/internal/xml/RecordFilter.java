package com.aspose.email.internal.xml;

import org.w3c.dom.Node;

/**
 * A node selected from an XML document.
 */
public class RecordFilter extends XmlNode {
    protected RecordFilter(Node node) {
        super(node);
    }

    /** The child nodes (the sub-filters of a logical filter). */
    public XmlNodeList<? extends RecordFilter> getChildFilters() {
        // Same list as getChildNodes; no filtering of the children is done.
        return getChildNodes();
    }
}
