package com.aspose.email;

/**
 * An appointment repeating every n days.
 */
public class DailyRecurrencePattern extends RecurrencePattern {

    public DailyRecurrencePattern() {
    }

    public DailyRecurrencePattern(int occurs) {
        setOccurs(occurs);
    }

    /**
     * The no-argument form keeps whatever occurs and interval the base pattern starts with.
     */
    public DailyRecurrencePattern(int occurs, int interval) {
        setOccurs(occurs);
        setInterval(interval);
    }

    @Override
    String getFrequencyName() {
        return "DAILY";
    }

    /**
     * A daily rule carries only its frequency, so nothing is added here.
     */
    @Override
    void appendRuleParts(StringBuilder rule) {
        // a daily rule has no further parts
    }
}
