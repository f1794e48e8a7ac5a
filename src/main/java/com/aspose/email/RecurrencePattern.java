package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * How an appointment repeats: the common part (interval, number of occurrences, end
 * date, first day of the week) of the daily, weekly, monthly and yearly patterns.
 */
public abstract class RecurrencePattern {
    // iCalendar day codes, indexed by day of week (0 is Sunday)
    static final String[] DAY_CODES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    private int occurs;
    private int interval = 1;
    /**
     * MinValue means no end date. getEndDate turns it into null, and both setters turn null back
     * into it.
     */
    private DateTime until = DateTime.MinValue;
    /**
     * 1 (Monday) is the default and is never written as WKST.
     */
    private int weekStart = 1;

    protected RecurrencePattern() {
    }

    /** The number of occurrences, 0 when unlimited or bounded by the end date. */
    public int getOccurs() {
        return occurs;
    }

    public void setOccurs(int value) {
        occurs = value;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int value) {
        interval = value;
    }

    public java.util.Date getEndDate() {
        return DateTime.op_Equality(until, DateTime.MinValue) ? null : DateTime.toJava(until);
    }

    public void setEndDate(java.util.Date value) {
        until = value == null ? DateTime.MinValue : DateTime.fromJava(value);
    }

    final DateTime getUntil() {
        return until;
    }

    final void setUntil(DateTime value) {
        until = value == null ? DateTime.MinValue : value;
    }

    /** The first day of the week, 0 is Sunday. */
    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(int value) {
        weekStart = value;
    }

    /** The frequency of the rule: DAILY, WEEKLY, MONTHLY or YEARLY. */
    abstract String getFrequencyName();

    /** Appends the BY... parts of the rule. */
    abstract void appendRuleParts(StringBuilder rule);

    /** The RRULE value (RFC 5545) of the pattern. */
    final String toRuleText() {
        StringBuilder rule = new StringBuilder("FREQ=").append(getFrequencyName());
        // An interval of 1 or less is left out of the rule.
        if (interval > 1) {
            rule.append(";INTERVAL=").append(interval);
        }
        // At most one end is written: COUNT when occurs is positive, otherwise UNTIL when an end
        // date is set.
        if (occurs > 0) {
            rule.append(";COUNT=").append(occurs);
        } else if (DateTime.op_Inequality(until, DateTime.MinValue)) {
            // UNTIL is always written in UTC with a trailing Z, as yyyyMMddTHHmmssZ; local times
            // are converted first.
            DateTime u = until.getKind() == DateTime.KIND_LOCAL ? until.toUniversalTime() : until;
            rule.append(";UNTIL=").append(String.format("%04d%02d%02dT%02d%02d%02dZ", u.getYear(), u.getMonth(),
                    u.getDay(), u.getHour(), u.getMinute(), u.getSecond()));
        }
        appendRuleParts(rule);
        // Values outside 0..6 write no WKST.
        if (weekStart >= 0 && weekStart < 7 && weekStart != 1) {
            rule.append(";WKST=").append(DAY_CODES[weekStart]);
        }
        return rule.toString();
    }

    static String dayCode(int day) {
        // Returns null for values outside 0..6.
        return day >= 0 && day < 7 ? DAY_CODES[day] : null;
    }

    /** Position of a day in a month as written in BYDAY/BYSETPOS: 1..4, 5 means the last one. */
    static int position(int value) {
        // 5 becomes -1 (the last); 1..4 pass through unchanged.
        return value == 5 ? -1 : value;
    }

    static RecurrenceProperty toRecurrenceProperty(DailyRecurrencePattern pattern) {
        return create(pattern);
    }

    static RecurrenceProperty toRecurrenceProperty(WeeklyRecurrencePattern pattern) {
        return create(pattern);
    }

    static RecurrenceProperty toRecurrenceProperty(MonthlyRecurrencePattern pattern) {
        return create(pattern);
    }

    static RecurrenceProperty toRecurrenceProperty(YearlyRecurrencePattern pattern) {
        return create(pattern);
    }

    private static RecurrenceProperty create(RecurrencePattern pattern) {
        // A null pattern gives a null property.
        return pattern == null ? null : new RecurrenceProperty(new RecurrenceRuleValue(pattern.toRuleText()));
    }

    @Override
    public String toString() {
        return toRuleText();
    }
}
