package com.aspose.email;

/**
 * A postal address of a MAPI contact.
 */
public final class MapiContactPhysicalAddress extends PostalAddressBase {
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
        // The limit -1 keeps trailing empty fields, so ";;Main St;;;;" still yields seven parts
        // and every index keeps its position.
        String[] parts = value.split(";", -1);
        // Field 1, the extended address, is not read into the result.
        result.setPostOfficeBox(part(parts, 0));
        result.setStreet(part(parts, 2));
        result.setCity(part(parts, 3));
        result.setStateOrProvince(part(parts, 4));
        result.setPostalCode(part(parts, 5));
        result.setCountry(part(parts, 6));
        return result;
    }

    private static String part(String[] parts, int index) {
        // Missing and empty fields both become null, so parse never stores an empty string.
        return index < parts.length && parts[index].length() > 0 ? parts[index] : null;
    }

    /** The vCard ADR value of the address; extended is put in the extended-address field. */
    String toVCardValue(String extended) {
        // Always seven fields, with absent ones left empty. For example, only the city "Oslo"
        // gives ";;;Oslo;;;".
        return join(getPostOfficeBox()) + ";" + join(extended) + ";" + join(getStreet()) + ";" + join(getCity()) + ";"
                + join(getStateOrProvince()) + ";" + join(getPostalCode()) + ";" + join(getCountry());
    }

    private static String join(String s) {
        // Semicolons inside a value are escaped so they cannot split fields. Commas are left as
        // they are.
        return s == null ? "" : s.replace(";", "\\;");
    }

    public boolean isEmpty() {
        // The mailing-address flag is not checked, so an address that has only that flag counts as
        // empty.
        return empty(getAddress()) && empty(getStreet()) && empty(getCity()) && empty(getStateOrProvince())
                && empty(getPostalCode()) && empty(getCountry()) && empty(getCountryCode()) && empty(getPostOfficeBox());
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
