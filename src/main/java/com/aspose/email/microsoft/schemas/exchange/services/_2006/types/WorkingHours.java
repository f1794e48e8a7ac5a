/*
 * Binds a working-hours block to XML: one time zone and one array of working periods, both read
 * and written by JAXB through the fields. Either one is null when absent from the input.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingHours")
public class WorkingHours {
    @XmlElement(name = "TimeZone")
    protected SerializableTimeZone timeZone;

    @XmlElement(name = "WorkingPeriodArray")
    protected ArrayOfWorkingPeriod workingPeriodArray;

    public SerializableTimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(SerializableTimeZone value) {
        this.timeZone = value;
    }

    public ArrayOfWorkingPeriod getWorkingPeriodArray() {
        return workingPeriodArray;
    }
}
