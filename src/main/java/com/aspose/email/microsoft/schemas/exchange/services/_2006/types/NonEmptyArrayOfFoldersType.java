/*
 * Holds folders of three kinds (general, calendar and contacts) in one list whose element name
 * comes from each entry's runtime class, with add, indexed get, size and iteration for callers.
 * Both getters, add and iterator create the list lazily, and the two getters return the same
 * instance.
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
@XmlType(name = "NonEmptyArrayOfFoldersType")
public class NonEmptyArrayOfFoldersType implements Iterable<BaseFolderType> {
    @XmlElements({
        @XmlElement(name = "Folder", type = FolderType.class),
        @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
        @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class)
    })
    protected List<BaseFolderType> items;

    public List<BaseFolderType> getItems() {
        if (items == null) {
            items = new ArrayList<BaseFolderType>();
        }
        return items;
    }

    /**
     * Copies the array, so the list is independent of it; null leaves no list, which size reports
     * as 0.
     */
    public void setItems(BaseFolderType[] value) {
        this.items = value == null ? null : new ArrayList<BaseFolderType>(java.util.Arrays.asList(value));
    }

    public List<BaseFolderType> getFolderOrCalendarFolderOrContactsFolder() {
        if (items == null) {
            items = new ArrayList<BaseFolderType>();
        }
        return items;
    }

    public void add(BaseFolderType value) {
        if (items == null) {
            items = new ArrayList<BaseFolderType>();
        }
        items.add(value);
    }

    public BaseFolderType get(int index) {
        return items.get(index);
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * Creates the list if needed and then returns its live iterator, so a for-each over a fresh
     * instance runs zero times instead of failing.
     */
    public Iterator<BaseFolderType> iterator() {
        if (items == null) {
            items = new ArrayList<BaseFolderType>();
        }
        return items.iterator();
    }
}
