/*
 * Exercises DateTime as a tick count from 1 January of year one: building from fields and reading
 * them back, month and day arithmetic, and subtraction into TimeSpan. It also covers the file-time
 * and OLE Automation origins, custom and standard patterns, and exact and free-form parsing with
 * zone styles. The kind travels with each result, 1 coming with UTC values and 2 with local ones,
 * while comparison ignores it.
 */
package com.aspose.email.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import org.junit.Test;

public class DateTimeTest {

    @Test
    public void ticksCountFromYearOne() {
        assertEquals(0L, new DateTime(1, 1, 1).getTicks());
        // Years 1 to 2000 hold 730,485 days (730,000 plus 485 leap days), and 730,485 ×
        // 864,000,000,000 ticks per day gives this count, so a tick is 100 nanoseconds.
        assertEquals(631139040000000000L, new DateTime(2001, 1, 1).getTicks());
        DateTime d = new DateTime(2024, 2, 29, 13, 45, 30, 250);
        assertEquals(2024, d.getYear());
        assertEquals(2, d.getMonth());
        assertEquals(29, d.getDay());
        assertEquals(13, d.getHour());
        assertEquals(45, d.getMinute());
        assertEquals(30, d.getSecond());
        assertEquals(250, d.getMillisecond());
        assertEquals(4, d.getDayOfWeek()); // Thursday
    }

    @Test
    public void addMonthsClipsToLastDayAndKeepsKind() {
        // The trailing 1L is the kind, not milliseconds; addMonths has to carry it into its
        // result, as the getKind check shows.
        DateTime jan31 = new DateTime(2023, 1, 31, 8, 0, 0, 1L);
        DateTime feb = jan31.addMonths(1);
        // There is no 31 February, so the day is cut to the month's last day: 28 in 2023, 29 in
        // the leap year 2024 below.
        assertEquals(28, feb.getDay());
        assertEquals(8, feb.getHour());
        assertEquals(1, feb.getKind());
        assertEquals(29, new DateTime(2024, 1, 31).addMonths(1).getDay());
        // One month back from January crosses into December of the year before.
        assertEquals(2022, jan31.addMonths(-1).getYear());
    }

    @Test
    public void subtractionGivesTimeSpanAndComparisonIgnoresKind() {
        DateTime a = new DateTime(2020, 1, 1, 0, 0, 0, 1L);
        DateTime b = a.addDays(1.5);
        TimeSpan diff = DateTime.op_Subtraction(b, a);
        // addDays takes a fraction: 1.5 days is 36 hours.
        assertEquals(36.0, diff.getTotalHours(), 0.0);
        assertTrue(DateTime.op_LessThan(a, b));
        // specifyKind changes only the kind, so equality, which compares ticks alone, still holds.
        assertTrue(DateTime.op_Equality(a, DateTime.specifyKind(a, 2L)));
        assertEquals(a, DateTime.op_Subtraction(b, diff));
    }

    @Test(expected = ArgumentOutOfRangeException.class)
    public void addingPastMaxValueThrows() {
        // MaxValue is the last representable tick, so one tick more is out of range and throws
        // instead of wrapping.
        DateTime.MaxValue.addTicks(1);
    }

    @Test
    public void fileTimeAndOleDateOrigins() {
        // Windows file time counts 100-nanosecond intervals from 1 January 1601 UTC, so zero maps
        // to that day with kind 1.
        DateTime origin = DateTime.fromFileTimeUtc(0);
        assertEquals(1601, origin.getYear());
        assertEquals(1, origin.getKind());
        assertEquals(0L, origin.toFileTimeUtc());
        // OLE Automation dates count days from 30 December 1899, so 1 January 1900 is day 2.
        assertEquals(new DateTime(1899, 12, 30), DateTime.fromOADate(0));
        assertEquals(2.0, new DateTime(1900, 1, 1).toOADate(), 0.0);
        // negative dates: whole days back from the origin, then the fraction forward as time of day
        assertEquals(new DateTime(1899, 12, 29, 6, 0, 0), DateTime.fromOADate(-1.25));
        // The reverse keeps the same rule: day part -1 and time fraction 0.25 combine as -1 -
        // 0.25, not -1 + 0.25.
        assertEquals(-1.25, new DateTime(1899, 12, 29, 6, 0, 0).toOADate(), 0.0);
    }

