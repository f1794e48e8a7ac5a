package com.aspose.email;

/**
 * Type of the scope of a Google Calendar access control rule; the names are the values of the calendar API.
 */
public final class AclScopeType extends com.aspose.email.system.Enum {
    static {
        // The registered numbers must stay equal to the int constants below.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AclScopeType.class, Integer.class) {
            {
                addConstant("default", 0L);
                addConstant("user", 1L);
                addConstant("group", 2L);
                addConstant("domain", 3L);
            }
        });
    }

    /**
     * 0 is also the value of an unset AclScope type.
     */
    public static final int Default = 0;

    public static final int User = 1;

    public static final int Group = 2;

    public static final int Domain = 3;

    private AclScopeType() {
    }
}
