/*
 * Defines the task progress codes 0 to 4 as int constants and registers the same names and values
 * with the library's enum registry, so an added value needs both a constant and an addConstant
 * call.
 */
package com.aspose.email;

/**
 * Progress of a task (PidLidTaskStatus).
 */
public final class MapiTaskStatus extends com.aspose.email.system.Enum {
    static {
        // Runs once, when the class is first loaded, with Integer as the underlying type.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskStatus.class, Integer.class) {
            {
                addConstant("NotStarted", 0L);
                addConstant("InProgress", 1L);
                addConstant("Completed", 2L);
                addConstant("Waiting", 3L);
                addConstant("Deferred", 4L);
            }
        });
    }

    public static final int NotStarted = 0;

    public static final int InProgress = 1;

    public static final int Completed = 2;

    /** Waiting on someone else. */
    public static final int Waiting = 3;

    public static final int Deferred = 4;

    private MapiTaskStatus() {
    }
}
