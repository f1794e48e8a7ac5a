/*
 * Represents the iCalendar STATUS property. The three shared instances hold the values TENTATIVE,
 * CONFIRMED and CANCELLED, and the constructors also accept any other text, with or without
 * parameters.
 */
package com.aspose.email;

/**
 * The STATUS line of an event.
 */
class StatusProperty extends CalendarProperty {
    static final StatusProperty TENTATIVE = new StatusProperty("TENTATIVE");
    static final StatusProperty CONFIRMED = new StatusProperty("CONFIRMED");
    static final StatusProperty CANCELLED = new StatusProperty("CANCELLED");

    StatusProperty() {
        super("STATUS");
    }

    StatusProperty(String value) {
        super("STATUS", value);
    }

    StatusProperty(Context parameters, String value) {
        super("STATUS", parameters, value);
    }
}
