package com.aspose.email;

/**
 * File formats an appointment can be saved in.
 */
public final class AppointmentSaveFormat extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentSaveFormat.class, Integer.class) {
            {
                // Name and value must match the Ics constant below; add any new format in both
                // places.
                addConstant("Ics", 0L);
            }
        });
    }

    /** iCalendar (RFC 5545). */
    public static final int Ics = 0;

    /**
     * Never instantiated: a format is a plain int.
     */
    private AppointmentSaveFormat() {
    }
}
