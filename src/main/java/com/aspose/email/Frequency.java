/*
 * Integer constants for how often a recurrence rule repeats, from None (0) up to Yearly (7). The
 * static block registers the same names and values with the Enum base as Integer-typed constants.
 */
package com.aspose.email;

/**
 * Frequency of a recurrence rule.
 */
public final class Frequency extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Frequency.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Secondly", 1L);
                addConstant("Minutely", 2L);
                addConstant("Hourly", 3L);
                addConstant("Daily", 4L);
                addConstant("Weekly", 5L);
                addConstant("Monthly", 6L);
                addConstant("Yearly", 7L);
            }
        });
    }

    public static final int None = 0;

    public static final int Secondly = 1;

    public static final int Minutely = 2;

    public static final int Hourly = 3;

    public static final int Daily = 4;

    public static final int Weekly = 5;

    public static final int Monthly = 6;

    public static final int Yearly = 7;

    /**
     * Private, so the class serves only as a holder of the constants and is not instantiated from
     * outside.
     */
    private Frequency() {
    }
}
