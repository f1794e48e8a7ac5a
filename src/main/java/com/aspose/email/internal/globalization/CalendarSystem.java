package com.aspose.email.internal.globalization;

/**
 * Leap-year rule of the proleptic Gregorian calendar.
 */
public class CalendarSystem {
    public boolean isLeapYear(int year) {
        // Years outside 1 to 9999 throw instead of answering.
        if (year < 1 || year > 9999) {
            throw new IllegalArgumentException("year");
        }
        // Example: 1900 is not a leap year, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}
