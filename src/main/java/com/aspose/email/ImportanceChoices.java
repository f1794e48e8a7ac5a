/*
 * Gives the three importance levels as public int constants and registers each name with the same
 * number in the shared enum registry, so the constants and the registered entries must stay in
 * step.
 */
package com.aspose.email;

/**
 * The importance an inbox rule tests or sets (EWS ImportanceChoicesType).
 */
public final class ImportanceChoices extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class, Integer.class) {
            {
                addConstant("Low", 0L);
                addConstant("Normal", 1L);
                addConstant("High", 2L);
            }
        });
    }

    public static final int Low = 0;

    public static final int Normal = 1;

    public static final int High = 2;

    /**
     * The private constructor means no instances exist; callers use only the int constants.
     */
    private ImportanceChoices() {
    }
}
