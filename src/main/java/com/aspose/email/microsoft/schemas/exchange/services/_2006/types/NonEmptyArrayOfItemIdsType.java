/*
 * Keeps item identifiers as a list bound to repeated ItemId elements, with a setter that takes an
 * array plus add, indexed get, size and iteration. getItemId, add and iterator create the list
 * lazily.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemIdsType")
public class NonEmptyArrayOfItemIdsType implements Iterable<ItemIdType> {
    @XmlElement(name = "ItemId")
    protected List<ItemIdType> itemId;

    public List<ItemIdType> getItemId() {
        if (itemId == null) {
            itemId = new ArrayList<ItemIdType>();
        }
        return itemId;
    }

    public void setItemId(ItemIdType[] value) {
        // Copies the array into a new list; null clears the field, so size then gives 0.
        this.itemId = value == null ? null : new ArrayList<ItemIdType>(java.util.Arrays.asList(value));
    }

    public void add(ItemIdType value) {
        if (itemId == null) {
            itemId = new ArrayList<ItemIdType>();
        }
        itemId.add(value);
    }

    /**
     * Throws NullPointerException if no list exists yet, since it skips lazy creation.
     */
    public ItemIdType get(int index) {
        return itemId.get(index);
    }

    public int size() {
        return itemId == null ? 0 : itemId.size();
    }

    public Iterator<ItemIdType> iterator() {
        if (itemId == null) {
            itemId = new ArrayList<ItemIdType>();
        }
        return itemId.iterator();
    }
}
