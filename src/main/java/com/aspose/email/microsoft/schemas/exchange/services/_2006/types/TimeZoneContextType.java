/*
 * Wraps one TimeZoneDefinition element so that a time zone can travel as context. JAXB maps the
 * field directly, and while it is null the element is left out on output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneContextType")
public class TimeZoneContextType {
    @XmlElement(name = "TimeZoneDefinition")
    protected TimeZoneDefinitionType timeZoneDefinition;

    public TimeZoneDefinitionType getTimeZoneDefinition() {
        return timeZoneDefinition;
    }

    public void setTimeZoneDefinition(TimeZoneDefinitionType value) {
        this.timeZoneDefinition = value;
    }
}
