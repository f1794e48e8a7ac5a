/*
 * Pairs one dictionary key with one dictionary value for XML binding. Both sides use the same
 * typed-object shape, so a key can be of any kind a value can.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryEntryType")
public class UserConfigurationDictionaryEntryType {
    /**
     * Either side may be null, and JAXB then leaves that element out of the written XML.
     */
    @XmlElement(name = "DictionaryKey")
    protected UserConfigurationDictionaryObjectType dictionaryKey;

    @XmlElement(name = "DictionaryValue")
    protected UserConfigurationDictionaryObjectType dictionaryValue;

    public UserConfigurationDictionaryObjectType getDictionaryKey() {
        return dictionaryKey;
    }

    public void setDictionaryKey(UserConfigurationDictionaryObjectType value) {
        this.dictionaryKey = value;
    }

    public UserConfigurationDictionaryObjectType getDictionaryValue() {
        return dictionaryValue;
    }

    public void setDictionaryValue(UserConfigurationDictionaryObjectType value) {
        this.dictionaryValue = value;
    }
}
