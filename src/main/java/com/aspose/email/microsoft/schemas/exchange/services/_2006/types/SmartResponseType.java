/*
 * Adds a NewBodyContent element, held as a BodyType, to the fields inherited from
 * ResponseObjectType. JAXB maps the field directly, and a null value leaves the element out when
 * written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SmartResponseType")
public class SmartResponseType extends ResponseObjectType {
    @XmlElement(name = "NewBodyContent")
    protected BodyType newBodyContent;

    public BodyType getNewBodyContent() {
        return newBodyContent;
    }

    public void setNewBodyContent(BodyType value) {
        this.newBodyContent = value;
    }
}
