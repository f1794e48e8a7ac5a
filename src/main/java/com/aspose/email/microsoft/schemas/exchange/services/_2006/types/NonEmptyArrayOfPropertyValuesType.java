/*
 * Keeps a list of string values bound to repeated Value elements, with an array setter plus add,
 * indexed get, size and iteration. getItems, add and iterator create the list on first use; size
 * answers 0 while it is absent.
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
@XmlType(name = "NonEmptyArrayOfPropertyValuesType")
public class NonEmptyArrayOfPropertyValuesType implements Iterable<String> {
    @XmlElement(name = "Value")
    protected List<String> items;

    public List<String> getItems() {
        if (items == null) {
            items = new ArrayList<String>();
        }
        return items;
    }

    public void setItems(String[] value) {
        // Copies the array, null entries included; setItems(null) clears the list, and size() then
        // gives 0.
        this.items = value == null ? null : new ArrayList<String>(java.util.Arrays.asList(value));
    }

    public void add(String value) {
        if (items == null) {
            items = new ArrayList<String>();
        }
        items.add(value);
    }

    /**
     * Throws NullPointerException if no list exists yet, because it skips lazy creation.
     */
    public String get(int index) {
        return items.get(index);
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    public Iterator<String> iterator() {
        if (items == null) {
            items = new ArrayList<String>();
        }
        return items.iterator();
    }
}
