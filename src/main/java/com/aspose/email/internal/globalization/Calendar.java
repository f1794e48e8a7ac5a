/*
 * Gregorian month and day arithmetic over a table of days before each month. The leap day comes
 * from the inherited leap-year rule and is added only for February, or for days in months after
 * it.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.DateTime;

/**
 * Gregorian calendar arithmetic used by recurrence expansion.
 */
public class Calendar extends CalendarSystem {
    private static final int[] DAYS_TO_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

    public int getMonthsInYear(int year) {
        return 12;
    }

    public int getDaysInYear(int year) {
        return isLeapYear(year) ? 366 : 365;
    }

    public int getDaysInMonth(int year, int month) {
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("month");
        }
        // The month length is the difference of two cumulative totals. For example, April gives
        // 120 - 90 = 30, and February gives 59 - 31 = 28, which becomes 29 in a leap year such as
        // 2024.
        int days = DAYS_TO_MONTH[month] - DAYS_TO_MONTH[month - 1];
        return month == 2 && isLeapYear(year) ? days + 1 : days;
    }

    public int getDayOfYear(DateTime time) {
        int month = time.getMonth();
        // For example, 1 March 2024 gives 59 + 1 = 60, and the leap day raises it to 61.
        int day = DAYS_TO_MONTH[month - 1] + time.getDay();
        return month > 2 && isLeapYear(time.getYear()) ? day + 1 : day;
    }

    public DateTime addWeeks(DateTime time, int weeks) {
        return time.addDays(weeks * 7);
    }
}
