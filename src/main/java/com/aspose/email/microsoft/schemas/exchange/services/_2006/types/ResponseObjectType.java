/*
 * Abstract message type that adds a ReferenceItemId element to MessageType. JAXB can only create
 * its concrete subtypes. The id is a plain field with a getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseObjectType")
public abstract class ResponseObjectType extends MessageType {
    @XmlElement(name = "ReferenceItemId")
    protected ItemIdType referenceItemId;

    public ItemIdType getReferenceItemId() {
        return referenceItemId;
    }

    public void setReferenceItemId(ItemIdType value) {
        this.referenceItemId = value;
    }
}
