/*
 * Gives four sensitivity levels as int constants 0 to 3 and, in a static block, registers the same
 * names and numbers with the Enum registry.
 */
package com.aspose.email;

/**
 * The sensitivity an inbox rule tests (EWS SensitivityChoicesType).
 */
public final class SensitivityChoices extends com.aspose.email.system.Enum {
    static {
        // The registered values are longs that must match the int constants below; adding or
        // renumbering a level means changing both places.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class, Integer.class) {
            {
                addConstant("Normal", 0L);
                addConstant("Personal", 1L);
                addConstant("Private", 2L);
                addConstant("Confidential", 3L);
            }
        });
    }

    public static final int Normal = 0;

    public static final int Personal = 1;

    public static final int Private = 2;

    public static final int Confidential = 3;

    private SensitivityChoices() {
    }
}
