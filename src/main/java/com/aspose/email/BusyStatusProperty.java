/*
 * Models the busy-status content line of a calendar event, always under the same fixed property
 * name. The four shared instances give the standard values, and the constructors differ only in
 * whether a value and parameters are set.
 */
package com.aspose.email;

/**
 * The busy status line of an event.
 */
class BusyStatusProperty extends CalendarProperty {
    static final BusyStatusProperty FREE = new BusyStatusProperty("FREE");
    static final BusyStatusProperty TENTATIVE = new BusyStatusProperty("TENTATIVE");
    static final BusyStatusProperty BUSY = new BusyStatusProperty("BUSY");
    /**
     * The out-of-office state is written as the short value OOF, not as spelled-out words.
     */
    static final BusyStatusProperty OUT_OF_OFFICE = new BusyStatusProperty("OOF");

    /**
     * Leaves the value unset (null) so that it can be filled in later.
     */
    BusyStatusProperty() {
        super("X-MICROSOFT-CDO-BUSYSTATUS");
    }

    BusyStatusProperty(String value) {
        super("X-MICROSOFT-CDO-BUSYSTATUS", value);
    }

    BusyStatusProperty(Context parameters, String value) {
        super("X-MICROSOFT-CDO-BUSYSTATUS", parameters, value);
    }
}
