/*
 * Parses recur text into one field per rule part and writes it back in the same part order. Absent
 * parts are marked by -1 for COUNT and INTERVAL, null for UNTIL and WKST, and empty lists for the
 * BY parts, and toString leaves each absent part out. Paired getters such as getByDay and getDays
 * return the same list object, so a change made through either is seen by the other and by
 * toString.
 */
package com.aspose.email;

/**
 * The value of an RRULE property (RFC 5545 recur): frequency, end (UNTIL or COUNT),
 * interval, the BY... lists and the first day of the week, kept as written.
 */
class RecurrenceRuleValue {
    static final String SECONDLY = "SECONDLY";
    static final String MINUTELY = "MINUTELY";
    static final String HOURLY = "HOURLY";
    static final String DAILY = "DAILY";
    static final String WEEKLY = "WEEKLY";
    static final String MONTHLY = "MONTHLY";
    static final String YEARLY = "YEARLY";
    /** Frequency of a rule created without a value. */
    static final String DEFAULT_FREQUENCY = DAILY;
    /** Frequency of the rule of a time zone observance created without a value. */
    static final String STRING_D = YEARLY;

    // recur-rule-part names in the order of RFC 5545
    private static final String[] PART_NAMES = {"FREQ", "UNTIL", "COUNT", "INTERVAL", "BYSECOND", "BYMINUTE",
            "BYHOUR", "BYDAY", "BYMONTHDAY", "BYYEARDAY", "BYWEEKNO", "BYMONTH", "BYSETPOS", "WKST"};

    /**
     * Upper-cased when parsed; null if the text had no FREQ part.
     */
    private String frequency;
    private DateTimeValue until;
    /**
     * -1 means not given. toString writes COUNT for any value from 0 up, but INTERVAL only from 1
     * up, so a parsed INTERVAL=0 is dropped on output.
     */
    private int count = -1;
    private int interval = -1;
    /**
     * Lists start empty so toString can test their size without null checks. Parsing replaces a
     * whole list, so a repeated part keeps only its last value.
     */
    private IntList bySecond = new IntList();
    private IntList byMinute = new IntList();
    private IntList byHour = new IntList();
    private LanguageTagList byDay = new LanguageTagList();
    private IntList byMonthDay = new IntList();
    private IntList byYearDay = new IntList();
    private IntList byWeekNo = new IntList();
    private IntList byMonth = new IntList();
    private IntList bySetPos = new IntList();
    private String weekStart;

    /**
     * Only frequency and interval are set; until stays null and count stays -1.
     */
    RecurrenceRuleValue(String frequency, int interval) {
        this.frequency = frequency;
        this.interval = interval;
    }

    /** Parses a recur value such as FREQ=WEEKLY;COUNT=4;BYDAY=MO,WE. */
    RecurrenceRuleValue(String text) {
        // Null text leaves every field at its default, including a null frequency.
        if (text == null) {
            return;
        }
        for (String part : text.split(";")) {
            int eq = part.indexOf('=');
            // Parts without '=' or starting with it are skipped.
            if (eq <= 0) {
                continue;
            }
            // Names are trimmed and upper-cased so freq=weekly matches FREQ. Values are trimmed
            // and keep their case, except FREQ and WKST.
            String name = part.substring(0, eq).trim().toUpperCase();
            String value = part.substring(eq + 1).trim();
            // The case number is the index in PART_NAMES, so reordering that array changes which
            // field a part fills; unknown names give -1 and are ignored.
            switch (indexOf(name)) {
                case 0:
                    frequency = value.toUpperCase();
                    break;
                case 1:
                    // A Z after the first character marks the UTC form, built as a ZonedDateTime
                    // flagged UTC; any other text is parsed and wrapped in a DateTimeValue.
                    if (value.indexOf('Z') > 0) {
                        ZonedDateTime utc = new ZonedDateTime(value);
                        utc.setUtc(true);
                        until = utc;
                    } else {
                        until = new DateTimeValue(ZonedDateTime.parse(value));
                    }
                    break;
                case 2:
                    // A non-numeric COUNT or INTERVAL throws NumberFormatException and ends the
                    // whole parse.
                    count = Integer.parseInt(value);
                    break;
                case 3:
                    interval = Integer.parseInt(value);
                    break;
                case 4:
                    bySecond = new IntList(value);
                    break;
                case 5:
                    byMinute = new IntList(value);
                    break;
                case 6:
                    byHour = new IntList(value);
                    break;
                case 7:
                    byDay = new LanguageTagList(value);
                    break;
                case 8:
                    byMonthDay = new IntList(value);
                    break;
                case 9:
                    byYearDay = new IntList(value);
                    break;
                case 10:
                    byWeekNo = new IntList(value);
                    break;
                case 11:
                    byMonth = new IntList(value);
                    break;
                case 12:
                    bySetPos = new IntList(value);
                    break;
                case 13:
                    weekStart = value.toUpperCase();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The match is exact and case-sensitive; the constructor upper-cases names before calling.
     */
    private static int indexOf(String name) {
        for (int i = 0; i < PART_NAMES.length; i++) {
            if (PART_NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** DAILY, WEEKLY, MONTHLY... */
    String getFrequency() {
        return frequency;
    }

    DateTimeValue getUntil() {
        return until;
    }

    /** The number of occurrences, -1 when not given. */
    int getCount() {
        return count;
    }

    /** The interval, -1 when not given. */
    int getInterval() {
        return interval;
    }

    /** The first day of the week as a two letter code, null when not given. */
    String getWeekStart() {
        return weekStart;
    }

    LanguageTagList getByDay() {
        return byDay;
    }

    /**
     * Same list object as getByDay, so edits through either appear in toString.
     */
    LanguageTagList getDays() {
        return byDay;
    }

    IntList getByMonthDay() {
        return byMonthDay;
    }

    IntList getMonthDays() {
        return byMonthDay;
    }

    IntList getByMonth() {
        return byMonth;
    }

    IntList getMonths() {
        return byMonth;
    }

    IntList getBySetPos() {
        return bySetPos;
    }

    IntList getPositions() {
        return bySetPos;
    }

    @Override
    public String toString() {
        // Example: FREQ=WEEKLY;COUNT=4 parses to count 4 and interval -1, and is written back as
        // FREQ=WEEKLY;COUNT=4 with no INTERVAL part.
        StringBuilder b = new StringBuilder("FREQ=").append(frequency);
        if (until != null) {
            b.append(";UNTIL=").append(until);
        }
        if (count >= 0) {
            b.append(";COUNT=").append(count);
        }
        if (interval >= 1) {
            b.append(";INTERVAL=").append(interval);
        }
        append(b, "BYSECOND", bySecond);
        append(b, "BYMINUTE", byMinute);
        append(b, "BYHOUR", byHour);
        if (byDay.size() > 0) {
            b.append(";BYDAY=").append(byDay);
        }
        append(b, "BYMONTHDAY", byMonthDay);
        append(b, "BYYEARDAY", byYearDay);
        append(b, "BYWEEKNO", byWeekNo);
        append(b, "BYMONTH", byMonth);
        append(b, "BYSETPOS", bySetPos);
        if (weekStart != null) {
            b.append(";WKST=").append(weekStart);
        }
        return b.toString();
    }

    /**
     * Empty lists produce no part.
     */
    private static void append(StringBuilder b, String name, IntList values) {
        if (values.size() > 0) {
            b.append(';').append(name).append('=').append(values);
        }
    }
}
