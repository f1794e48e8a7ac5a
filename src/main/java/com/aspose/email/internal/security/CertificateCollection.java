/*
 * Keeps certificates in insertion order. add rejects null and returns the new item's index, and
 * size and getCount report the same count.
 */
package com.aspose.email.internal.security;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered collection of certificates.
 */
public class CertificateCollection implements Iterable<Certificate> {
    private final List<Certificate> items = new ArrayList<Certificate>();

    public int add(Certificate certificate) {
        if (certificate == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("certificate");
        }
        items.add(certificate);
        // This is the index of the appended item, so the first add returns 0.
        return items.size() - 1;
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public Certificate get_Item(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return items.get(index);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public Iterator<Certificate> iterator() {
        return items.iterator();
    }
}
