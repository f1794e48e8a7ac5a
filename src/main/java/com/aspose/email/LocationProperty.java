package com.aspose.email;

/**
 * The LOCATION line: where an event takes place.
 */
class LocationProperty extends CalendarProperty {
    /**
     * Every constructor uses the name LOCATION; they differ only in whether a value and parameters
     * are given.
     */
    LocationProperty() {
        super("LOCATION");
    }

    LocationProperty(String value) {
        super("LOCATION", value);
    }

    LocationProperty(Context parameters, String value) {
        super("LOCATION", parameters, value);
    }
}
