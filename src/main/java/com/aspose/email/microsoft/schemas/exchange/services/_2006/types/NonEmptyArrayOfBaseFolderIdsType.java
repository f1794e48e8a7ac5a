/*
 * Holds folder identifiers, plain or distinguished, in one list whose element name follows each
 * entry's runtime class, and gives callers list-style access to them. getItems and
 * getFolderIdOrDistinguishedFolderId return the same lazily created list. add and iterator also
 * create it, and size gives 0 without creating it.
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
@XmlType(name = "NonEmptyArrayOfBaseFolderIdsType")
public class NonEmptyArrayOfBaseFolderIdsType implements Iterable<BaseFolderIdType> {
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
    })
    protected List<BaseFolderIdType> items;

    public List<BaseFolderIdType> getItems() {
        if (items == null) {
            items = new ArrayList<BaseFolderIdType>();
        }
        return items;
    }

    /**
     * Copies the array into a fresh list, so later writes to the array don't leak in; null clears
     * the list, and size reports 0 until a getter or add recreates it.
     */
    public void setItems(BaseFolderIdType[] value) {
        this.items = value == null ? null : new ArrayList<BaseFolderIdType>(java.util.Arrays.asList(value));
    }

    public List<BaseFolderIdType> getFolderIdOrDistinguishedFolderId() {
        if (items == null) {
            items = new ArrayList<BaseFolderIdType>();
        }
        return items;
    }

    public void add(BaseFolderIdType value) {
        if (items == null) {
            items = new ArrayList<BaseFolderIdType>();
        }
        items.add(value);
    }

    /**
     * Reads the field without creating it, so it throws NullPointerException when the list was
     * never made or was reset to null.
     */
    public BaseFolderIdType get(int index) {
        return items.get(index);
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    public Iterator<BaseFolderIdType> iterator() {
        if (items == null) {
            items = new ArrayList<BaseFolderIdType>();
        }
        return items.iterator();
    }
}
