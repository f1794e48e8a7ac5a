/*
 * Adds an optional unread count to the changed-object event, using a nullable Integer so that a
 * missing count stays distinct from a count of zero.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifiedEventType")
public class ModifiedEventType extends BaseObjectChangedEventType {
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int value) {
        this.unreadCount = value;
    }

    /**
     * Presence test: after setUnreadCount(0) this returns true, while a count that was never set
     * or was absent from the XML leaves null and returns false.
     */
    public boolean getUnreadCountSpecified() {
        return unreadCount != null;
    }
}
