/*
 * Builds a PRIORITY calendar line, either empty, from parsed parameters and text, or from an
 * integer.
 */
package com.aspose.email;

/**
 * The PRIORITY line, 1 highest to 9 lowest, 0 undefined.
 */
class PriorityProperty extends CalendarProperty {
    PriorityProperty() {
        super("PRIORITY");
    }

    PriorityProperty(Context parameters, String value) {
        super("PRIORITY", parameters, value);
    }

    PriorityProperty(int value) {
        // Example: 5 becomes the text "5"; the range is not checked.
        super("PRIORITY", Integer.toString(value));
    }
}
