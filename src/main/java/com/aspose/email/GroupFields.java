package com.aspose.email;

/** Field names of contact groups in the contacts service feed. */
final class GroupFields {
    /**
     * The class holds constants only, and the private constructor prevents instances.
     */
    private GroupFields() {
    }

    static final String UPDATED = StringDecoder.decode(new byte[] {});
    static final String TITLE = StringDecoder.decode(new byte[] {});
    static final String DESCRIPTION = StringDecoder.decode(new byte[] {});
}
