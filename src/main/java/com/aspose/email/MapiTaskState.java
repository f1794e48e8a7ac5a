package com.aspose.email;

/**
 * State of a task (PidLidTaskState).
 */
public final class MapiTaskState extends com.aspose.email.system.Enum {
    static {
        // Values start at 1, and no constant is 0. The registered pairs must match the int
        // constants below.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskState.class, Integer.class) {
            {
                addConstant("NotAssigned", 1L);
                addConstant("AssigneesCopy", 2L);
                addConstant("AssignersCopy", 3L);
                addConstant("AssignersRejectedCopy", 4L);
            }
        });
    }

    public static final int NotAssigned = 1;

    /** The copy of the assignee. */
    public static final int AssigneesCopy = 2;

    /** The copy of the assigner. */
    public static final int AssignersCopy = 3;

    /** The assigner copy after the assignee rejected it. */
    public static final int AssignersRejectedCopy = 4;

    private MapiTaskState() {
    }
}
