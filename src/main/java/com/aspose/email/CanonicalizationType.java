package com.aspose.email;

/** DKIM canonicalization algorithms (RFC 6376 3.4); the lower-case names are written in signatures. */
public final class CanonicalizationType extends com.aspose.email.system.Enum {
    public static final int Simple = 0;
    public static final int Relaxed = 1;

    static {
        register(new SimpleEnum(CanonicalizationType.class, Integer.class) {
            {
                // The registered values must equal the int constants above, 0 and 1.
                addConstant("Simple", 0L);
                addConstant("Relaxed", 1L);
            }
        });
    }

    private CanonicalizationType() {
    }
}
