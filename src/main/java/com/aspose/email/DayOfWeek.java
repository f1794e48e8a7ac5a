/*
 * Declares the seven weekdays as int constants numbered from Sunday 0 to Saturday 6. It also
 * registers the same names and numbers with the library's enum registry.
 */
package com.aspose.email;

/**
 * Days of the week, Sunday first.
 */
public final class DayOfWeek extends com.aspose.email.system.Enum {
    static {
        // Runs once when the class loads; each registered name carries the same number as the int
        // field of that name below.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayOfWeek.class, Integer.class) {
            {
                addConstant("Sunday", 0L);
                addConstant("Monday", 1L);
                addConstant("Tuesday", 2L);
                addConstant("Wednesday", 3L);
                addConstant("Thursday", 4L);
                addConstant("Friday", 5L);
                addConstant("Saturday", 6L);
            }
        });
    }

    public static final int Sunday = 0;

    public static final int Monday = 1;

    public static final int Tuesday = 2;

    public static final int Wednesday = 3;

    public static final int Thursday = 4;

    public static final int Friday = 5;

    public static final int Saturday = 6;

    private DayOfWeek() {
    }
}
