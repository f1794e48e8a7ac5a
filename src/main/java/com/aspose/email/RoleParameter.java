/*
 * ROLE calendar parameter with shared required and optional participant instances; other values
 * build new instances.
 */
package com.aspose.email;

/**
 * The ROLE parameter of an attendee.
 */
class RoleParameter extends CalendarParameter {
    static final RoleParameter REQUIRED = new RoleParameter("REQ-PARTICIPANT");
    static final RoleParameter OPTIONAL = new RoleParameter("OPT-PARTICIPANT");

    RoleParameter(String value) {
        super("ROLE", value);
    }
}
