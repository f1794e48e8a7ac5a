/*
 * Calendar permission entry that adds a read-access level and an overall permission level to the
 * rights inherited from the base permission type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionType")
public class CalendarPermissionType extends BasePermissionType {
    @XmlElement(name = "ReadItems")
    protected CalendarPermissionReadAccessType readItems;

    @XmlElement(name = "CalendarPermissionLevel")
    protected CalendarPermissionLevelType calendarPermissionLevel;

    public CalendarPermissionReadAccessType getReadItems() {
        return readItems;
    }

    public void setReadItems(CalendarPermissionReadAccessType value) {
        this.readItems = value;
    }

    /**
     * True once ReadItems is read or set to a non-null value; setReadItems(null) removes the
     * element again.
     */
    public boolean getReadItemsSpecified() {
        return readItems != null;
    }

    /**
     * With no setter in this class, only unmarshalling fills this level.
     */
    public CalendarPermissionLevelType getCalendarPermissionLevel() {
        return calendarPermissionLevel;
    }
}
