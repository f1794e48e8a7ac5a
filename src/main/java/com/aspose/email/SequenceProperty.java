package com.aspose.email;

/**
 * The SEQUENCE line: the revision number of a calendar component.
 */
class SequenceProperty extends CalendarProperty {
    SequenceProperty() {
        super("SEQUENCE");
    }

    SequenceProperty(Context parameters, String value) {
        super("SEQUENCE", parameters, value);
    }

    SequenceProperty(int value) {
        // The number is written as its decimal text.
        super("SEQUENCE", Integer.toString(value));
    }
}
