package com.aspose.email;

/**
 * A BYDAY entry of a recurrence rule: a day of the week (0 is Sunday), optionally with
 * its position in the month or year (2 for the second, -1 for the last; 0 for every one).
 */
public class ByDay {
    private final int nthOccurrence;
    private final int dayOfWeek;

    public ByDay(int nthOccurrence, int dayOfWeek) {
        this.nthOccurrence = nthOccurrence;
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getNthOccurrence() {
        return nthOccurrence;
    }

    /** True when the entry means every such weekday of the period. */
    public boolean isAllOccurrences() {
        return nthOccurrence == 0;
    }

    /** The iCalendar form, e.g. 2TU or -1FR. */
    @Override
    public String toString() {
        String day = RecurrencePattern.dayCode(dayOfWeek);
        // Position 0 gives the bare day code; a negative position keeps its minus sign, so -1 with
        // Friday gives -1FR.
        return nthOccurrence == 0 ? day : nthOccurrence + day;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByDay && ((ByDay) obj).nthOccurrence == nthOccurrence && ((ByDay) obj).dayOfWeek == dayOfWeek;
    }

    @Override
    public int hashCode() {
        // Distinct for weekdays 0 to 6 at the same position: (2, Monday) gives 15 and (2, Tuesday)
        // gives 16.
        return nthOccurrence * 7 + dayOfWeek;
    }
}
