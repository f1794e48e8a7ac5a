/*
 * Maps TIFF compression scheme names to the codes stored in the Compression tag (259 in TiffTag);
 * the static block registers the table once, at class initialization, with Integer as the value
 * type.
 */
package com.aspose.email.internal.enums;

/**
 * TIFF compression schemes.
 */
public final class Compression extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Compression.class, Integer.class) {
            {
                addConstant("None", 1L);
                addConstant("CcittRle", 2L);
                addConstant("CcittFax3", 3L);
                addConstant("CcittFax4", 4L);
                addConstant("Lzw", 5L);
                addConstant("OJpeg", 6L);
                addConstant("Jpeg", 7L);
                addConstant("AdobeDeflate", 8L);
                // The codes are not contiguous: after 8 they jump to five-digit values, so no code
                // can be derived from a name's position in the list.
                addConstant("Next", 32766L);
                addConstant("CcittRleW", 32771L);
                addConstant("PackBits", 32773L);
                addConstant("ThunderScan", 32809L);
                addConstant("Deflate", 32946L);
            }
        });
    }

    private Compression() {
    }
}
