/*
 * Keeps ItemClass element strings in a list that getItemClass, add and iterator create when null,
 * so the wrapper can be iterated as Iterable<String>.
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
@XmlType(name = "ArrayOfItemClassType")
public class ArrayOfItemClassType implements Iterable<String> {
    @XmlElement(name = "ItemClass")
    protected List<String> itemClass;

    public List<String> getItemClass() {
        if (itemClass == null) {
            itemClass = new ArrayList<String>();
        }
        return itemClass;
    }

    /**
     * Takes a copy of the array; null elements inside it are kept as entries, while a null array
     * resets the list so size() returns 0.
     */
    public void setItemClass(String[] value) {
        this.itemClass = value == null ? null : new ArrayList<String>(java.util.Arrays.asList(value));
    }

    public void add(String value) {
        if (itemClass == null) {
            itemClass = new ArrayList<String>();
        }
        itemClass.add(value);
    }

    /**
     * Does not create the list, so call it only after the list exists and with an index below
     * size().
     */
    public String get(int index) {
        return itemClass.get(index);
    }

    public int size() {
        return itemClass == null ? 0 : itemClass.size();
    }

    public Iterator<String> iterator() {
        if (itemClass == null) {
            itemClass = new ArrayList<String>();
        }
        return itemClass.iterator();
    }
}
