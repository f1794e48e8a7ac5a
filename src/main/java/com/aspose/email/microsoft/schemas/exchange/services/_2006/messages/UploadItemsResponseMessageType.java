/*
 * Extends the shared response message with the ItemId of an uploaded item, which JAXB reads by
 * field access; the getter returns null when the element is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsResponseMessageType")
public class UploadItemsResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }
}
