package com.aspose.email;

/**
 * The DURATION line of a component: how long an event lasts when it has no DTEND.
 */
class DurationProperty extends CalendarProperty {
    private DurationValue span;

    DurationProperty() {
        super("DURATION");
    }

    DurationProperty(DurationValue value) {
        // The text and the parsed span are set together so they agree.
        super("DURATION", value.toString());
        span = value;
    }

    DurationProperty(Context parameters, String value) {
        super("DURATION", parameters, value);
        span = DurationValue.parse(value);
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Every change is parsed again; text that is not a dur-value throws
        // IllegalArgumentException once super has already stored it.
        span = value == null ? null : DurationValue.parse(value);
    }

    /** The duration, or null when none is set. */
    DurationValue getSpan() {
        return span;
    }
}
