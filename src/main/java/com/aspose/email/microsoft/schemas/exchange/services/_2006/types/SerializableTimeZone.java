/*
 * Describes a time zone as a base bias plus separate standard-time and daylight-time transition
 * descriptions, each a SerializableTimeZoneTime, all bound by JAXB fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZone")
public class SerializableTimeZone {
    @XmlElement(name = "Bias")
    protected Integer bias;

    @XmlElement(name = "StandardTime")
    protected SerializableTimeZoneTime standardTime;

    @XmlElement(name = "DaylightTime")
    protected SerializableTimeZoneTime daylightTime;

    public Integer getBias() {
        return bias;
    }

    /**
     * Autoboxes into the nullable field; getBias returns null until this is called or the element
     * is unmarshalled, and this setter cannot restore null.
     */
    public void setBias(int value) {
        this.bias = value;
    }

    public SerializableTimeZoneTime getStandardTime() {
        return standardTime;
    }

    public void setStandardTime(SerializableTimeZoneTime value) {
        this.standardTime = value;
    }

    public SerializableTimeZoneTime getDaylightTime() {
        return daylightTime;
    }

    public void setDaylightTime(SerializableTimeZoneTime value) {
        this.daylightTime = value;
    }
}
