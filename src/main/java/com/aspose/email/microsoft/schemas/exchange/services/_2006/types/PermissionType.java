/*
 * Extends the base permission with two child elements: read access to items and a permission
 * level. Both are enums marshalled by their XML strings.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionType")
public class PermissionType extends BasePermissionType {
    @XmlElement(name = "ReadItems")
    protected PermissionReadAccessType readItems;

    @XmlElement(name = "PermissionLevel")
    protected PermissionLevelType permissionLevel;

    public PermissionReadAccessType getReadItems() {
        return readItems;
    }

    public void setReadItems(PermissionReadAccessType value) {
        this.readItems = value;
    }

    /**
     * True only when a read-access value has been set or unmarshalled. A null field is also left
     * out of the written XML.
     */
    public boolean getReadItemsSpecified() {
        return readItems != null;
    }

    public PermissionLevelType getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(PermissionLevelType value) {
        this.permissionLevel = value;
    }
}
