package com.aspose.email;

/**
 * An appointment repeating every n weeks on some days of the week.
 */
public class WeeklyRecurrencePattern extends RecurrencePattern {
    private int[] startDays = new int[0];

    public WeeklyRecurrencePattern() {
    }

    public WeeklyRecurrencePattern(int occurs) {
        setOccurs(occurs);
    }

    public WeeklyRecurrencePattern(int occurs, int interval) {
        setOccurs(occurs);
        setInterval(interval);
    }

    /** The days of the week (0 is Sunday) the appointment falls on. */
    public int[] getStartDays() {
        return startDays;
    }

    public void setStartDays(int[] value) {
        // A null array is stored as an empty one, so appendRuleParts can loop without a check; any
        // other array is kept and returned as given.
        startDays = value == null ? new int[0] : value;
    }

    @Override
    String getFrequencyName() {
        return "WEEKLY";
    }

    @Override
    void appendRuleParts(StringBuilder rule) {
        StringBuilder days = new StringBuilder();
        // Days for which dayCode gives null are dropped, and with none left no BYDAY part is
        // written. For example, {1, 3} gives ";BYDAY=" followed by the two codes joined by a
        // comma.
        for (int day : startDays) {
            String code = dayCode(day);
            if (code != null) {
                days.append(days.length() > 0 ? "," : "").append(code);
            }
        }
        if (days.length() > 0) {
            rule.append(";BYDAY=").append(days);
        }
    }
}
