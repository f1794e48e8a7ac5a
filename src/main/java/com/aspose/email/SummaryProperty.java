package com.aspose.email;

/**
 * The SUMMARY line: the title of a component.
 */
class SummaryProperty extends CalendarProperty {
    SummaryProperty() {
        super("SUMMARY");
    }

    SummaryProperty(String value) {
        super("SUMMARY", value);
    }

    SummaryProperty(Context parameters, String value) {
        super("SUMMARY", parameters, value);
    }
}
