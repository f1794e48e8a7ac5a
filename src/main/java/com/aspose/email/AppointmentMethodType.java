/*
 * Defines the iCalendar METHOD values as int constants and registers each name with its number in
 * the library's Enum registry. No instances exist; callers pass and compare the plain ints.
 */
package com.aspose.email;

/**
 * The iCalendar METHOD of a calendar object (RFC 5546); 0 when none is set.
 */
public final class AppointmentMethodType extends com.aspose.email.system.Enum {
    static {
        // Each name registered here carries the same number as the int constant of that name
        // below, so adding or renumbering a value means changing both lists.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentMethodType.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Publish", 1L);
                addConstant("Request", 2L);
                addConstant("Reply", 3L);
                addConstant("Add", 4L);
                addConstant("Cancel", 5L);
                addConstant("Refresh", 6L);
                addConstant("Counter", 7L);
                addConstant("DeclineCounter", 8L);
            }
        });
    }

    public static final int None = 0;

    public static final int Publish = 1;

    public static final int Request = 2;

    public static final int Reply = 3;

    public static final int Add = 4;

    public static final int Cancel = 5;

    public static final int Refresh = 6;

    public static final int Counter = 7;

    public static final int DeclineCounter = 8;

    private AppointmentMethodType() {
    }
}
