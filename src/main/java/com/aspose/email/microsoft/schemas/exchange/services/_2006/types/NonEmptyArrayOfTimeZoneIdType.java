/*
 * Holds a list of string ids bound to repeated Id elements. The list is created lazily, so getId,
 * add and iterator all work on a fresh instance and share one backing list.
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
@XmlType(name = "NonEmptyArrayOfTimeZoneIdType")
public class NonEmptyArrayOfTimeZoneIdType implements Iterable<String> {
    @XmlElement(name = "Id")
    protected List<String> id;

    public List<String> getId() {
        if (id == null) {
            id = new ArrayList<String>();
        }
        return id;
    }

    public void setId(String[] value) {
        // Copies the array into a new list, so later writes to the array do not reach it. Null
        // drops the list, after which size reports 0.
        this.id = value == null ? null : new ArrayList<String>(java.util.Arrays.asList(value));
    }

    public void add(String value) {
        if (id == null) {
            id = new ArrayList<String>();
        }
        id.add(value);
    }

    public String get(int index) {
        return id.get(index);
    }

    public int size() {
        return id == null ? 0 : id.size();
    }

    public Iterator<String> iterator() {
        if (id == null) {
            id = new ArrayList<String>();
        }
        return id.iterator();
    }
}
