/*
 * Lists eleven flag-for-action values as int constants, 0 for Any up to 10 for Review. The static
 * block registers the same names and numbers with the Enum registry. The private constructor means
 * no instance is ever made, so callers pass the plain ints.
 */
package com.aspose.email;

/**
 * The flag-for-action value an inbox rule condition tests (EWS FlaggedForActionType).
 */
public final class FlaggedForAction extends com.aspose.email.system.Enum {
    static {
        // Each registered number must equal the int constant of the same name below. No code ties
        // the two together, so adding a value needs both an addConstant call and a matching
        // constant.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FlaggedForAction.class, Integer.class) {
            {
                addConstant("Any", 0L);
                addConstant("Call", 1L);
                addConstant("DoNotForward", 2L);
                addConstant("FollowUp", 3L);
                addConstant("FYI", 4L);
                addConstant("Forward", 5L);
                addConstant("NoResponseNecessary", 6L);
                addConstant("Read", 7L);
                addConstant("Reply", 8L);
                addConstant("ReplyToAll", 9L);
                addConstant("Review", 10L);
            }
        });
    }

    public static final int Any = 0;

    public static final int Call = 1;

    public static final int DoNotForward = 2;

    public static final int FollowUp = 3;

    public static final int FYI = 4;

    public static final int Forward = 5;

    public static final int NoResponseNecessary = 6;

    public static final int Read = 7;

    public static final int Reply = 8;

    public static final int ReplyToAll = 9;

    public static final int Review = 10;

    private FlaggedForAction() {
    }
}
