/*
 * A fixed, ordered list of wrapped nodes that keeps the list it is given rather than a copy. The
 * element type is cast unchecked, so the caller's type parameter is not verified.
 */
package com.aspose.email.internal.xml;

import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of XML nodes.
 */
public class XmlNodeList<T extends XmlNode> implements Iterable<T> {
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

    @SuppressWarnings("unchecked")
    public T item(int index) {
        // An index out of range, such as -1 or the count, gives null instead of throwing.
        return index < 0 || index >= nodes.size() ? null : (T) nodes.get(index);
    }

    public T get_Item(int index) {
        return item(index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return (Iterator<T>) nodes.iterator();
    }
}
