package com.aspose.email;

/**
 * An access control rule of a Google calendar: the role granted to a scope.
 */
public class AccessControlRule {
    /** The kind of the JSON resource of a rule in the calendar API. */
    public static final String ACCESS_CONTROL_RULE_KIND = "calendar#aclRule";

    /**
     * Stored as given; nothing here checks it.
     */
    private String id;
    private int role;
    private AclScope scope;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    /** The role granted, one of the AccessRole values. */
    public int getRole() {
        return role;
    }

    /**
     * Not checked against AccessRole; any int is kept.
     */
    public void setRole(int value) {
        this.role = value;
    }

    public AclScope getScope() {
        return scope;
    }

    /**
     * Stored as given; a rule has no scope until one is set.
     */
    public void setScope(AclScope value) {
        this.scope = value;
    }
}
