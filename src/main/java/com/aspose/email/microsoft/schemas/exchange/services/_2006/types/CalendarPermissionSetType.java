/*
 * JAXB wrapper around a single CalendarPermissions array element; there is no setter, so the
 * getter returns null unless the element was unmarshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionSetType")
public class CalendarPermissionSetType {
    @XmlElement(name = "CalendarPermissions")
    protected ArrayOfCalendarPermissionsType calendarPermissions;

    public ArrayOfCalendarPermissionsType getCalendarPermissions() {
        return calendarPermissions;
    }
}
