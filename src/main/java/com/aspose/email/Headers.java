package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** Names of MIME header fields by code, and the field names of contact feeds. */
final class Headers {
    private Headers() {
    }

    /** The name of the MIME header field with the given code (see {@link StatusCodeTable}). */
    static String getName(int code) {
        return StatusCodeTable.getNameForCode(code);
    }

    /** Encoding of contact feeds. */
    static final StringEncoder DEFAULT_ENCODING = StringEncoder.getUTF8();

    // elements of a contact list feed
    static final String listElement = StringDecoder.decode(new byte[] {});
    static final String itemElement = StringDecoder.decode(new byte[] {});

    // contact field names
    static final String ADDRESS = StringDecoder.decode(new byte[] {});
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
}
