/*
 * Holds a contact identifier as a value plus an optional sub-identifier, and converts it to and
 * from a length-prefixed string. formatDetails writes the value's length together with the value
 * and the sub-identifier. parseString reads the integer before the first colon as that length to
 * split the two parts back out. The formatted text is built once in the constructor and returned
 * by toString.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;

class ContactId {
    public ContactId(String googleIdValue, String subIdentifier) {
        setGoogleIdValue(googleIdValue);
        setSubIdentifier(subIdentifier);
        // Computed after both setters run, so it reflects only the constructor arguments; later
        // setter calls or writes to the public fields do not change toString. It is null when the
        // value is null or empty.
        formatted = formatDetails(this);
    }

    private final String formatted;

    public final String getGoogleIdValue() {
        return googleIdValue;
    }

    public String googleIdValue;

    final void setGoogleIdValue(String value) {
        googleIdValue = value;
    }

    public final String getSubIdentifier() {
        return subIdentifier;
    }

    public String subIdentifier;

    final void setSubIdentifier(String value) {
        subIdentifier = value;
    }

    @Override
    public String toString() {
        return formatted;
    }

    public static ContactId fromString(String details) {
        return parseString(details);
    }

    public static String format(ContactId details) {
        return formatDetails(details);
    }

    public static String formatDetails(ContactId details) {
        // Returns null for a null ContactId or an empty value, so such ids have no string form.
        return details != null && !StringHelper.isNullOrEmpty(details.getGoogleIdValue())
                ? StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[] {Integer.valueOf(details.getGoogleIdValue().length()),
                                details.getGoogleIdValue(), details.getSubIdentifier()})
                : null;
    }

    public static ContactId parseString(String details) {
        String detailsValue = details;
        if (detailsValue == null) {
            detailsValue = "";
        }

        // return null when empty value passed
        if ("".equals(StringHelper.trim(detailsValue))) {
            return null;
        }

        char pivot = ':';
        int colonIndex = StringHelper.indexOf(details, pivot);

        int[] tmp = new int[] { 0 };
        boolean isId = colonIndex >= 0 && GenderFormatter.tryParseInt(StringHelper.substring(details, 0, colonIndex),
                tmp);
        int idLength = tmp[0];
        // Example: for "5:abcdexyz", colonIndex is 1 and idLength is 5, and 5 < 9 - 1. The value
        // is the five characters after the colon, "abcde", and the sub-identifier is the rest,
        // "xyz". A missing colon, a non-numeric prefix or a length that runs past the end makes
        // the whole string the value, with a null sub-identifier.
        if (isId && idLength >= 0 && idLength < details.length() - colonIndex) {
            return new ContactId(StringHelper.substring(details, colonIndex + 1, idLength),
                    StringHelper.substringFrom(details, colonIndex + 1 + idLength));
        } else {
            return new ContactId(details, null);
        }
    }
}
