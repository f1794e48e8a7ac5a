package com.aspose.email;

/**
 * The ORGANIZER line: the calendar user who organizes an event.
 */
class OrganizerProperty extends CalendarProperty {
    /**
     * Every constructor uses the same property name; only the parameters and value differ.
     */
    OrganizerProperty() {
        super("ORGANIZER");
    }

    OrganizerProperty(String value) {
        super("ORGANIZER", value);
    }

    OrganizerProperty(Context parameters, String value) {
        super("ORGANIZER", parameters, value);
    }
}
