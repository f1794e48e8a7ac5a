/*
 * Defines the acceptance-state codes 0 to 3 of an assigned task as int constants and registers the
 * same names and values with the library's enum registry, so both lists must change together.
 */
package com.aspose.email;

/**
 * Acceptance state of an assigned task (PidLidTaskAcceptanceState).
 */
public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum {
    static {
        // Registration runs once, when the class is first initialized, with Integer as the
        // underlying type even though each constant is added as a long.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class) {
            {
                addConstant("NotAssigned", 0L);
                addConstant("Unknown", 1L);
                addConstant("Accepted", 2L);
                addConstant("Declined", 3L);
            }
        });
    }

    public static final int NotAssigned = 0;

    public static final int Unknown = 1;

    public static final int Accepted = 2;

    public static final int Declined = 3;

    private MapiTaskAcceptanceState() {
    }
}
