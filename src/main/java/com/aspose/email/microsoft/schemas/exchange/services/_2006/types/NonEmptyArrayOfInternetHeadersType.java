/*
 * Keeps internet message headers as a list bound to repeated InternetMessageHeader elements, with
 * add, indexed get, size and iteration. getInternetMessageHeader, add and iterator create the list
 * on first use; size returns 0 for a list never created.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfInternetHeadersType")
public class NonEmptyArrayOfInternetHeadersType implements Iterable<InternetHeaderType> {
    @XmlElement(name = "InternetMessageHeader")
    protected List<InternetHeaderType> internetMessageHeader;

    public List<InternetHeaderType> getInternetMessageHeader() {
        if (internetMessageHeader == null) {
            internetMessageHeader = new ArrayList<InternetHeaderType>();
        }
        return internetMessageHeader;
    }

    public void add(InternetHeaderType value) {
        if (internetMessageHeader == null) {
            internetMessageHeader = new ArrayList<InternetHeaderType>();
        }
        internetMessageHeader.add(value);
    }

    /**
     * Bypasses lazy creation, so it throws NullPointerException on an instance that never had a
     * header added or its list fetched.
     */
    public InternetHeaderType get(int index) {
        return internetMessageHeader.get(index);
    }

    public int size() {
        return internetMessageHeader == null ? 0 : internetMessageHeader.size();
    }

    /**
     * Returns the live iterator, and headers come out in list order, which is the order they were
     * added or read.
     */
    public Iterator<InternetHeaderType> iterator() {
        if (internetMessageHeader == null) {
            internetMessageHeader = new ArrayList<InternetHeaderType>();
        }
        return internetMessageHeader.iterator();
    }
}
