/*
 * Defines the task-history codes 0 to 5 as int constants and registers the same name and value
 * pairs with the library's enum registry, so the constants and the registration must be kept in
 * step.
 */
package com.aspose.email;

/**
 * Last change of an assigned task (PidLidTaskHistory).
 */
public final class MapiTaskHistory extends com.aspose.email.system.Enum {
    static {
        // The registration runs once, at class initialization; each name given here must match its
        // public constant's value, for example "DueDateChanged" with 4.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskHistory.class, Integer.class) {
            {
                addConstant("NoChange", 0L);
                addConstant("Accepted", 1L);
                addConstant("Declined", 2L);
                addConstant("AnotherPropertyChanged", 3L);
                addConstant("DueDateChanged", 4L);
                addConstant("Assigned", 5L);
            }
        });
    }

    public static final int NoChange = 0;

    public static final int Accepted = 1;

    public static final int Declined = 2;

    public static final int AnotherPropertyChanged = 3;

    public static final int DueDateChanged = 4;

    public static final int Assigned = 5;

    private MapiTaskHistory() {
    }
}
