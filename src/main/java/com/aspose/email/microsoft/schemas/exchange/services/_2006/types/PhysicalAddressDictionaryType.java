/*
 * List of postal address entries, written as repeated Entry elements. getEntry, add and iterator
 * create the list when it is null, and size reports zero until then. The object can be looped over
 * directly, because iterator never returns null.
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
@XmlType(name = "PhysicalAddressDictionaryType")
public class PhysicalAddressDictionaryType implements Iterable<PhysicalAddressDictionaryEntryType> {
    @XmlElement(name = "Entry")
    protected List<PhysicalAddressDictionaryEntryType> entry;

    public List<PhysicalAddressDictionaryEntryType> getEntry() {
        if (entry == null) {
            entry = new ArrayList<PhysicalAddressDictionaryEntryType>();
        }
        return entry;
    }

    public void add(PhysicalAddressDictionaryEntryType value) {
        if (entry == null) {
            entry = new ArrayList<PhysicalAddressDictionaryEntryType>();
        }
        entry.add(value);
    }

    /**
     * This does not create the list, so the index must be below size(); on a fresh object the list
     * is still null.
     */
    public PhysicalAddressDictionaryEntryType get(int index) {
        return entry.get(index);
    }

    public int size() {
        // A null list counts as empty, so size() is 0 both before any add and after an
        // unmarshalled document with no Entry elements.
        return entry == null ? 0 : entry.size();
    }

    public Iterator<PhysicalAddressDictionaryEntryType> iterator() {
        if (entry == null) {
            entry = new ArrayList<PhysicalAddressDictionaryEntryType>();
        }
        return entry.iterator();
    }
}
