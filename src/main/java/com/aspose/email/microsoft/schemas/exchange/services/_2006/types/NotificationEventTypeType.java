/*
 * Lists the kinds of notification event by their XML names, with each constant carrying the exact
 * string used in the document.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NotificationEventTypeType")
@XmlEnum
public enum NotificationEventTypeType {
    @XmlEnumValue("CopiedEvent")
    COPIED_EVENT("CopiedEvent"),
    @XmlEnumValue("CreatedEvent")
    CREATED_EVENT("CreatedEvent"),
    @XmlEnumValue("DeletedEvent")
    DELETED_EVENT("DeletedEvent"),
    @XmlEnumValue("ModifiedEvent")
    MODIFIED_EVENT("ModifiedEvent"),
    @XmlEnumValue("MovedEvent")
    MOVED_EVENT("MovedEvent"),
    @XmlEnumValue("NewMailEvent")
    NEW_MAIL_EVENT("NewMailEvent"),
    @XmlEnumValue("FreeBusyChangedEvent")
    FREE_BUSY_CHANGED_EVENT("FreeBusyChangedEvent");

    /**
     * Kept apart from the constant name because names such as NEW_MAIL_EVENT differ from their XML
     * form NewMailEvent.
     */
    private final String value;

    NotificationEventTypeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans every constant with a case-sensitive equals, so "copiedevent" matches nothing. Any
     * unmatched input, null included, throws IllegalArgumentException with the input as its
     * message.
     */
    public static NotificationEventTypeType fromValue(String v) {
        for (NotificationEventTypeType c : NotificationEventTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
