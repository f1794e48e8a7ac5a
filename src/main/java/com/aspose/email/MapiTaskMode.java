package com.aspose.email;

/**
 * Assignment mode of a task (PidLidTaskMode).
 */
public final class MapiTaskMode extends com.aspose.email.system.Enum {
    static {
        // The registered names and values mirror the int constants below one for one. Changing one
        // side alone makes them disagree.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskMode.class, Integer.class) {
            {
                addConstant("Unassigned", 0L);
                addConstant("Embedded", 1L);
                addConstant("Accepted", 2L);
                addConstant("Declined", 3L);
                addConstant("Updated", 4L);
                addConstant("Completed", 5L);
            }
        });
    }

    /** The task is not assigned. */
    public static final int Unassigned = 0;

    /** Embedded in a task request. */
    public static final int Embedded = 1;

    /** The assignee accepted the task. */
    public static final int Accepted = 2;

    public static final int Declined = 3;

    public static final int Updated = 4;

    public static final int Completed = 5;

    private MapiTaskMode() {
    }
}
