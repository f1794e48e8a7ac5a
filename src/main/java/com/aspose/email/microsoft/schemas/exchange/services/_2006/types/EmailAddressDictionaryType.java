/*
 * Wraps the repeated Entry elements in a lazily created list and lets callers add, count and
 * iterate them without first checking for null.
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
@XmlType(name = "EmailAddressDictionaryType")
public class EmailAddressDictionaryType implements Iterable<EmailAddressDictionaryEntryType> {
    @XmlElement(name = "Entry")
    protected List<EmailAddressDictionaryEntryType> entry;

    public List<EmailAddressDictionaryEntryType> getEntry() {
        if (entry == null) {
            entry = new ArrayList<EmailAddressDictionaryEntryType>();
        }
        return entry;
    }

    /**
     * Creates the list on first use, so adding to a dictionary that was parsed with no entries
     * still works.
     */
    public void add(EmailAddressDictionaryEntryType value) {
        if (entry == null) {
            entry = new ArrayList<EmailAddressDictionaryEntryType>();
        }
        entry.add(value);
    }

    /**
     * Does not create the list: before any add, getEntry or iterator call, every index throws
     * NullPointerException; afterwards an out-of-range index throws IndexOutOfBoundsException.
     */
    public EmailAddressDictionaryEntryType get(int index) {
        return entry.get(index);
    }

    /**
     * Reports 0 without creating the list.
     */
    public int size() {
        return entry == null ? 0 : entry.size();
    }

    /**
     * Allocates an empty list if needed, so a for-each over an empty dictionary runs zero times.
     */
    public Iterator<EmailAddressDictionaryEntryType> iterator() {
        if (entry == null) {
            entry = new ArrayList<EmailAddressDictionaryEntryType>();
        }
        return entry.iterator();
    }
}
