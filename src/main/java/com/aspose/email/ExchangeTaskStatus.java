/*
 * Defines the task status values as int constants and registers the same names with the same
 * numbers in the enum registry, so both lists must change together.
 */
package com.aspose.email;

/**
 * Status of an Exchange task (the EWS task status values, in schema order).
 */
public final class ExchangeTaskStatus extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeTaskStatus.class, Integer.class) {
            {
                addConstant("NotStarted", 0L);
                addConstant("InProgress", 1L);
                addConstant("Completed", 2L);
                addConstant("WaitingOnOthers", 3L);
                addConstant("Deferred", 4L);
            }
        });
    }

    public static final int NotStarted = 0;

    public static final int InProgress = 1;

    public static final int Completed = 2;

    public static final int WaitingOnOthers = 3;

    public static final int Deferred = 4;

    /**
     * The private constructor keeps the class a holder of constants that is never instantiated.
     */
    private ExchangeTaskStatus() {
    }
}
