/*
 * Collects MessageTrackingSearchResult elements for JAXB in a single list field.
 * getMessageTrackingSearchResult hands out that live list, so items added through it are visible
 * to size, get and iteration. add and iterator allocate the list on first use, just as the getter
 * does.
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
@XmlType(name = "ArrayOfFindMessageTrackingSearchResultType")
public class ArrayOfFindMessageTrackingSearchResultType implements Iterable<FindMessageTrackingSearchResultType> {
    @XmlElement(name = "MessageTrackingSearchResult")
    protected List<FindMessageTrackingSearchResultType> messageTrackingSearchResult;

    public List<FindMessageTrackingSearchResultType> getMessageTrackingSearchResult() {
        if (messageTrackingSearchResult == null) {
            messageTrackingSearchResult = new ArrayList<FindMessageTrackingSearchResultType>();
        }
        return messageTrackingSearchResult;
    }

    public void add(FindMessageTrackingSearchResultType value) {
        if (messageTrackingSearchResult == null) {
            messageTrackingSearchResult = new ArrayList<FindMessageTrackingSearchResultType>();
        }
        messageTrackingSearchResult.add(value);
    }

    /**
     * get is the one accessor that skips allocation, so it throws NullPointerException while the
     * list is null.
     */
    public FindMessageTrackingSearchResultType get(int index) {
        return messageTrackingSearchResult.get(index);
    }

    /**
     * Reports 0 without allocating, so size can be checked on a wrapper whose list was never
     * created; for example, a new instance gives 0, and after one add it gives 1.
     */
    public int size() {
        return messageTrackingSearchResult == null ? 0 : messageTrackingSearchResult.size();
    }

    public Iterator<FindMessageTrackingSearchResultType> iterator() {
        if (messageTrackingSearchResult == null) {
            messageTrackingSearchResult = new ArrayList<FindMessageTrackingSearchResultType>();
        }
        return messageTrackingSearchResult.iterator();
    }
}
