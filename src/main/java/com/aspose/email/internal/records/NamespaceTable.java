/*
 * Keeps prefix-to-URI bindings in a hash map and answers the NamespaceContext lookups that XPath
 * evaluation makes. The name table object is only stored and handed back.
 */
package com.aspose.email.internal.records;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Prefix to namespace bindings used by the selections of a record document.
 */
public class NamespaceTable implements NamespaceContext {
    private final Object nameTable;
    private final Map<String, String> namespaces = new HashMap<String, String>();

    public NamespaceTable(Object nameTable) {
        this.nameTable = nameTable;
    }

    public Object getNameTable() {
        return nameTable;
    }

    public void addNamespace(String prefix, String uri) {
        // A null prefix is stored as the empty prefix, and adding a prefix again replaces its URI.
        namespaces.put(prefix == null ? "" : prefix, uri);
    }

    public boolean hasNamespace(String prefix) {
        return namespaces.containsKey(prefix);
    }

    @Override
    public String getNamespaceURI(String prefix) {
        String uri = namespaces.get(prefix);
        // An unbound prefix gives the empty NULL_NS_URI rather than null.
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    @Override
    public String getPrefix(String uri) {
        // When several prefixes are bound to one URI, the one returned follows hash map order, not
        // the order of addNamespace calls.
        for (Map.Entry<String, String> e : namespaces.entrySet())
            if (e.getValue().equals(uri))
                return e.getKey();
        return null;
    }

    @Override
    public Iterator<String> getPrefixes(String uri) {
        String prefix = getPrefix(uri);
        return prefix == null ? Collections.<String>emptyIterator() : Collections.singletonList(prefix).iterator();
    }
}
