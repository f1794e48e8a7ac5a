/*
 * One instant-messaging address entry, with the address as the element text and its slot as a Key
 * attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryEntryType")
public class ImAddressDictionaryEntryType {
    @XmlValue
    protected String value;

    @XmlAttribute(name = "Key")
    protected ImAddressKeyType key;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ImAddressKeyType getKey() {
        return key;
    }

    public void setKey(ImAddressKeyType value) {
        this.key = value;
    }
}
