/*
 * Integer constants for the Content-Transfer-Encoding of a MIME body, with -1 for an unrecognised
 * one. The static block registers each name with the same number in the enum support; the private
 * constructor allows no instances.
 */
package com.aspose.email;

/** Content-Transfer-Encoding of a MIME body. */
final class TransferEncoding extends com.aspose.email.system.Enum {
    static final int Unknown = -1;
    static final int QuotedPrintable = 0;
    static final int Base64 = 1;
    static final int SevenBit = 2;
    static final int EightBit = 3;
    static final int Binary = 4;

    static {
        register(new SimpleEnum(TransferEncoding.class, Integer.class) {
            {
                addConstant("Unknown", -1L);
                addConstant("QuotedPrintable", 0L);
                addConstant("Base64", 1L);
                addConstant("SevenBit", 2L);
                addConstant("EightBit", 3L);
                addConstant("Binary", 4L);
            }
        });
    }

    private TransferEncoding() {
    }
}
