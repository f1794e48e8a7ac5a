/*
 * Bit flags for server notification events. None is 0 and each other event is a different power of
 * two, so values combine with OR. The static block registers the same name and number pairs with
 * com.aspose.email.system.Enum.
 */
package com.aspose.email;

/**
 * The server notification events (flags); the names are those of the EWS notification events without the Event suffix.
 */
public final class EventTypes extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EventTypes.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Copied", 1L);
                addConstant("Created", 2L);
                addConstant("Deleted", 4L);
                addConstant("FreeBusyChanged", 8L);
                addConstant("Modified", 16L);
                addConstant("Moved", 32L);
                addConstant("NewMail", 64L);
            }
        });
    }

    /**
     * None sets no bit. Combining flags adds their bits: Created | NewMail is 2 | 64 = 66.
     */
    public static final int None = 0;

    public static final int Copied = 1;

    public static final int Created = 2;

    public static final int Deleted = 4;

    public static final int FreeBusyChanged = 8;

    public static final int Modified = 16;

    public static final int Moved = 32;

    public static final int NewMail = 64;

    /**
     * The private constructor means no instance can be made outside the class; callers use only
     * the int constants.
     */
    private EventTypes() {
    }
}
