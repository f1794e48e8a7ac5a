/*
 * Wraps a polymorphic list of items for XML binding and gives it list-like access: add, indexed
 * get, size and iteration. The getters, add and iterator create the field on first use, while size
 * reports 0 without creating it. The two list getters hand back the same live list, so changes
 * made through one show in the other.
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
@XmlType(name = "NonEmptyArrayOfAllItemsType")
public class NonEmptyArrayOfAllItemsType implements Iterable<ItemType> {
    /**
     * Each entry is written under the element name that matches its runtime class, so a
     * MessageType entry becomes Message and a TaskType entry becomes Task.
     */
    @XmlElements({
        @XmlElement(name = "Item", type = ItemType.class),
        @XmlElement(name = "Message", type = MessageType.class),
        @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
        @XmlElement(name = "Contact", type = ContactItemType.class),
        @XmlElement(name = "DistributionList", type = DistributionListType.class),
        @XmlElement(name = "Task", type = TaskType.class),
        @XmlElement(name = "PostItem", type = PostItemType.class),
        @XmlElement(name = "ReplyToItem", type = ReplyToItemType.class),
        @XmlElement(name = "ReplyAllToItem", type = ReplyAllToItemType.class),
        @XmlElement(name = "ForwardItem", type = ForwardItemType.class)
    })
    protected List<ItemType> items;

    public List<ItemType> getItems() {
        if (items == null) {
            items = new ArrayList<ItemType>();
        }
        return items;
    }

    public void setItems(ItemType[] value) {
        // Copies the array, so the list does not depend on it; null clears the field, and size
        // then reports 0.
        this.items = value == null ? null : new ArrayList<ItemType>(java.util.Arrays.asList(value));
    }

    public List<ItemType> getItemOrMessageOrCalendarItem() {
        if (items == null) {
            items = new ArrayList<ItemType>();
        }
        return items;
    }

    public void add(ItemType value) {
        if (items == null) {
            items = new ArrayList<ItemType>();
        }
        items.add(value);
    }

    /**
     * Reads the field directly, so on an instance never filled it throws NullPointerException
     * instead of the usual index error.
     */
    public ItemType get(int index) {
        return items.get(index);
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the live list's iterator, so remove() through it changes the stored items.
     */
    public Iterator<ItemType> iterator() {
        if (items == null) {
            items = new ArrayList<ItemType>();
        }
        return items.iterator();
    }
}
