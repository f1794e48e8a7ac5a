/*
 * Reply text held in a Message child element, next to a lang attribute that JAXB reads and writes
 * through the field. Message has a plain getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyBody")
public class ReplyBody {
    @XmlElement(name = "Message")
    protected String message;

    @XmlAttribute(name = "lang")
    protected String lang;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
