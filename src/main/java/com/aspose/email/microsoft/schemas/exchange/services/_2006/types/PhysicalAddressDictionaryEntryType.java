/*
 * One keyed postal address: street, city, state, country or region and postal code are child
 * elements, and the Key attribute says which kind of address it is. Each part has a plain getter
 * and setter that store the value unchanged. A part left null is not written as an element, so
 * partial addresses are possible.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryEntryType")
public class PhysicalAddressDictionaryEntryType {
    @XmlElement(name = "Street")
    protected String street;

    @XmlElement(name = "City")
    protected String city;

    @XmlElement(name = "State")
    protected String state;

    @XmlElement(name = "CountryOrRegion")
    protected String countryOrRegion;

    @XmlElement(name = "PostalCode")
    protected String postalCode;

    /**
     * Written as an attribute on the Entry tag rather than as a child element. Its values are
     * limited to the three PhysicalAddressKeyType constants.
     */
    @XmlAttribute(name = "Key")
    protected PhysicalAddressKeyType key;

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        this.street = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        this.state = value;
    }

    public String getCountryOrRegion() {
        return countryOrRegion;
    }

    public void setCountryOrRegion(String value) {
        this.countryOrRegion = value;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String value) {
        this.postalCode = value;
    }

    public PhysicalAddressKeyType getKey() {
        return key;
    }

    public void setKey(PhysicalAddressKeyType value) {
        this.key = value;
    }
}
