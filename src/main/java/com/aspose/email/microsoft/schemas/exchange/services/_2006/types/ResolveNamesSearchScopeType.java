/*
 * Maps the four search scope strings to constants, covering directory only, contacts only, and the
 * two combined orders.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResolveNamesSearchScopeType")
@XmlEnum
public enum ResolveNamesSearchScopeType {
    @XmlEnumValue("ActiveDirectory")
    ACTIVE_DIRECTORY("ActiveDirectory"),
    @XmlEnumValue("ActiveDirectoryContacts")
    ACTIVE_DIRECTORY_CONTACTS("ActiveDirectoryContacts"),
    @XmlEnumValue("Contacts")
    CONTACTS("Contacts"),
    @XmlEnumValue("ContactsActiveDirectory")
    CONTACTS_ACTIVE_DIRECTORY("ContactsActiveDirectory");

    private final String value;

    ResolveNamesSearchScopeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Requires an exact, case-sensitive match: "ContactsActiveDirectory" gives
     * CONTACTS_ACTIVE_DIRECTORY, but "contacts" throws IllegalArgumentException, as does null.
     */
    public static ResolveNamesSearchScopeType fromValue(String v) {
        for (ResolveNamesSearchScopeType c : ResolveNamesSearchScopeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
