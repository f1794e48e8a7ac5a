/*
 * Holds the fields of a postal address as plain properties. These are the full address text, its
 * separate parts, and whether it is the mailing address. Every setter stores its value as given,
 * without checks. Nothing keeps the full text and the parts in step, so each must be set on its
 * own.
 */
package com.aspose.email;

/**
 * The fields of a postal address, shared by the address of a contact and that of a MAPI contact.
 */
abstract class PostalAddressBase {
    /**
     * The full address text; setting it leaves street, city and the other parts unchanged, and
     * setting them does not rebuild it.
     */
    private String address;
    private String street;
    private String city;
    private String stateOrProvince;
    private String postalCode;
    private String country;
    /**
     * Kept apart from the country name; neither is derived from the other.
     */
    private String countryCode;
    private String postOfficeBox;
    /**
     * False until set.
     */
    private boolean mailingAddress;

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        street = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        city = value;
    }

    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String value) {
        postalCode = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        country = value;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String value) {
        countryCode = value;
    }

    public String getPostOfficeBox() {
        return postOfficeBox;
    }

    public void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    public boolean isMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(boolean value) {
        mailingAddress = value;
    }
}
