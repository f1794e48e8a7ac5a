/*
 * JAXB-mapped wrapper for a repeated String element, holding the values in one list that is also
 * exposed through Iterable. The getters, add and iterator create an empty ArrayList on first use
 * and return or change that live list, so edits made through it are what gets marshalled.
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
@XmlType(name = "ArrayOfStringsType")
public class ArrayOfStringsType implements Iterable<String> {
    @XmlElement(name = "String")
    protected List<String> string;

    public List<String> getString() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return string;
    }

    public List<String> isString() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return string;
    }

    public void add(String value) {
        if (string == null) {
            string = new ArrayList<String>();
        }
        string.add(value);
    }

    /**
     * Does not create the list, so content must already exist through add, a getter call or
     * unmarshalling, and index must lie in 0..size()-1.
     */
    public String get(int index) {
        return string.get(index);
    }

    /**
     * Reports 0 without allocating when the list was never created.
     */
    public int size() {
        return string == null ? 0 : string.size();
    }

    public Iterator<String> iterator() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return string.iterator();
    }
}
