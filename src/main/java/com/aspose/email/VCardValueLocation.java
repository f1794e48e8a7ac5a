package com.aspose.email;

/**
 * Where the value of a vCard property is found (the VALUE parameter).
 */
public final class VCardValueLocation extends com.aspose.email.system.Enum {
    static {
        // Keep each registered number equal to the int field below it, for example CONTENT-ID 2 =
        // ContentId.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueLocation.class, Integer.class) {
            {
                addConstant("INLINE", 0L);
                addConstant("URL", 1L);
                addConstant("CONTENT-ID", 2L);
                addConstant("URI", 3L);
            }
        });
    }

    /** The value is in the property itself. */
    public static final int Inline = 0;

    /** The value is a URL (vCard 2.1). */
    public static final int Url = 1;

    /** The value is a reference to a MIME body part. */
    public static final int ContentId = 2;

    /** The value is a URI (vCard 3.0). */
    public static final int Uri = 3;

    private VCardValueLocation() {
    }
}
