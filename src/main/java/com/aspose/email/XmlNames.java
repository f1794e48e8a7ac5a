package com.aspose.email;

/** Element and attribute names of the autodiscover settings responses. */
final class XmlNames {
    /**
     * The class holds constants only, and no instance is ever made.
     */
    private XmlNames() {
    }

    static final String settingsRecordElement = StringDecoder.decode(new byte[] {});
    static final String settingsPartRecordElement = StringDecoder.decode(new byte[] {});
    static final String keyAttribute = StringDecoder.decode(new byte[] {});
}
