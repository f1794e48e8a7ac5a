/*
 * Registers the seven iCalendar day codes with the system Enum registry as values 0 (SU) to 6 (SA)
 * when the class initializes. It also exposes the same numbers as int constants, which must stay
 * equal to the registered values.
 */
package com.aspose.email.internal.lang;

/**
 * Days of the week (DayOfWeek values, Sunday = 0) named by their iCalendar codes.
 */
public final class Weekday extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Weekday.class, Integer.class) {
            {
                addConstant("SU", 0L);
                addConstant("MO", 1L);
                addConstant("TU", 2L);
                addConstant("WE", 3L);
                addConstant("TH", 4L);
                addConstant("FR", 5L);
                addConstant("SA", 6L);
            }
        });
    }

    /**
     * These are compile-time constants, so reading them is inlined and does not by itself run the
     * registration above.
     */
    public static final int SU = 0;
    public static final int MO = 1;
    public static final int TU = 2;
    public static final int WE = 3;
    public static final int TH = 4;
    public static final int FR = 5;
    public static final int SA = 6;

    private Weekday() {
    }
}
