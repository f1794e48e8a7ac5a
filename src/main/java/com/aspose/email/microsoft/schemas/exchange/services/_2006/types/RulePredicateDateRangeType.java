/*
 * Holds the optional start and end of a date window as XML calendar values, which JAXB binds
 * directly from the fields. Each bound is independent: either may be null, and the matching
 * Specified method reports whether that bound is set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateDateRangeType")
public class RulePredicateDateRangeType {
    @XmlElement(name = "StartDateTime")
    protected XMLGregorianCalendar startDateTime;

    @XmlElement(name = "EndDateTime")
    protected XMLGregorianCalendar endDateTime;

    public XMLGregorianCalendar getStartDateTime() {
        return startDateTime;
    }

    /**
     * Stores the caller's calendar object itself, so later changes to that object alter this
     * range; passing null clears the bound.
     */
    public void setStartDateTime(XMLGregorianCalendar value) {
        this.startDateTime = value;
    }

    public boolean getStartDateTimeSpecified() {
        return startDateTime != null;
    }

    public XMLGregorianCalendar getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(XMLGregorianCalendar value) {
        this.endDateTime = value;
    }

    public boolean getEndDateTimeSpecified() {
        return endDateTime != null;
    }
}
