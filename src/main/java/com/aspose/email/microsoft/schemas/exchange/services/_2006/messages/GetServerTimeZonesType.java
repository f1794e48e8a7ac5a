/*
 * Request for time zone definitions, optionally limited to given ids and flagged through an XML
 * attribute to return full data.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesType")
public class GetServerTimeZonesType extends BaseRequestType {
    @XmlElement(name = "Ids")
    protected NonEmptyArrayOfTimeZoneIdType ids;

    /**
     * Boxed so the attribute is omitted until setReturnFullTimeZoneData is called.
     */
    @XmlAttribute(name = "ReturnFullTimeZoneData")
    protected Boolean returnFullTimeZoneData;

    public NonEmptyArrayOfTimeZoneIdType getIds() {
        return ids;
    }

    public void setIds(NonEmptyArrayOfTimeZoneIdType value) {
        this.ids = value;
    }

    /**
     * Each id string goes into a new container in order; null clears the field, and an empty array
     * gives an empty container.
     */
    public void setIds(String[] value) {
        if (value == null) {
            this.ids = null;
            return;
        }
        this.ids = new NonEmptyArrayOfTimeZoneIdType();
        for (String v : value) {
            this.ids.add(v);
        }
    }

    public void setReturnFullTimeZoneData(boolean value) {
        this.returnFullTimeZoneData = value;
    }
}
