/*
 * Checks culture lookup by Windows locale ID, the invariant culture's ID and decimal separator,
 * and the Gregorian leap-year rules through Calendar's day counts.
 */
package com.aspose.email.internal.globalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CultureInfoTest {

    @Test
    public void lcidTable() {
        assertEquals("en-US", CultureInfo.getCulture(1033).getName());
        assertEquals(932, CultureInfo.getCulture(1041).getTextInfo().getAnsiCodePage());
        assertEquals(127, CultureInfo.getInvariantCulture().getLcid());
        assertEquals(".", CultureInfo.getInvariantCulture().getNumberFormat().getNumberDecimalSeparator());
    }

    @Test
    public void gregorianCalendar() {
        Calendar c = new Calendar();
        // 2000 is a leap year because it divides by 400, while 1900 divides by 100 but not by 400,
        // so it is not; 2024 therefore has 29 February days and 366 days.
        assertTrue(c.isLeapYear(2000));
        assertFalse(c.isLeapYear(1900));
        assertEquals(29, c.getDaysInMonth(2024, 2));
        assertEquals(366, c.getDaysInYear(2024));
    }
}
