/*
 * Holds shared, static, final string constants for contact feed elements, contact fields and the
 * parts of structured contact values. It also looks up MIME header names by code by delegating to
 * StatusCodeTable. Each string constant is built once by StringDecoder.decode when the class is
 * initialized and is then shared by every user. No instance is ever needed or created.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** Names of MIME header fields by code, and the field names of contact feeds. */
final class Headers {
    /**
     * The private constructor keeps this class static-only; nothing in it creates an instance.
     */
    private Headers() {
    }

    /** The name of the MIME header field with the given code (see {@link StatusCodeTable}). */
    static String getName(int code) {
        // This makes the same StatusCodeTable.getNameForCode call as HeaderKeyUtil, so both return
        // the same name for a given code. The result for an unknown code is whatever that table
        // returns.
        return StatusCodeTable.getNameForCode(code);
    }

    /** Encoding of contact feeds. */
    static final StringEncoder DEFAULT_ENCODING = StringEncoder.getUTF8();

    // elements of a contact list feed
    static final String listElement = StringDecoder.decode(new byte[] {});
    /**
     * Static initializers run from top to bottom, so itemElement is decoded right after
     * listElement.
     */
    static final String itemElement = StringDecoder.decode(new byte[] {});

    // contact field names
    static final String ADDRESS = StringDecoder.decode(new byte[] {});
    /**
     * Every upper-case constant from ADDRESS to URL is decoded independently of the others, so
     * adding, removing or reordering one does not change any other value.
     */
    static final String CITY = StringDecoder.decode(new byte[] {});
    static final String COMPANY = StringDecoder.decode(new byte[] {});
    static final String COUNTRY = StringDecoder.decode(new byte[] {});
    static final String DEPARTMENT = StringDecoder.decode(new byte[] {});
    static final String DISPLAY_NAME = StringDecoder.decode(new byte[] {});
    static final String EVENT = StringDecoder.decode(new byte[] {});
    static final String GIVEN_NAME = StringDecoder.decode(new byte[] {});
    static final String IM = StringDecoder.decode(new byte[] {});
    static final String JOB_TITLE = StringDecoder.decode(new byte[] {});
    static final String MIDDLE_NAME = StringDecoder.decode(new byte[] {});
    static final String NAME = StringDecoder.decode(new byte[] {});
    static final String NOTES = StringDecoder.decode(new byte[] {});
    static final String ORGANIZATION = StringDecoder.decode(new byte[] {});
    static final String OTHER_EVENT = StringDecoder.decode(new byte[] {});
    static final String PHONE_NUMBER = StringDecoder.decode(new byte[] {});
    static final String POSTAL_ADDRESS = StringDecoder.decode(new byte[] {});
    static final String POSTAL_CODE = StringDecoder.decode(new byte[] {});
    static final String PO_BOX = StringDecoder.decode(new byte[] {});
    static final String PREFIX = StringDecoder.decode(new byte[] {});
    static final String PROFESSION = StringDecoder.decode(new byte[] {});
    static final String RELATION = StringDecoder.decode(new byte[] {});
    static final String STATE = StringDecoder.decode(new byte[] {});
    static final String STREET = StringDecoder.decode(new byte[] {});
    static final String SUFFIX = StringDecoder.decode(new byte[] {});
    static final String SURNAME = StringDecoder.decode(new byte[] {});
    static final String URL = StringDecoder.decode(new byte[] {});

    // field names of structured contact values
    static final String address = StringDecoder.decode(new byte[] {});
    /**
     * The lower-case constants city, country, postOfficeBox, postalCode, stateOrProvince and
     * street are separate fields from the upper-case CITY, COUNTRY, PO_BOX, POSTAL_CODE, STATE and
     * STREET. Code must pick the group it means.
     */
    static final String city = StringDecoder.decode(new byte[] {});
    static final String country = StringDecoder.decode(new byte[] {});
    static final String postOfficeBox = StringDecoder.decode(new byte[] {});
    static final String postalCode = StringDecoder.decode(new byte[] {});
    static final String stateOrProvince = StringDecoder.decode(new byte[] {});
    static final String street = StringDecoder.decode(new byte[] {});
    /**
     * The stringConstant fields carry only numbered names. The numbering has gaps (no 15 to 26,
     * 32, 41 or 44), so a number is not a position in this list.
     */
    static final String stringConstant08 = StringDecoder.decode(new byte[] {});
    static final String stringConstant09 = StringDecoder.decode(new byte[] {});
    static final String stringConstant10 = StringDecoder.decode(new byte[] {});
    static final String stringConstant11 = StringDecoder.decode(new byte[] {});
    static final String stringConstant12 = StringDecoder.decode(new byte[] {});
    static final String stringConstant13 = StringDecoder.decode(new byte[] {});
    static final String stringConstant14 = StringDecoder.decode(new byte[] {});
    static final String stringConstant27 = StringDecoder.decode(new byte[] {});
    static final String stringConstant28 = StringDecoder.decode(new byte[] {});
    static final String stringConstant29 = StringDecoder.decode(new byte[] {});
    static final String stringConstant30 = StringDecoder.decode(new byte[] {});
    static final String stringConstant31 = StringDecoder.decode(new byte[] {});
    static final String stringConstant33 = StringDecoder.decode(new byte[] {});
    static final String stringConstant34 = StringDecoder.decode(new byte[] {});
    static final String stringConstant35 = StringDecoder.decode(new byte[] {});
    static final String stringConstant36 = StringDecoder.decode(new byte[] {});
    static final String stringConstant37 = StringDecoder.decode(new byte[] {});
    static final String stringConstant38 = StringDecoder.decode(new byte[] {});
    static final String stringConstant39 = StringDecoder.decode(new byte[] {});
    static final String stringConstant40 = StringDecoder.decode(new byte[] {});
    static final String stringConstant42 = StringDecoder.decode(new byte[] {});
    static final String stringConstant43 = StringDecoder.decode(new byte[] {});
    static final String stringConstant45 = StringDecoder.decode(new byte[] {});
    /**
     * Being declared last, stringConstant46 is initialized last. No initializer here reads another
     * constant, so the declaration order does not affect any value.
     */
    static final String stringConstant46 = StringDecoder.decode(new byte[] {});
}
