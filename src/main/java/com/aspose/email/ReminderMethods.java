package com.aspose.email;

/**
 * Ways a calendar reminder reaches the user; the names are those of the Calendar API.
 */
public final class ReminderMethods extends com.aspose.email.system.Enum {
    static {
        // Registers the constant names with the Enum helper; they are lowercase as in the Calendar
        // API.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class) {
            {
                addConstant("email", 0L);
                addConstant("sms", 1L);
                addConstant("popup", 2L);
            }
        });
    }

    /**
     * Each int must equal the value registered for its name above, so that name and number convert
     * both ways.
     */
    public static final int Email = 0;

    public static final int Sms = 1;

    public static final int Popup = 2;

    /**
     * Holds constants only and is never created.
     */
    private ReminderMethods() {
    }
}
