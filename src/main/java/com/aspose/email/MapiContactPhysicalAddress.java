package com.aspose.email;

/**
 * A postal address of a MAPI contact.
 */
public final class MapiContactPhysicalAddress {
    private String address;
    private String street;
    private String city;
    private String stateOrProvince;
    private String postalCode;
    private String country;
    private String countryCode;
    private String postOfficeBox;
    private boolean mailingAddress;

    public MapiContactPhysicalAddress() {
    }

    /**
     * Reads the structured value of a vCard ADR property: post office box; extended
     * address; street; locality; region; postal code; country.
     */
    static MapiContactPhysicalAddress parse(String value) {
        MapiContactPhysicalAddress result = new MapiContactPhysicalAddress();
        if (value == null) {
            return result;
        }
        String[] parts = value.split(";", -1);
        result.postOfficeBox = part(parts, 0);
        result.street = part(parts, 2);
        result.city = part(parts, 3);
        result.stateOrProvince = part(parts, 4);
        result.postalCode = part(parts, 5);
        result.country = part(parts, 6);
        return result;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length && parts[index].length() > 0 ? parts[index] : null;
    }

    /** The vCard ADR value of the address; extended is put in the extended-address field. */
    String toVCardValue(String extended) {
        return join(postOfficeBox) + ";" + join(extended) + ";" + join(street) + ";" + join(city) + ";"
                + join(stateOrProvince) + ";" + join(postalCode) + ";" + join(country);
    }

    private static String join(String s) {
        return s == null ? "" : s.replace(";", "\\;");
    }

    public boolean isEmpty() {
        return empty(address) && empty(street) && empty(city) && empty(stateOrProvince) && empty(postalCode)
                && empty(country) && empty(countryCode) && empty(postOfficeBox);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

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