    @Test
    public void formatsCustomAndStandardPatterns() {
        DateTime d = new DateTime(2009, 6, 15, 13, 45, 30, 50);
        // fff writes milliseconds as three digits, 050; quoted text such as 'T' is copied as it
        // stands.
        assertEquals("2009-06-15T13:45:30.050", d.toString("yyyy-MM-dd'T'HH:mm:ss.fff"));
        // hh is the 12-hour clock, so 13 becomes 01 with tt giving PM; MMM is the short month
        // name.
        assertEquals("15-Jun-2009 01:45 PM", d.toString("dd-MMM-yyyy hh:mm tt"));
        // For this value of unspecified kind the r pattern writes the fields unchanged, followed
        // by GMT.
        assertEquals("Mon, 15 Jun 2009 13:45:30 GMT", d.toString("r"));
        // F digits drop trailing zeros, so the fraction 0500000 becomes .05.
        assertEquals("2009-06-15T13:45:30.05", d.toString("yyyy-MM-dd'T'HH:mm:ss.FFFFFFF"));
        // When every F digit would be zero the dot before them goes too, leaving 13:45:30.
        assertEquals("13:45:30", new DateTime(2009, 6, 15, 13, 45, 30).toString("HH:mm:ss.FFF"));
        // With no pattern the output is month/day/year and 24-hour time.
        assertEquals("06/15/2009 13:45:30", d.toString());
    }

    @Test
    public void parseExactReadsWhatFormatWrites() {
        DateTime[] out = new DateTime[1];
        // No zone is in the text, so the result has kind 0.
        assertTrue(DateTime.tryParseExact("20090615T134530", "yyyyMMdd'T'HHmmss", null, 0, out));
        assertEquals(new DateTime(2009, 6, 15, 13, 45, 30), out[0]);
        assertEquals(0, out[0].getKind());
        assertFalse(DateTime.tryParseExact("2009-13-01", "yyyy-MM-dd", null, 0, out));
        // A failed parse resets the out slot to MinValue instead of leaving the earlier result
        // there.
        assertEquals(DateTime.MinValue, out[0]);
    }

    @Test
    public void parseUnderstandsIsoAndRfcWithZones() {
        // ROUNDTRIP_KIND turns the Z into UTC kind and leaves the hour as written.
        DateTime utc = DateTime.parse("2009-06-15T13:45:30Z", null, DateTime.STYLE_ROUNDTRIP_KIND);
        assertEquals(1, utc.getKind());
        assertEquals(13, utc.getHour());
        // 15:45 at +0200 is 13:45 UTC; ADJUST_TO_UNIVERSAL converts to that, so it equals utc.
        DateTime rfc = DateTime.parse("Mon, 15 Jun 2009 15:45:30 +0200", null, DateTime.STYLE_ADJUST_TO_UNIVERSAL);
        assertEquals(utc, rfc);
        // With no style a zoned string is turned into this machine's local time with kind 2, so
        // only its universal form is compared.
        DateTime local = DateTime.parse("2009-06-15T13:45:30Z");
        assertEquals(2, local.getKind());
        assertEquals(utc, local.toUniversalTime());
        // Month/day/year order and a 12-hour PM time are accepted; the missing seconds are zero.
        assertEquals(new DateTime(2009, 6, 15, 13, 45, 0), DateTime.parse("6/15/2009 1:45 PM"));
        DateTime[] out = new DateTime[1];
        assertFalse(DateTime.tryParse("not a date", out));
    }

    @Test
    public void offsetValueWritesTheInstantInUniversalAndRoundTripFormats() {
        DateTimeOffset d = new DateTimeOffset(new DateTime(2009, 6, 15, 13, 45, 30), TimeSpan.fromHours(-7));
        // At -07:00, 13:45 on the clock is 20:45 UTC, which r writes.
        assertEquals("Mon, 15 Jun 2009 20:45:30 GMT", d.toString("r"));
        // o keeps the clock time, writes seven fraction digits and appends the offset.
        assertEquals("2009-06-15T13:45:30.0000000-07:00", d.toString("o"));
    }
}
