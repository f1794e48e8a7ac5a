package com.aspose.email.internal.calendar;

/**
 * A recurrence rule component: its parts are properties (FREQ, INTERVAL, BYDAY ...) and its
 * exceptions are child components.
 */
public class Component4 extends RecordFilter {
    public Component4(String name) {
        super(name);
    }

    /** The FREQ part of the rule, or null. */
    public String getFrequency() {
        // Names match without regard to case, so a part stored as "freq" is found too.
        Property frequency = getProperties().get("FREQ");
        return frequency == null ? null : frequency.getValue();
    }
}
