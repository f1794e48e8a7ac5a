/*
 * Maps namespace prefixes to URIs for XPath evaluation, as the NamespaceContext that
 * RecordFilter.selectWithContext installs. addNamespace fills the one map that all three lookups
 * read.
 */
package com.aspose.email.internal.query;

import javax.xml.namespace.NamespaceContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Namespace prefixes for selection expressions (XmlNamespaceManager).
 */
public class SelectionContext implements NamespaceContext {
    private final HashMap<String, String> uris = new HashMap<String, String>();

    public void addNamespace(String prefix, String uri) {
        // A repeated prefix replaces its earlier URI.
        uris.put(prefix, uri);
    }

    @Override
    public String getNamespaceURI(String prefix) {
        String uri = uris.get(prefix);
        // An unknown prefix yields XMLConstants.NULL_NS_URI instead of null.
        return uri == null ? javax.xml.XMLConstants.NULL_NS_URI : uri;
    }

    @Override
    public String getPrefix(String namespaceURI) {
        // This reverse lookup scans every entry. When several prefixes share a URI, HashMap
        // iteration order decides which one is returned.
        for (java.util.Map.Entry<String, String> e : uris.entrySet()) {
            if (e.getValue().equals(namespaceURI)) {
                return e.getKey();
            }
        }
        return null;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI) {
        List<String> list = new ArrayList<String>();
        for (java.util.Map.Entry<String, String> e : uris.entrySet()) {
            if (e.getValue().equals(namespaceURI)) {
                list.add(e.getKey());
            }
        }
        return list.iterator();
    }
}
