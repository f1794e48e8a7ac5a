/*
 * Holds one typed dictionary object: a type tag from the enumeration and its text values. The
 * values are kept as a list so that array kinds can carry several strings.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryObjectType")
public class UserConfigurationDictionaryObjectType {
    @XmlElement(name = "Type")
    protected UserConfigurationDictionaryObjectTypesType type;

    @XmlElement(name = "Value")
    protected List<String> value;

    public UserConfigurationDictionaryObjectTypesType getType() {
        return type;
    }

    /**
     * Gives the same result as getType, since both read the one field.
     */
    public UserConfigurationDictionaryObjectTypesType isType() {
        return type;
    }

    public void setType(UserConfigurationDictionaryObjectTypesType value) {
        this.type = value;
    }

    public List<String> getValue() {
        // Created on first read so callers can append to the returned live list.
        if (value == null) {
            value = new ArrayList<String>();
        }
        return value;
    }

    public void setValue(String[] value) {
        // Copies the array into a fresh list, so later writes to the array do not show up here. A
        // null array drops the list, and the next getValue returns a new empty one.
        this.value = value == null ? null : new ArrayList<String>(java.util.Arrays.asList(value));
    }
}
