/*
 * List of phone number entries, written as repeated Entry elements. The list is created lazily by
 * getEntry, add and iterator, so it stays null until one of them runs or unmarshalling fills it.
 * size treats null as zero, and Iterable lets the object be used directly in a for-each loop.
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
@XmlType(name = "PhoneNumberDictionaryType")
public class PhoneNumberDictionaryType implements Iterable<PhoneNumberDictionaryEntryType> {
    @XmlElement(name = "Entry")
    protected List<PhoneNumberDictionaryEntryType> entry;

    public List<PhoneNumberDictionaryEntryType> getEntry() {
        if (entry == null) {
            entry = new ArrayList<PhoneNumberDictionaryEntryType>();
        }
        return entry;
    }

    /**
     * Appends at the end, so entries keep insertion order when written; duplicate keys are not
     * checked.
     */
    public void add(PhoneNumberDictionaryEntryType value) {
        if (entry == null) {
            entry = new ArrayList<PhoneNumberDictionaryEntryType>();
        }
        entry.add(value);
    }

    /**
     * Unlike the other accessors, this does not create the list, so the index must be below
     * size(); on a fresh object the list is still null.
     */
    public PhoneNumberDictionaryEntryType get(int index) {
        return entry.get(index);
    }

    public int size() {
        return entry == null ? 0 : entry.size();
    }

    public Iterator<PhoneNumberDictionaryEntryType> iterator() {
        if (entry == null) {
            entry = new ArrayList<PhoneNumberDictionaryEntryType>();
        }
        return entry.iterator();
    }
}
