package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * The recurrence pattern of a MAPI appointment or task (the RecurrencePattern structure of
 * the appointment recurrence blob): frequency, pattern type, period, end, first day of the
 * week, deleted and modified instances and the exceptions.
 */
public abstract class MapiCalendarRecurrencePattern {
    // end types
    static final int END_AFTER_DATE = 0x2021;
    static final int END_AFTER_N_OCCURRENCES = 0x2022;
    static final int NEVER_END = 0x2023;

    private int patternType;
    private int calendarType;
    /**
     * Defaults to 1, so a new pattern writes no INTERVAL part.
     */
    private long period = 1;
    private boolean slidingFlag;
    /**
     * A new pattern never ends, so its rule has neither COUNT nor UNTIL.
     */
    private int endType = NEVER_END;
    private long occurrenceCount;
    /**
     * Defaults to 0 (Sunday), so a new pattern writes WKST for day 0.
     */
    private int weekStartDay;
    /**
     * Cloned because setFirstDateTime and setDueDateTime copy into these fields, and sharing
     * MinValue would let them change the constant.
     */
    private DateTime firstDateTime = DateTime.MinValue.Clone();
    private DateTime dueDateTime = DateTime.MinValue.Clone();
    private final List<DateTime> deletedInstanceDates = new List<DateTime>();
    private final List<DateTime> modifiedInstanceDates = new List<DateTime>();
    private final List<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();

    protected MapiCalendarRecurrencePattern() {
    }

    /** The RecurFrequency value: 0x200A daily, 0x200B weekly, 0x200C monthly, 0x200D yearly. */
    abstract int getFrequency();

    /** Reads the PatternTypeSpecific part of the structure. */
    abstract void readPatternSpecific(BinaryReader reader);

    /** Appends the BY... parts of the equivalent RRULE. */
    abstract void appendRuleParts(StringBuilder rule);

    /** The RRULE frequency name. */
    abstract String getRuleFrequency();

    /** The RRULE interval for the period. */
    long getRuleInterval() {
        return period;
    }

    /** Builds the equivalent RRULE value. */
    RecurrenceRuleValue createRuleValue() {
        return new RecurrenceRuleValue(buildRuleText());
    }

    final RecurrenceRuleValue getRule() {
        return createRuleValue();
    }

    final RecurrenceStringBuilder buildRecurrenceRule() {
        return new RecurrenceStringBuilder(buildRuleText());
    }

    private String buildRuleText() {
        StringBuilder rule = new StringBuilder("FREQ=").append(getRuleFrequency());
        long interval = getRuleInterval();
        // INTERVAL is left out for 1, and also for 0 or negative periods.
        if (interval > 1) {
            rule.append(";INTERVAL=").append(interval);
        }
        // A count of 0 adds no COUNT, and the rule then has no end. For example, a count of 10
        // gives ";COUNT=10".
        if (endType == END_AFTER_N_OCCURRENCES && occurrenceCount > 0) {
            rule.append(";COUNT=").append(occurrenceCount);
        } else if (endType == END_AFTER_DATE && DateTime.op_Inequality(dueDateTime, DateTime.MinValue)) {
            rule.append(String.format(";UNTIL=%04d%02d%02dT235959Z", dueDateTime.getYear(), dueDateTime.getMonth(),
                    dueDateTime.getDay()));
        }
        // Subclass parts go after the end part and before WKST, as in FREQ, INTERVAL, COUNT,
        // BYDAY, WKST.
        appendRuleParts(rule);
        // Values outside 0 to 6 omit WKST instead of failing.
        if (weekStartDay >= 0 && weekStartDay < 7) {
            rule.append(";WKST=").append(RecurrencePattern.dayCode(weekStartDay));
        }
        return rule.toString();
    }

    /** The iCalendar day codes of a day-of-week bit mask (bit 0 is Sunday). */
    static String dayCodes(int mask) {
        StringBuilder days = new StringBuilder();
        // Days are listed Sunday first regardless of the week start, and bits above 6 are ignored.
        // Mask 0x41 lists Sunday, then Saturday.
        for (int day = 0; day < 7; day++) {
            if ((mask & (1 << day)) != 0) {
                days.append(days.length() > 0 ? "," : "").append(RecurrencePattern.dayCode(day));
            }
        }
        return days.toString();
    }

    /** The longest duration in minutes an occurrence may have without reaching the next one. */
    long getMaxDuration() {
        // The period in days times 1440 minutes per day; for example, a period of 2 gives 2880.
        return period * 1440L;
    }

    /** Dates that were added to the series by moving an instance. */
    final List<DateTime> getRecurrenceDates() {
        // The same live list that getModifiedInstanceDates returns, so changes through either are
        // shared.
        return modifiedInstanceDates;
    }

    public int getPatternType() {
        return patternType;
    }

    public void setPatternType(int value) {
        patternType = value;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int value) {
        calendarType = value;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long value) {
        period = value;
    }

    public boolean getSlidingFlag() {
        return slidingFlag;
    }

    public void setSlidingFlag(boolean value) {
        slidingFlag = value;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int value) {
        endType = value;
    }

    public long getOccurrenceCount() {
        return occurrenceCount;
    }

    public void setOccurrenceCount(long value) {
        occurrenceCount = value;
    }

    /** The first day of the week, 0 is Sunday. */
    public int getWeekStartDay() {
        return weekStartDay;
    }

    public void setWeekStartDay(int value) {
        weekStartDay = value;
    }

    /** Start of the series. */
    DateTime getFirstDateTime() {
        return firstDateTime;
    }

    void setFirstDateTime(DateTime value) {
        // Copies into the existing field instead of replacing it.
        value.CloneTo(firstDateTime);
    }

    /** End of the series. */
    DateTime getDueDateTime() {
        return dueDateTime;
    }

    void setDueDateTime(DateTime value) {
        value.CloneTo(dueDateTime);
    }

    public java.util.Date getStartDate() {
        return DateTime.toJava(firstDateTime);
    }

    public java.util.Date getEndDate() {
        return DateTime.toJava(dueDateTime);
    }

    DateTime getStartDateTime() {
        return firstDateTime;
    }

    DateTime getEndDateTime() {
        return dueDateTime;
    }

    /** Original dates of the instances that were deleted or moved. */
    final List<DateTime> getDeletedInstanceDates() {
        // The list is live and never replaced, so callers edit the pattern through it.
        return deletedInstanceDates;
    }

    /** New dates of the instances that were moved. */
    final List<DateTime> getModifiedInstanceDates() {
        return modifiedInstanceDates;
    }

    public List<MapiCalendarExceptionInfo> getExceptions() {
        // The live list; adding to it changes this pattern.
        return exceptions;
    }
}
