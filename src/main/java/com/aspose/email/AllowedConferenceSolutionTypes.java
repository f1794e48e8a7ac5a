package com.aspose.email;

/**
 * Conference solutions a Google calendar allows (flags); the names are the values of the calendar API.
 */
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AllowedConferenceSolutionTypes.class, Integer.class) {
            {
                // The values are single bits and combine with OR: 5 is eventHangout plus
                // hangoutsMeet.
                addConstant("none", 0L);
                addConstant("eventHangout", 1L);
                addConstant("eventNamedHangout", 2L);
                addConstant("hangoutsMeet", 4L);
            }
        });
    }

    public static final int None = 0;

    public static final int EventHangout = 1;

    public static final int EventNamedHangout = 2;

    public static final int HangoutsMeet = 4;

    private AllowedConferenceSolutionTypes() {
    }
}
