/*
 * Keeps prefix-to-namespace bindings in one map, preloaded with the xml and xmlns prefixes, and
 * serves them through its own lookup methods and as a NamespaceContext. addNamespace and
 * lookupNamespace treat a null prefix as the empty default prefix, while the NamespaceContext
 * methods use the key exactly as given.
 */
package com.aspose.email.internal.xml;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Prefix to namespace bindings for path queries.
 */
public class NamespaceManager implements NamespaceContext {
    private final Object nameTable;
    private final Map<String, String> bindings = new HashMap<String, String>();

    public NamespaceManager(Object nameTable) {
        this.nameTable = nameTable;
        bindings.put("xml", XMLConstants.XML_NS_URI);
        bindings.put("xmlns", XMLConstants.XMLNS_ATTRIBUTE_NS_URI);
    }

    public Object getNameTable() {
        return nameTable;
    }

    public void addNamespace(String prefix, String uri) {
        // Adding a prefix that is already bound replaces its URI, including the preloaded xml and
        // xmlns entries.
        bindings.put(prefix == null ? "" : prefix, uri);
    }

    public String lookupNamespace(String prefix) {
        return bindings.get(prefix == null ? "" : prefix);
    }

    @Override
    public String getNamespaceURI(String prefix) {
        String uri = bindings.get(prefix);
        // An unbound prefix yields the empty NULL_NS_URI instead of null, as the NamespaceContext
        // contract expects.
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    @Override
    public String getPrefix(String namespaceURI) {
        // HashMap iteration order is unspecified, so when several prefixes share a URI any one of
        // them may come back; null means no prefix is bound to it.
        for (Map.Entry<String, String> e : bindings.entrySet()) {
            if (e.getValue().equals(namespaceURI)) {
                return e.getKey();
            }
        }
        return null;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI) {
        List<String> prefixes = new ArrayList<String>();
        for (Map.Entry<String, String> e : bindings.entrySet()) {
            if (e.getValue().equals(namespaceURI)) {
                prefixes.add(e.getKey());
            }
        }
        return prefixes.iterator();
    }
}
