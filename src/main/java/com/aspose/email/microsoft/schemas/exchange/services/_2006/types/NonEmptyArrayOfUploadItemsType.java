/*
 * Holds the Item elements of an upload request as a lazily created list of UploadItemType.
 * getItem, add, get and iterator share that list, and the class can be used directly in a for-each
 * loop.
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
@XmlType(name = "NonEmptyArrayOfUploadItemsType")
public class NonEmptyArrayOfUploadItemsType implements Iterable<UploadItemType> {
    @XmlElement(name = "Item")
    protected List<UploadItemType> item;

    public List<UploadItemType> getItem() {
        if (item == null) {
            item = new ArrayList<UploadItemType>();
        }
        return item;
    }

    public void setItem(UploadItemType[] value) {
        this.item = value == null ? null : new ArrayList<UploadItemType>(java.util.Arrays.asList(value));
    }

    public void add(UploadItemType value) {
        if (item == null) {
            item = new ArrayList<UploadItemType>();
        }
        item.add(value);
    }

    public UploadItemType get(int index) {
        // Reads the list without creating it, so valid indexes run from 0 to size() - 1. A fresh
        // instance has no valid index.
        return item.get(index);
    }

    public int size() {
        return item == null ? 0 : item.size();
    }

    public Iterator<UploadItemType> iterator() {
        // Creating the empty list here lets a for-each over a fresh instance run zero times
        // instead of failing.
        if (item == null) {
            item = new ArrayList<UploadItemType>();
        }
        return item.iterator();
    }
}
