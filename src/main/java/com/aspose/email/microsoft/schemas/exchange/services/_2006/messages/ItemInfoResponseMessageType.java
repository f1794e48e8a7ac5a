/*
 * Response message carrying an items collection, either read from XML by JAXB or set by code as a
 * ready container or as an item array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemInfoResponseMessageType")
public class ItemInfoResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;

    public ArrayOfRealItemsType getItems() {
        return items;
    }

    public void setItems(ArrayOfRealItemsType value) {
        this.items = value;
    }

    /**
     * Copies the items into a new container in order, replacing any earlier one; null clears the
     * field, and an empty array gives an empty container.
     */
    public void setItems(ItemType[] value) {
        if (value == null) {
            this.items = null;
            return;
        }
        this.items = new ArrayOfRealItemsType();
        for (ItemType v : value) {
            this.items.add(v);
        }
    }
}
