/*
 * Collects item identifiers of three kinds (plain, occurrence and recurring master) in one list
 * bound by each entry's runtime class, and exposes add, get, size and iteration. Both list getters
 * share one lazily created list, so an entry added through one appears through the other.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseItemIdsType")
public class NonEmptyArrayOfBaseItemIdsType implements Iterable<BaseItemIdType> {
    @XmlElements({
        @XmlElement(name = "ItemId", type = ItemIdType.class),
        @XmlElement(name = "OccurrenceItemId", type = OccurrenceItemIdType.class),
        @XmlElement(name = "RecurringMasterItemId", type = RecurringMasterItemIdType.class)
    })
    protected List<BaseItemIdType> items;

    public List<BaseItemIdType> getItems() {
        if (items == null) {
            items = new ArrayList<BaseItemIdType>();
        }
        return items;
    }

    /**
     * Copies the array; null resets the field, so after setItems(null) size() gives 0, and a later
     * add starts a new empty list.
     */
    public void setItems(BaseItemIdType[] value) {
        this.items = value == null ? null : new ArrayList<BaseItemIdType>(java.util.Arrays.asList(value));
    }

    public List<BaseItemIdType> getItemIdOrOccurrenceItemIdOrRecurringMasterItemId() {
        if (items == null) {
            items = new ArrayList<BaseItemIdType>();
        }
        return items;
    }

    public void add(BaseItemIdType value) {
        if (items == null) {
            items = new ArrayList<BaseItemIdType>();
        }
        items.add(value);
    }

    /**
     * Throws NullPointerException, not an index error, if the list does not exist yet.
     */
    public BaseItemIdType get(int index) {
        return items.get(index);
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    public Iterator<BaseItemIdType> iterator() {
        if (items == null) {
            items = new ArrayList<BaseItemIdType>();
        }
        return items.iterator();
    }
}
