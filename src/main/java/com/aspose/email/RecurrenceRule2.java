package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * A daylight saving rule of the time zone database (a Rule line): the years it applies
 * in, when in the year it starts (month, day and time of the rule context) and the time
 * it saves.
 */
class RecurrenceRule2 extends RuleContext {
    private String name;
    private int fromYear;
    private int toYear;
    private int type;
    /**
     * A clone, because setSave copies into this instance and must not change the shared Zero.
     */
    private TimeSpan save = TimeSpan.Zero.Clone();
    private String letter;
    private String fileName;
    private int lineNumber;

    RecurrenceRule2() {
    }

    /** The rule as a UTC moment in the given year, for a zone of the given standard offset and current saving. */
    final com.aspose.email.system.DateTime transitionUtc(int year, TimeSpan offset, TimeSpan currentSave) {
        com.aspose.email.system.DateTime local = dateForYear(year);
        // getHour picks how the rule time is read: 2 as UTC, 1 as local standard time, anything
        // else as wall clock time. Wall clock 02:00 with offset +01:00 and save 1h gives 00:00
        // UTC.
        switch (getHour()) {
            case 2:
                return local;
            case 1:
                return local.subtract(offset);
            default:
                return local.subtract(TimeSpan.op_Addition(offset, currentSave));
        }
    }

    /** Whether the rule applies in the year (type 0 every year, 1 even years, 2 odd years). */
    final boolean appliesIn(int year) {
        // Both year bounds are inclusive.
        if (year < fromYear || year > toYear) {
            return false;
        }
        return TimeRuleParser.matchesInterval(year, type);
    }

    public String getName() {
        return name;
    }

    void setName(String value) {
        name = value;
    }

    public int getFromYear() {
        return fromYear;
    }

    void setFromYear(int value) {
        fromYear = value;
    }

    public int getToYear() {
        return toYear;
    }

    void setToYear(int value) {
        toYear = value;
    }

    int getType() {
        return type;
    }

    void setType(int value) {
        type = value;
    }

    public TimeSpan getSave() {
        return save;
    }

    void setSave(TimeSpan value) {
        // Copies the value into this instance; the caller's TimeSpan is not kept. A null value
        // throws.
        value.CloneTo(save);
    }

    /** The letter put in the zone abbreviation while the rule is in effect. */
    String getLetter() {
        return letter;
    }

    void setLetter(String value) {
        letter = value;
    }

    String getFileName() {
        return fileName;
    }

    void setFileName(String value) {
        fileName = value;
    }

    int getLineNumber() {
        return lineNumber;
    }

    void setLineNumber(int value) {
        lineNumber = value;
    }
}
