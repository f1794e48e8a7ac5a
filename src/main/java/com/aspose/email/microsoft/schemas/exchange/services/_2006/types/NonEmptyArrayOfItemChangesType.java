/*
 * Keeps a list of item changes bound to repeated ItemChange elements, with add, indexed get, size
 * and iteration. getItemChange, add and iterator create the list on first use; size reports 0
 * while it is absent.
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
@XmlType(name = "NonEmptyArrayOfItemChangesType")
public class NonEmptyArrayOfItemChangesType implements Iterable<ItemChangeType> {
    @XmlElement(name = "ItemChange")
    protected List<ItemChangeType> itemChange;

    public List<ItemChangeType> getItemChange() {
        if (itemChange == null) {
            itemChange = new ArrayList<ItemChangeType>();
        }
        return itemChange;
    }

    public void add(ItemChangeType value) {
        if (itemChange == null) {
            itemChange = new ArrayList<ItemChangeType>();
        }
        itemChange.add(value);
    }

    /**
     * Reads the field directly, so it throws NullPointerException before the list is created.
     */
    public ItemChangeType get(int index) {
        return itemChange.get(index);
    }

    public int size() {
        return itemChange == null ? 0 : itemChange.size();
    }

    /**
     * Returns the live list iterator, so its remove() changes the stored item changes.
     */
    public Iterator<ItemChangeType> iterator() {
        if (itemChange == null) {
            itemChange = new ArrayList<ItemChangeType>();
        }
        return itemChange.iterator();
    }
}
