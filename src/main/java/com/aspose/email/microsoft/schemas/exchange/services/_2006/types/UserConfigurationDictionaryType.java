/*
 * Holds the ordered list of dictionary entries and lets callers add, index, count and iterate
 * them. The list is created lazily: getDictionaryEntry, add and iterator create it on first use,
 * while size reports 0 without creating it.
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
@XmlType(name = "UserConfigurationDictionaryType")
public class UserConfigurationDictionaryType implements Iterable<UserConfigurationDictionaryEntryType> {
    /**
     * Entries keep the order in which they were added or read from XML; duplicate keys are not
     * checked.
     */
    @XmlElement(name = "DictionaryEntry")
    protected List<UserConfigurationDictionaryEntryType> dictionaryEntry;

    public List<UserConfigurationDictionaryEntryType> getDictionaryEntry() {
        if (dictionaryEntry == null) {
            dictionaryEntry = new ArrayList<UserConfigurationDictionaryEntryType>();
        }
        return dictionaryEntry;
    }

    public void add(UserConfigurationDictionaryEntryType value) {
        if (dictionaryEntry == null) {
            dictionaryEntry = new ArrayList<UserConfigurationDictionaryEntryType>();
        }
        dictionaryEntry.add(value);
    }

    /**
     * Reads the backing list directly, so index must lie between 0 and size() - 1.
     */
    public UserConfigurationDictionaryEntryType get(int index) {
        return dictionaryEntry.get(index);
    }

    public int size() {
        return dictionaryEntry == null ? 0 : dictionaryEntry.size();
    }

    /**
     * Iterates the live list, so removing through the iterator removes the entry itself.
     */
    public Iterator<UserConfigurationDictionaryEntryType> iterator() {
        if (dictionaryEntry == null) {
            dictionaryEntry = new ArrayList<UserConfigurationDictionaryEntryType>();
        }
        return dictionaryEntry.iterator();
    }
}
