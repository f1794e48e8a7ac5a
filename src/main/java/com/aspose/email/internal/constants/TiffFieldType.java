package com.aspose.email.internal.constants;

/**
 * TIFF field types.
 */
public final class TiffFieldType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TiffFieldType.class, Integer.class) {
            {
                addConstant("Byte", 1L);
                addConstant("Ascii", 2L);
                addConstant("Short", 3L);
                addConstant("Long", 4L);
                addConstant("Rational", 5L);
                addConstant("SByte", 6L);
                addConstant("Undefined", 7L);
                addConstant("SShort", 8L);
                addConstant("SLong", 9L);
                addConstant("SRational", 10L);
                addConstant("Float", 11L);
                addConstant("Double", 12L);
                addConstant("Ifd", 13L);
            }
        });
    }

    private TiffFieldType() {
    }
}
