/*
 * Parses, holds and writes an iCalendar duration such as P2W or -PT15M. parse walks the text once,
 * collecting digit runs and storing each under the designator letter that ends it. toTimeSpan
 * folds weeks into days and applies the sign, addTo shifts a DateTime by that span, and toString
 * writes the fields back in dur-value form.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * A duration of iCalendar (RFC 5545 dur-value): weeks, or days and a time, possibly negative;
 * written as P2W, P1DT2H30M, -PT15M...
 */
class DurationValue {
    /**
     * The sign covers the whole duration; parse fills the other fields from digit runs and keeps
     * the minus here instead.
     */
    private final boolean negative;
    private final int weeks;
    private final int days;
    private final int hours;
    private final int minutes;
    private final int seconds;

    DurationValue(int days, int hours, int minutes, int seconds) {
        this(false, 0, days, hours, minutes, seconds);
    }

    private DurationValue(boolean negative, int weeks, int days, int hours, int minutes, int seconds) {
        this.negative = negative;
        this.weeks = weeks;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /** Parses a dur-value; throws IllegalArgumentException when the text is not one. */
    static DurationValue parse(String text) {
        String s = text == null ? "" : text.trim().toUpperCase();
        boolean negative = s.startsWith("-");
        // A leading + is dropped just like -, but only - marks the duration negative.
        if (s.startsWith("-") || s.startsWith("+")) {
            s = s.substring(1);
        }
        if (!s.startsWith("P")) {
            throw new IllegalArgumentException(text);
        }
        int[] values = new int[5]; // weeks, days, hours, minutes, seconds
        boolean time = false;
        // -1 means no digits are pending, so a designator with no number before it is rejected.
        int number = -1;
        for (int i = 1; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                number = (number < 0 ? 0 : number * 10) + (c - '0');
                continue;
            }
            if (c == 'T') {
                time = true;
                continue;
            }
            if (number < 0) {
                throw new IllegalArgumentException(text);
            }
            // Trace of P1DT2H30M: 1 then D sets days to 1, T turns on the time part, 2 then H sets
            // hours to 2, and 30 then M sets minutes to 30.
            switch (c) {
                case 'W':
                    values[0] = number;
                    break;
                case 'D':
                    values[1] = number;
                    break;
                case 'H':
                    values[2] = number;
                    break;
                // Before T, an M would mean months, which this parser rejects.
                case 'M':
                    if (time) {
                        values[3] = number;
                    } else {
                        throw new IllegalArgumentException(text);
                    }
                    break;
                case 'S':
                    values[4] = number;
                    break;
                default:
                    throw new IllegalArgumentException(text);
            }
            number = -1;
        }
        return new DurationValue(negative, values[0], values[1], values[2], values[3], values[4]);
    }

    /** The duration as a time span (negative when the duration is). */
    TimeSpan toTimeSpan() {
        // Weeks count as seven days each, e.g. P2W gives a 14-day span.
        TimeSpan span = new TimeSpan(weeks * 7 + days, hours, minutes, seconds);
        return negative ? TimeSpan.op_UnaryNegation(span) : span;
    }

    /** The date-time the duration after (or before, when negative) the given one. */
    DateTime addTo(DateTime value) {
        return value.add(toTimeSpan());
    }

    boolean isNegative() {
        return negative;
    }

    int getWeeks() {
        return weeks;
    }

    int getDays() {
        return days;
    }

    int getHours() {
        return hours;
    }

    int getMinutes() {
        return minutes;
    }

    int getSeconds() {
        return seconds;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(negative ? "-P" : "P");
        // A week count is written on its own, and no other field is appended after the W.
        if (weeks > 0) {
            return b.append(weeks).append('W').toString();
        }
        if (days > 0) {
            b.append(days).append('D');
        }
        // Time fields appear only when at least one is non-zero, and each is written only if
        // positive: 1 day, 2 hours and 30 minutes give P1DT2H30M.
        if (hours > 0 || minutes > 0 || seconds > 0) {
            b.append('T');
            if (hours > 0) {
                b.append(hours).append('H');
            }
            if (minutes > 0) {
                b.append(minutes).append('M');
            }
            if (seconds > 0) {
                b.append(seconds).append('S');
            }
        }
        // When no field was written, only the prefix is in the builder, so T0S is added: an
        // all-zero duration becomes PT0S, or -PT0S when negative.
        return b.length() == (negative ? 2 : 1) ? b.append("T0S").toString() : b.toString();
    }
}
