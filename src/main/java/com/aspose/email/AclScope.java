package com.aspose.email;

/**
 * The scope of a Google Calendar access control rule: who the rule applies to.
 */
public class AclScope {
    /**
     * An int starts at 0, which is AclScopeType.Default, so a new scope is the default scope.
     */
    private int type;
    private String value;

    /** The kind of scope, one of the AclScopeType values. */
    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }

    /** The e-mail address of the user or group, or the domain name; empty for the default scope. */
    public String getValue() {
        return value;
    }

    /**
     * Stored as given, null included.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
