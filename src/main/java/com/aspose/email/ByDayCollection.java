package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The BYDAY entries of a recurrence rule.
 */
public class ByDayCollection extends List<ByDay> {

    public ByDayCollection() {
    }

    /**
     * Whether a date matches one of the entries; day holds the weekday of the date and its
     * position in the period, count the number of such weekdays in the period.
     */
    final boolean containsOccurrence(ByDay day, int count) {
        for (ByDay entry : this) {
            if (entry.getDayOfWeek() != day.getDayOfWeek()) {
                continue;
            }
            int nth = entry.getNthOccurrence();
            // A negative entry counts from the end of the period: with 5 Fridays, -1 matches the
            // 5th (5 - 1 + 1) and -2 the 4th.
            if (nth == 0 || nth == day.getNthOccurrence() || (nth < 0 && count + nth + 1 == day.getNthOccurrence())) {
                return true;
            }
        }
        // An empty collection matches nothing.
        return false;
    }
}
