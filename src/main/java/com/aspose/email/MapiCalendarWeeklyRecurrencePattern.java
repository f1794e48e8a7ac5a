/*
 * Weekly recurrence: reads a seven-bit day mask, emits it as an RRULE BYDAY part, and derives the
 * longest allowed occurrence length from the smallest gap between selected days.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * A MAPI pattern repeating every n weeks on the days of a week mask.
 */
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern {
    private int dayOfWeek;

    public MapiCalendarWeeklyRecurrencePattern() {
        setPatternType(1);
    }

    @Override
    int getFrequency() {
        return 0x200B;
    }

    @Override
    String getRuleFrequency() {
        return "WEEKLY";
    }

    @Override
    void readPatternSpecific(BinaryReader reader) {
        // Only the low seven bits are kept, one per weekday.
        dayOfWeek = (int) (reader.readUInt32() & 0x7F);
    }

    @Override
    void appendRuleParts(StringBuilder rule) {
        if (dayOfWeek != 0) {
            rule.append(";BYDAY=").append(dayCodes(dayOfWeek));
        }
    }

    /** The shortest gap between two selected days, in minutes. */
    @Override
    long getMaxDuration() {
        // Gaps are counted in days over a cycle of period weeks: Monday and Thursday with period 1
        // give 3 between them and 7 - 4 + 1 = 4 across the wrap, so 3 * 1440 = 4320 minutes; one
        // day or an empty mask keeps the full 7 * period.
        long weekDays = getPeriod() * 7;
        long smallest = weekDays;
        int previous = -1;
        int first = -1;
        for (int day = 0; day < 7; day++) {
            if ((dayOfWeek & (1 << day)) != 0) {
                if (previous >= 0) {
                    smallest = Math.min(smallest, day - previous);
                } else {
                    first = day;
                }
                previous = day;
            }
        }
        if (first >= 0 && previous != first) {
            smallest = Math.min(smallest, weekDays - previous + first);
        }
        return smallest * 1440L;
    }

    /** Day-of-week bit mask, bit 0 is Sunday. */
    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int value) {
        dayOfWeek = value;
    }
}
