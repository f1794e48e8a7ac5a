package com.aspose.email.internal.xml;

import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of XML nodes.
 */
public class XmlNodeList implements Iterable<RecordFilter> {
    private final List<XmlNode> nodes;

    XmlNodeList(List<XmlNode> nodes) {
        this.nodes = nodes;
    }

    public int getCount() {
        return nodes.size();
    }

    public int size() {
        return nodes.size();
    }

    public XmlNode item(int index) {
        return index < 0 || index >= nodes.size() ? null : nodes.get(index);
    }

    public XmlNode get_Item(int index) {
        return item(index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<RecordFilter> iterator() {
        return (Iterator<RecordFilter>) (Iterator<?>) nodes.iterator();
    }
}
