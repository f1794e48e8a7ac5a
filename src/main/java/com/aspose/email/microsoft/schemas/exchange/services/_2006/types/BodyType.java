/*
 * JAXB type for a message body whose text is the element content and whose format and truncation
 * flag are attributes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BodyType")
public class BodyType {
    /**
     * Mapped with XmlValue, so it becomes the element's text content rather than a child element.
     */
    @XmlValue
    protected String value;

    @XmlAttribute(name = "BodyType")
    protected BodyTypeType bodyType;

    @XmlAttribute(name = "IsTruncated")
    protected Boolean isTruncated;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public BodyTypeType getBodyType() {
        return bodyType;
    }

    public void setBodyType(BodyTypeType value) {
        this.bodyType = value;
    }

    /**
     * Writes the same field as setBodyType, so both setters are interchangeable.
     */
    public void setBodyType1(BodyTypeType value) {
        this.bodyType = value;
    }
}
