package com.aspose.email;

/**
 * Access role of a Google Calendar access control rule; the names are the values of the calendar API.
 */
public final class AccessRole extends com.aspose.email.system.Enum {
    static {
        // The registered numbers must stay equal to the int constants below, which callers use
        // directly.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AccessRole.class, Integer.class) {
            {
                addConstant("none", 0L);
                addConstant("freeBusyReader", 1L);
                addConstant("reader", 2L);
                addConstant("writer", 3L);
                addConstant("owner", 4L);
            }
        });
    }

    public static final int None = 0;

    public static final int FreeBusyReader = 1;

    public static final int Reader = 2;

    public static final int Writer = 3;

    public static final int Owner = 4;

    /**
     * The class only holds constants and is never instantiated.
     */
    private AccessRole() {
    }
}
