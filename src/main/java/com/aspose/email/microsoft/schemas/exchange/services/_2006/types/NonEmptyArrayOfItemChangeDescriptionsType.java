/*
 * Holds the field changes for one item (append, set or delete) in one ordered list, where each
 * entry's runtime class picks its element name. getItems and
 * getAppendToItemFieldOrSetItemFieldOrDeleteItemField hand back the same lazily created list. add
 * and iterator also create it, while size answers 0 without doing so.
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
@XmlType(name = "NonEmptyArrayOfItemChangeDescriptionsType")
public class NonEmptyArrayOfItemChangeDescriptionsType implements Iterable<ItemChangeDescriptionType> {
    /**
     * The list keeps insertion order, so the changes are written in the order they were added.
     */
    @XmlElements({
        @XmlElement(name = "AppendToItemField", type = AppendToItemFieldType.class),
        @XmlElement(name = "SetItemField", type = SetItemFieldType.class),
        @XmlElement(name = "DeleteItemField", type = DeleteItemFieldType.class)
    })
    protected List<ItemChangeDescriptionType> items;

    public List<ItemChangeDescriptionType> getItems() {
        if (items == null) {
            items = new ArrayList<ItemChangeDescriptionType>();
        }
        return items;
    }

    public void setItems(ItemChangeDescriptionType[] value) {
        // Copies the array into a new list; null clears it, and the next getter or add starts with
        // an empty list.
        this.items = value == null ? null : new ArrayList<ItemChangeDescriptionType>(java.util.Arrays.asList(value));
    }

    public List<ItemChangeDescriptionType> getAppendToItemFieldOrSetItemFieldOrDeleteItemField() {
        if (items == null) {
            items = new ArrayList<ItemChangeDescriptionType>();
        }
        return items;
    }

    public void add(ItemChangeDescriptionType value) {
        if (items == null) {
            items = new ArrayList<ItemChangeDescriptionType>();
        }
        items.add(value);
    }

    /**
     * No lazy creation here, so it throws NullPointerException when no list exists yet.
     */
    public ItemChangeDescriptionType get(int index) {
        return items.get(index);
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    public Iterator<ItemChangeDescriptionType> iterator() {
        if (items == null) {
            items = new ArrayList<ItemChangeDescriptionType>();
        }
        return items.iterator();
    }
}
