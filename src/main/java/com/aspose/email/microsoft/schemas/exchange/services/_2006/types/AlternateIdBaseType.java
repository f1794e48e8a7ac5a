/*
 * Abstract JAXB base that carries the Format XML attribute for its subclasses; format stays null
 * when the attribute is absent, and JAXB omits the attribute when it is null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateIdBaseType")
public abstract class AlternateIdBaseType {
    @XmlAttribute(name = "Format")
    protected IdFormatType format;

    public IdFormatType getFormat() {
        return format;
    }

    public void setFormat(IdFormatType value) {
        this.format = value;
    }
}
