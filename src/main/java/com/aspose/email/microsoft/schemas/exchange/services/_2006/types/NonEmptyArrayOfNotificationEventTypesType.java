/*
 * Keeps a list of notification event types bound to repeated EventType elements, with add, indexed
 * get, size and iteration. getEventType, add and iterator create the list on first use; size
 * returns 0 while it is absent.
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
@XmlType(name = "NonEmptyArrayOfNotificationEventTypesType")
public class NonEmptyArrayOfNotificationEventTypesType implements Iterable<NotificationEventTypeType> {
    @XmlElement(name = "EventType")
    protected List<NotificationEventTypeType> eventType;

    public List<NotificationEventTypeType> getEventType() {
        if (eventType == null) {
            eventType = new ArrayList<NotificationEventTypeType>();
        }
        return eventType;
    }

    public void add(NotificationEventTypeType value) {
        if (eventType == null) {
            eventType = new ArrayList<NotificationEventTypeType>();
        }
        eventType.add(value);
    }

    /**
     * Reads the field without creating it, so it throws NullPointerException on an empty instance.
     */
    public NotificationEventTypeType get(int index) {
        return eventType.get(index);
    }

    public int size() {
        return eventType == null ? 0 : eventType.size();
    }

    /**
     * Makes sure the list exists, so iterating a fresh instance yields nothing instead of failing.
     */
    public Iterator<NotificationEventTypeType> iterator() {
        if (eventType == null) {
            eventType = new ArrayList<NotificationEventTypeType>();
        }
        return eventType.iterator();
    }
}
