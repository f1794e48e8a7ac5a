/*
 * Collects RecipientTrackingEvent elements in a list created lazily by getRecipientTrackingEvent,
 * add and iterator. The getter returns the live list, so additions made through it or through add
 * land in the same storage.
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
@XmlType(name = "ArrayOfRecipientTrackingEventType")
public class ArrayOfRecipientTrackingEventType implements Iterable<RecipientTrackingEventType> {
    @XmlElement(name = "RecipientTrackingEvent")
    protected List<RecipientTrackingEventType> recipientTrackingEvent;

    public List<RecipientTrackingEventType> getRecipientTrackingEvent() {
        if (recipientTrackingEvent == null) {
            recipientTrackingEvent = new ArrayList<RecipientTrackingEventType>();
        }
        return recipientTrackingEvent;
    }

    public void add(RecipientTrackingEventType value) {
        if (recipientTrackingEvent == null) {
            recipientTrackingEvent = new ArrayList<RecipientTrackingEventType>();
        }
        recipientTrackingEvent.add(value);
    }

    /**
     * Reads the field directly, so indexing before the list exists throws NullPointerException.
     */
    public RecipientTrackingEventType get(int index) {
        return recipientTrackingEvent.get(index);
    }

    /**
     * A null list reads as size 0; for example, a fresh wrapper reports 0 and, after two add
     * calls, 2, and the size call itself never allocates.
     */
    public int size() {
        return recipientTrackingEvent == null ? 0 : recipientTrackingEvent.size();
    }

    public Iterator<RecipientTrackingEventType> iterator() {
        if (recipientTrackingEvent == null) {
            recipientTrackingEvent = new ArrayList<RecipientTrackingEventType>();
        }
        return recipientTrackingEvent.iterator();
    }
}
