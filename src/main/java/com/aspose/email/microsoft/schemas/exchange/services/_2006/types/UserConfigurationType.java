/*
 * Bundles one user configuration for XML binding: its name and folder, its item id, a typed
 * dictionary, and two blobs of XML and binary data. JAXB writes the byte arrays as base64 text,
 * and the setters store the given references.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationType")
public class UserConfigurationType {
    @XmlElement(name = "UserConfigurationName")
    protected UserConfigurationNameType userConfigurationName;

    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    /**
     * A null dictionary leaves the Dictionary element out entirely, while an empty dictionary
     * object still writes an empty element.
     */
    @XmlElement(name = "Dictionary")
    protected UserConfigurationDictionaryType dictionary;

    @XmlElement(name = "XmlData")
    protected byte[] xmlData;

    @XmlElement(name = "BinaryData")
    protected byte[] binaryData;

    public UserConfigurationNameType getUserConfigurationName() {
        return userConfigurationName;
    }

    public void setUserConfigurationName(UserConfigurationNameType value) {
        this.userConfigurationName = value;
    }

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    public UserConfigurationDictionaryType getDictionary() {
        return dictionary;
    }

    public void setDictionary(UserConfigurationDictionaryType value) {
        this.dictionary = value;
    }

    /**
     * Builds a new dictionary from the entries in array order, null entries included, and replaces
     * any dictionary set before. A null array clears the field, and an empty array yields an empty
     * dictionary rather than null.
     */
    public void setDictionary(UserConfigurationDictionaryEntryType[] value) {
        if (value == null) {
            this.dictionary = null;
            return;
        }
        this.dictionary = new UserConfigurationDictionaryType();
        for (UserConfigurationDictionaryEntryType v : value) {
            this.dictionary.add(v);
        }
    }

    public byte[] getXmlData() {
        return xmlData;
    }

    public void setXmlData(byte[] value) {
        this.xmlData = value;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    public void setBinaryData(byte[] value) {
        this.binaryData = value;
    }
}
