/*
 * Response message that pairs an exported item's ItemId element with its Data element of raw
 * bytes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsResponseMessageType")
public class ExportItemsResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    /**
     * JAXB maps a byte array to base64 text in XML, so this field holds the decoded bytes. The
     * getter and setter pass the same array reference back and forth.
     */
    @XmlElement(name = "Data")
    protected byte[] data;

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
