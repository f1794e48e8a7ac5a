package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * One line of a time zone of the time zone database: the standard offset, the saving
 * rules (a rule name, a fixed saving or "-" for none), the abbreviation format and the
 * moment up to which the line applies; start and end hold that period as moments.
 */
class RuleItem {
    /**
     * Each item starts with its own instance, and setOffset writes into it with CloneTo instead of
     * replacing the reference.
     */
    private TimeSpan offset = TimeSpan.Zero.Clone();
    private TimeSpan save = TimeSpan.Zero.Clone();
    private String ruleName;
    private String format;
    private NumberedEntry rule;
    /**
     * The defaults make an item cover every moment from the start of EMPTY up to the start of
     * MAXIMUM.
     */
    private DateRange start = DateRange.EMPTY;
    private DateRange end = DateRange.MAXIMUM;

    RuleItem() {
    }

    TimeSpan getOffset() {
        return offset;
    }

    void setOffset(TimeSpan value) {
        value.CloneTo(offset);
    }

    /** The fixed saving of a line whose rule name is a time. */
    TimeSpan getSave() {
        return save;
    }

    void setSave(TimeSpan value) {
        value.CloneTo(save);
    }

    String getRuleName() {
        return ruleName;
    }

    void setRuleName(String value) {
        ruleName = value;
    }

    String getFormat() {
        return format;
    }

    void setFormat(String value) {
        format = value;
    }

    /** The moment up to which the line applies, null for the last line. */
    NumberedEntry getRule() {
        return rule;
    }

    void setRule(NumberedEntry value) {
        rule = value;
    }

    /**
     * Returns the same field as getRule.
     */
    NumberedEntry getUntil() {
        return rule;
    }

    /** The end of the line as a local date-time, MaxValue for the last line. */
    DateTime getUntilTime() {
        // The entry is resolved in the year given by its own number.
        return rule == null ? DateTime.MaxValue : rule.dateForYear(rule.getNumber());
    }

    DateRange getStart() {
        return start;
    }

    void setStart(DateRange value) {
        start = value;
    }

    DateRange getEnd() {
        return end;
    }

    void setEnd(DateRange value) {
        end = value;
    }

    /** Whether the UTC moment falls in the period of the line. */
    boolean containsUtc(DateTime utc) {
        DateTime from = start == null ? DateTime.MinValue : start.getStart();
        DateTime to = end == null ? DateTime.MaxValue : end.getStart();
        // The start is inclusive and the end exclusive, so a moment on the boundary between two
        // consecutive lines matches only the later one.
        return DateTime.op_GreaterThanOrEqual(utc, from) && DateTime.op_LessThan(utc, to);
    }
}
