/*
 * Pairs the identifier of one item with the list of change descriptions to apply to it. JAXB binds
 * the two fields directly to the ItemId and Updates elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeType")
public class ItemChangeType {
    @XmlElement(name = "ItemId")
    protected ItemIdType item;

    @XmlElement(name = "Updates")
    protected NonEmptyArrayOfItemChangeDescriptionsType updates;

    public ItemIdType getItem() {
        return item;
    }

    public void setItem(ItemIdType value) {
        this.item = value;
    }

    /**
     * Alias of setItem; both write the same field, which is serialized as ItemId.
     */
    public void setItemId(ItemIdType value) {
        this.item = value;
    }

    public NonEmptyArrayOfItemChangeDescriptionsType getUpdates() {
        return updates;
    }

    public void setUpdates(NonEmptyArrayOfItemChangeDescriptionsType value) {
        this.updates = value;
    }

    /**
     * Builds a new wrapper and appends the elements in array order. Null clears the field so
     * Updates is left out, and an empty array yields an empty wrapper rather than null.
     */
    public void setUpdates(ItemChangeDescriptionType[] value) {
        if (value == null) {
            this.updates = null;
            return;
        }
        this.updates = new NonEmptyArrayOfItemChangeDescriptionsType();
        for (ItemChangeDescriptionType v : value) {
            this.updates.add(v);
        }
    }
}
