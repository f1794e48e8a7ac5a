/*
 * Calendar property named X-MICROSOFT-CDO-INTENDEDSTATUS; every constructor passes that name. Four
 * shared instances carry the values FREE, TENTATIVE, BUSY and OOF.
 */
package com.aspose.email;

/**
 * The busy status the organizer intends attendees to show.
 */
class IntendedStatusProperty extends CalendarProperty {
    static final IntendedStatusProperty FREE = new IntendedStatusProperty("FREE");
    static final IntendedStatusProperty TENTATIVE = new IntendedStatusProperty("TENTATIVE");
    static final IntendedStatusProperty BUSY = new IntendedStatusProperty("BUSY");
    /**
     * The stored text is "OOF", not the constant's name.
     */
    static final IntendedStatusProperty OUT_OF_OFFICE = new IntendedStatusProperty("OOF");

    /**
     * Leaves the value unset so it can be filled in later.
     */
    IntendedStatusProperty() {
        super("X-MICROSOFT-CDO-INTENDEDSTATUS");
    }

    IntendedStatusProperty(String value) {
        super("X-MICROSOFT-CDO-INTENDEDSTATUS", value);
    }

    IntendedStatusProperty(Context parameters, String value) {
        super("X-MICROSOFT-CDO-INTENDEDSTATUS", parameters, value);
    }
}
