/*
 * A list of IM address entries, written as repeated Entry elements, that can also be walked in a
 * for-each loop. getEntry, add and iterator create the backing list on demand, while size reports
 * 0 for a list that was never created.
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
@XmlType(name = "ImAddressDictionaryType")
public class ImAddressDictionaryType implements Iterable<ImAddressDictionaryEntryType> {
    @XmlElement(name = "Entry")
    protected List<ImAddressDictionaryEntryType> entry;

    public List<ImAddressDictionaryEntryType> getEntry() {
        if (entry == null) {
            entry = new ArrayList<ImAddressDictionaryEntryType>();
        }
        return entry;
    }

    public void add(ImAddressDictionaryEntryType value) {
        if (entry == null) {
            entry = new ArrayList<ImAddressDictionaryEntryType>();
        }
        entry.add(value);
    }

    /**
     * Unlike the other accessors, this one does not create the list, so index must name an entry
     * already present, or the call throws.
     */
    public ImAddressDictionaryEntryType get(int index) {
        return entry.get(index);
    }

    public int size() {
        return entry == null ? 0 : entry.size();
    }

    public Iterator<ImAddressDictionaryEntryType> iterator() {
        if (entry == null) {
            entry = new ArrayList<ImAddressDictionaryEntryType>();
        }
        return entry.iterator();
    }
}
