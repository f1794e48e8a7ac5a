/*
 * Wraps Permission elements in a list shared by all accessors and created on first use by
 * getPermission, add or iterator; size treats an absent list as empty.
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
@XmlType(name = "ArrayOfPermissionsType")
public class ArrayOfPermissionsType implements Iterable<PermissionType> {
    @XmlElement(name = "Permission")
    protected List<PermissionType> permission;

    public List<PermissionType> getPermission() {
        if (permission == null) {
            permission = new ArrayList<PermissionType>();
        }
        return permission;
    }

    public void add(PermissionType value) {
        if (permission == null) {
            permission = new ArrayList<PermissionType>();
        }
        permission.add(value);
    }

    /**
     * The only accessor that reads the field without creating it, so any index throws
     * NullPointerException on a never-populated wrapper.
     */
    public PermissionType get(int index) {
        return permission.get(index);
    }

    public int size() {
        return permission == null ? 0 : permission.size();
    }

    /**
     * Iterating allocates the list when it is null, so a for-each over a new wrapper runs zero
     * times.
     */
    public Iterator<PermissionType> iterator() {
        if (permission == null) {
            permission = new ArrayList<PermissionType>();
        }
        return permission.iterator();
    }
}
