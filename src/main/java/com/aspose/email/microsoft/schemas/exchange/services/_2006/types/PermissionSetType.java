/*
 * Wraps a permissions list element. One setter takes the wrapper as is, and the other builds a new
 * wrapper from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionSetType")
public class PermissionSetType {
    @XmlElement(name = "Permissions")
    protected ArrayOfPermissionsType permissions;

    public ArrayOfPermissionsType getPermissions() {
        return permissions;
    }

    public void setPermissions(ArrayOfPermissionsType value) {
        this.permissions = value;
    }

    public void setPermissions(PermissionType[] value) {
        // A null array clears the permissions, while an empty array yields an empty wrapper rather
        // than null.
        if (value == null) {
            this.permissions = null;
            return;
        }
        this.permissions = new ArrayOfPermissionsType();
        for (PermissionType v : value) {
            // Each element, null or not, is passed to add in array order.
            this.permissions.add(v);
        }
    }
}
