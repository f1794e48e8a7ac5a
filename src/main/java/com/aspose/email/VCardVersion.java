/*
 * Names the vCard versions as int constants, V21 = 0 and V30 = 1, and registers the same names and
 * numbers with the enum helper.
 */
package com.aspose.email;

/**
 * Versions of the vCard format.
 */
public final class VCardVersion extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardVersion.class, Integer.class) {
            {
                addConstant("V21", 0L);
                addConstant("V30", 1L);
            }
        });
    }

    /** vCard 2.1. */
    public static final int V21 = 0;

    /** vCard 3.0. */
    public static final int V30 = 1;

    private VCardVersion() {
    }
}
