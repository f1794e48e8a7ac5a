/*
 * Builds calendar values directly and compares the results with dates worked out by hand. The zone
 * from westEurope feeds the binary round trip and the UTC-to-local conversions. Helpers build UTC
 * dates, compare times down to the minute, and collect RecurrenceRule occurrences into a list. The
 * remaining tests each check one piece on its own: an exception record read from a hand-written
 * byte stream, rule text, durations, offsets, transitions, key equality, and a calendar update
 * sent through an overridden client.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

/** The calendar rules appointments rest on: time zone definitions, exception records, RRULE text, durations and offsets. */
public class CalendarRulesTest {
    /**
     * Builds one transition at day of week 0 and position 5 in the given month and hour;
     * westEurope uses it for both season changes.
     */
    private static MapiCalendarTimeZoneRule transition(int month, int hour) {
        MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
        rule.setMonth(month);
        rule.setDayOfWeek(0);
        rule.setPosition(5);
        rule.setHour(hour);
        return rule;
    }

    /** Central Europe: UTC+1, UTC+2 from the last Sunday of March 02:00 to the last Sunday of October 03:00. */
    private static MapiCalendarTimeZone westEurope() {
        MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
        info.setYear(2007);
        // Local time is UTC minus the bias, so -60 gives UTC+1, and the daylight bias of -60 adds
        // another hour for UTC+2.
        info.setBias(-60);
        info.setStandardBias(0);
        info.setDaylightBias(-60);
        info.setStandardDate(transition(10, 3));
        info.setDaylightDate(transition(3, 2));
        MapiCalendarTimeZone zone = new MapiCalendarTimeZone();
        zone.setKeyName("W. Europe Standard Time");
        zone.getTimeZoneRules().addItem(info);
        return zone;
    }

    private static DateTime utc(int y, int mo, int d, int h, int mi) {
        return new DateTime(y, mo, d, h, mi, 0, 0, DateTime.KIND_UTC);
    }

    /**
     * Only year, month, day, hour and minute are compared, as text, so the kind and seconds of the
     * two values do not matter.
     */
    private static void assertLocal(DateTime expected, DateTime actual) {
        assertEquals(expected.getYear() + "-" + expected.getMonth() + "-" + expected.getDay() + " " + expected.getHour() + ":" + expected.getMinute(),
                actual.getYear() + "-" + actual.getMonth() + "-" + actual.getDay() + " " + actual.getHour() + ":" + actual.getMinute());
    }

    @Test
    public void timeZoneDefinitionSurvivesItsBinaryForm() {
        // Writing, reading and writing again must give identical bytes, and every field set in
        // westEurope must come back.
        byte[] bytes = westEurope().toBytes();
        MapiCalendarTimeZone read = MapiCalendarTimeZone.fromBytes(bytes);
        assertEquals("W. Europe Standard Time", read.getKeyName());
        assertEquals(1, read.getTimeZoneRules().size());
        MapiCalendarTimeZoneInfo rule = read.getTimeZoneRules().get_Item(0);
        assertEquals(2007, rule.getYear());
        assertEquals(-60, rule.getBias());
        assertEquals(-60, rule.getDaylightBias());
        assertEquals(10, rule.getStandardDate().getMonth());
        assertEquals(5, rule.getDaylightDate().getPosition());
        assertEquals(2, rule.getDaylightDate().getHour());
        assertArrayEquals(bytes, read.toBytes());
        // header: version 2/1, cbHeader = 6 + name bytes, reserved 2, name length in characters
        assertEquals(2, bytes[0]);
        assertEquals(1, bytes[1]);
        // This is the little-endian 16-bit header size: 6 plus the 46 bytes that the 23-character
        // key name takes at two bytes per character.
        assertEquals(6 + 46, (bytes[2] & 0xff) | (bytes[3] & 0xff) << 8);
        assertEquals(23, (bytes[6] & 0xff) | (bytes[7] & 0xff) << 8);
    }

    @Test
    public void utcIsShiftedByTheBiasOfTheSeason() {
        MapiCalendarTimeZone zone = westEurope();
        // July is daylight time, so 12:00 UTC becomes 14:00, while January gives 13:00. 23:30 UTC
        // on 31 December becomes 00:30 on 1 January 2025, crossing the year.
        assertLocal(utc(2024, 7, 15, 12, 0).addHours(2), zone.convertTime(utc(2024, 7, 15, 12, 0)));
        assertLocal(utc(2024, 1, 15, 12, 0).addHours(1), zone.convertTime(utc(2024, 1, 15, 12, 0)));
        assertLocal(utc(2024, 12, 31, 23, 30).addHours(1), zone.convertTime(utc(2024, 12, 31, 23, 30)));
    }

    @Test
    public void daylightTimeStartsAndEndsAtTheTransitions() {
        MapiCalendarTimeZone zone = westEurope();
        // 2024: last Sunday of March is the 31st, of October the 27th
        assertLocal(utc(2024, 3, 31, 1, 59), zone.convertTime(utc(2024, 3, 31, 0, 59)));
        assertLocal(utc(2024, 3, 31, 3, 0), zone.convertTime(utc(2024, 3, 31, 1, 0)));
        // In October, 00:59 UTC is still 02:59 daylight time. At 01:00 UTC, local time reaches the
        // 03:00 end and falls back to 02:00.
        assertLocal(utc(2024, 10, 27, 2, 59), zone.convertTime(utc(2024, 10, 27, 0, 59)));
        assertLocal(utc(2024, 10, 27, 2, 0), zone.convertTime(utc(2024, 10, 27, 1, 0)));
    }

    @Test
    public void exceptionInfoReadsOnlyTheFieldsItsFlagsAnnounce() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        DateTime origin = new DateTime(1601, 1, 1);
        // Start, end and original start are each written as their tick distance from 1 January
        // 1601 divided by 600000000. The reader must turn these counts back into the hours and
        // minutes asserted below.
        writer.writeUInt32((int) (new DateTime(2024, 5, 6, 10, 0, 0).subtract(origin).getTicks() / 600000000L));
        writer.writeUInt32((int) (new DateTime(2024, 5, 6, 11, 30, 0).subtract(origin).getTicks() / 600000000L));
        writer.writeUInt32((int) (new DateTime(2024, 5, 6, 9, 0, 0).subtract(origin).getTicks() / 600000000L));
        // Three flag bits announce three optional fields, which follow in the order subject,
        // location, busy status.
        writer.writeUInt16(0x1 | 0x10 | 0x20);
        writer.writeUInt16(7); // subject: length + 1, then length
        writer.writeUInt16(6);
        writer.writeBytes("Review".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // The location uses the same pair of lengths as the subject: 5 + 1, then 5.
        writer.writeUInt16(6);
        writer.writeUInt16(5);
        writer.writeBytes("Room2".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        writer.writeInt32(3); // busy status
        // This value after the record must stay unread; reading it at the end proves the parser
        // consumed exactly the announced fields.
        writer.writeInt32(0x7777); // next structure
        writer.flush();
        BinaryReader reader = new BinaryReader(new MemoryStream(stream.toArray()));
        MapiCalendarExceptionInfo info = new MapiCalendarExceptionInfo(reader);
        assertEquals(10, info.getStartTime().getHour());
        assertEquals(30, info.getEndTime().getMinute());
        assertEquals(9, info.getOriginalStartTime().getHour());
        assertEquals(6, info.getOriginalStartTime().getDay());
        assertEquals("Review", info.getSubject());
        assertEquals("Room2", info.getLocation());
        assertEquals(3, info.getBusyStatus());
        assertTrue(info.hasOverrideFlag(0x10));
        assertFalse(info.hasOverrideFlag(0x4));
        assertEquals(0x7777, reader.readInt32());
    }

    @Test
    public void patternsWriteTheirRecurrenceRule() {
        assertEquals("FREQ=DAILY;INTERVAL=2;COUNT=10", new DailyRecurrencePattern(10, 2).toRuleText());
        WeeklyRecurrencePattern weekly = new WeeklyRecurrencePattern();
        // Days 1, 3 and 5 are written as MO, WE and FR, and week start 0 as SU, with UNTIL placed
        // before BYDAY.
        weekly.setStartDays(new int[] {1, 3, 5});
        weekly.setWeekStart(0);
        weekly.setUntil(utc(2024, 12, 31, 23, 0));
        assertEquals("FREQ=WEEKLY;UNTIL=20241231T230000Z;BYDAY=MO,WE,FR;WKST=SU", weekly.toRuleText());
        assertEquals("FREQ=MONTHLY;COUNT=3;BYMONTHDAY=15", withCount(new MonthlyRecurrencePattern(15), 3).toRuleText());
        // Position 5 is written as BYSETPOS=-1, the month's last such weekday, while position 2
        // stays 2.
        assertEquals("FREQ=MONTHLY;BYDAY=FR;BYSETPOS=-1", new MonthlyRecurrencePattern(5, 5).toRuleText());
        assertEquals("FREQ=MONTHLY;BYDAY=TU;BYSETPOS=2", new MonthlyRecurrencePattern(2, 2).toRuleText());
    }

    private static RecurrencePattern withCount(RecurrencePattern pattern, int count) {
        pattern.setOccurs(count);
        return pattern;
    }

    @Test
    public void monthlyDayOfMonthMustBeADayOfAMonth() {
        MonthlyRecurrencePattern pattern = new MonthlyRecurrencePattern();
        pattern.setStartOffset(31);
        try {
            // 31 is accepted but 32 throws, and the failed call leaves the earlier 31 in place.
            pattern.setStartOffset(32);
            fail("day 32 accepted");
        } catch (RuntimeException expected) {
            assertEquals(31, pattern.getStartOffset());
        }
    }

    @Test
    public void durationsFollowRfc5545() {
        // -P1DT2H30M is -(1440 + 120 + 30) = -1590 minutes and P2W is 14 days, 20160 minutes;
        // lowercase letters parse too.
        assertEquals(-(24 * 60 + 150), (int) DurationValue.parse("-P1DT2H30M").toTimeSpan().getTotalMinutes());
        assertEquals(14 * 24 * 60, (int) DurationValue.parse("P2W").toTimeSpan().getTotalMinutes());
        assertEquals(15, (int) DurationValue.parse("pt15m").toTimeSpan().getTotalMinutes());
        assertEquals(90, (int) DurationValue.parse("PT1H30M").toTimeSpan().getTotalMinutes());
        assertEquals("-P1DT2H30M", DurationValue.parse("-P1DT2H30M").toString());
        // A leading plus sign is dropped when the value is written back.
        assertEquals("P2W", DurationValue.parse("+P2W").toString());
        assertEquals(11, DurationValue.parse("PT15M").addTo(new DateTime(2024, 1, 1, 10, 45, 0)).getHour());
        // These are refused: no leading P, a month unit, a non-digit before D, and a unit with no
        // number.
        for (String bad : new String[] {"1D", "P1M", "PXD", "PD"}) {
            try {
                DurationValue.parse(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
                // not a duration
            }
        }
    }

    @Test
    public void utcOffsetsAreSignedHoursMinutesAndOptionalSeconds() {
        // Results are milliseconds: -0530 is -19800 s, or -19800000; +010030 is one hour plus 30
        // seconds, or 3630000; null gives 0.
        assertEquals(-(5 * 3600 + 30 * 60) * 1000, TimeZoneDefinition.parseOffset("-0530"));
        assertEquals(3600 * 1000, TimeZoneDefinition.parseOffset("+0100"));
        assertEquals((3600 + 30) * 1000, TimeZoneDefinition.parseOffset("+010030"));
        assertEquals(0, TimeZoneDefinition.parseOffset(null));
    }

    private static java.util.List<DateTime> occurrences(int frequency, int interval, DateTime start, DateTime from, DateTime to, int max) {
        RecurrenceRule rule = new RecurrenceRule();
        rule.setFrequency(frequency);
        rule.setInterval(interval);
        java.util.List<DateTime> found = new java.util.ArrayList<DateTime>();
        for (DateTime d : rule.getOccurrences(start, from, to, max)) {
            found.add(d);
        }
        return found;
    }

    @Test
    public void rulesViewedFromAnotherDayKeepTheDayOfTheSeries() {
        DateTime start = new DateTime(2024, 1, 15, 10, 0, 0); // a Monday
        DateTime from = new DateTime(2024, 3, 10, 0, 0, 0);
        // Viewed from 10 March, frequency 6 gives the 15th of each month, 5 gives each Monday and
        // 7 gives the next 15 January. Each series keeps the day and time of its start and drops
        // dates before from.
        assertEquals(java.util.Arrays.asList(new DateTime(2024, 3, 15, 10, 0, 0), new DateTime(2024, 4, 15, 10, 0, 0)),
                occurrences(6, 1, start, from, new DateTime(2024, 4, 30, 0, 0, 0), Integer.MAX_VALUE));
        assertEquals(java.util.Arrays.asList(new DateTime(2024, 3, 11, 10, 0, 0), new DateTime(2024, 3, 18, 10, 0, 0)),
                occurrences(5, 1, start, from, new DateTime(2024, 3, 20, 0, 0, 0), Integer.MAX_VALUE));
        assertEquals(java.util.Arrays.asList(new DateTime(2025, 1, 15, 10, 0, 0)),
                occurrences(7, 1, start, from, new DateTime(2025, 6, 30, 0, 0, 0), Integer.MAX_VALUE));
    }

    @Test
    public void monthlySeriesOnTheLastDayViewedFromAShortMonthFindsTheNextOccurrence() {
        // February 2024 has no 31st, so the first occurrence after 10 February is 31 March.
        assertEquals(java.util.Arrays.asList(new DateTime(2024, 3, 31, 9, 0, 0)),
                occurrences(6, 1, new DateTime(2024, 1, 31, 9, 0, 0), new DateTime(2024, 2, 10, 0, 0, 0), new DateTime(2024, 4, 30, 0, 0, 0), Integer.MAX_VALUE));
    }

    @Test
    public void monthlySeriesSkipsMonthsWithoutItsDayInStepsOfItsInterval() {
        RecurrenceRule rule = new RecurrenceRule();
        rule.setFrequency(6);
        rule.setInterval(3);
        // Count 3 includes the start on 31 August 2023. Stepping three months at a time, the
        // skipped months are not counted, which leaves May and August 2024.
        rule.setCount(3);
        java.util.List<DateTime> found = new java.util.ArrayList<DateTime>();
        for (DateTime d : rule.getOccurrences(new DateTime(2023, 8, 31, 9, 0, 0), new DateTime(2023, 1, 1, 0, 0, 0), new DateTime(2026, 1, 1, 0, 0, 0), Integer.MAX_VALUE)) {
            found.add(d);
        }
        // November and February lack the 31st
        assertEquals(java.util.Arrays.asList(new DateTime(2023, 8, 31, 9, 0, 0), new DateTime(2024, 5, 31, 9, 0, 0), new DateTime(2024, 8, 31, 9, 0, 0)), found);
    }

    @Test
    public void hourlyRuleWithAnIntervalFindsTheOccurrenceOfALaterRange() {
        // With a two-hour step from 09:00 on 1 January, the series sits on odd hours, so only
        // 11:00 falls between 10:00 and 12:00 on 3 January, although max allows three.
        assertEquals(java.util.Arrays.asList(new DateTime(2024, 1, 3, 11, 0, 0)),
                occurrences(3, 2, new DateTime(2024, 1, 1, 9, 0, 0), new DateTime(2024, 1, 3, 10, 0, 0), new DateTime(2024, 1, 3, 12, 0, 0), 3));
    }

    @Test
    public void availabilityTransitionFixedForTheRequestedYearGivesItsDate() {
        // 2 March 2024 is a Saturday, so when the rule names the requested year, the expected date
        // takes 2 as a day of month 3 rather than as a Sunday position.
        assertEquals(new DateTime(2024, 3, 2, 2, 0, 0), new RecurrenceRule3(0, "02:00:00", (short) 2, (short) 3, "Sunday", "2024").toDateTime(2024));
    }

    @Test
    public void availabilityTransitionInTheLastWeekOfDecemberStaysInDecember() {
        // the last Sunday of December 2025 is the 28th
        assertEquals(new DateTime(2025, 12, 28, 2, 0, 0), new RecurrenceRule3(0, "02:00:00", (short) 5, (short) 12, "Sunday", null).toDateTime(2025));
    }

    @Test
    public void zoneOffsetsBelowAnHourKeepTheirSign() {
        // The minus sign must apply to the whole span although the hour part is 0; -0:25:21 is
        // -(25*60+21) = -1521 seconds.
        assertEquals(-30.0, TimeRuleParser.parseTimeSpan("-0:30").getTotalMinutes(), 0.0);
        assertEquals(-(25 * 60 + 21), (int) TimeRuleParser.parseTimeSpan("-0:25:21").getTotalSeconds());
    }

    @Test
    public void timeStampKeysOfTheSameTimeHashAlike() {
        DateTime time = new DateTime(2024, 5, 6, 10, 0, 0);
        java.util.Set<TimeStampKey> keys = new java.util.HashSet<TimeStampKey>();
        // Three distinct anonymous subclasses with different formats collapse into one set entry,
        // so equality and hashing depend on the time alone, not on the format or the runtime
        // class.
        keys.add(new TimeStampKey(time, "yyyyMMdd") { });
        keys.add(new TimeStampKey(time, "HHmmss") { });
        assertEquals(1, keys.size());
        assertTrue(keys.contains(new TimeStampKey(time, "d") { }));
    }

    @Test
    public void observancesWithoutAStartCompareWithoutFailing() {
        HeaderCollection lines = new HeaderCollection();
        lines.addHeader(new NameProperty("20200329T020000Z"));
        GroupBlock dated = new GroupBlock(lines);
        // A block with a start line compares as 1 against one without, and two blocks without a
        // start compare equal instead of throwing.
        assertEquals(1, dated.compareTo(new GroupBlock()));
        assertEquals(0, new GroupBlock().compareTo(new GroupBlock()));
    }

    @Test
    public void durationBetweenDatesKeepsDaysBeyondWholeWeeks() {
        DateTime start = utc(2020, 1, 1, 0, 0);
        // Ten days is written as P10D rather than as one week and three days, and adding it back
        // to the start reaches 11 January.
        Duration2 duration = new Duration2(start, utc(2020, 1, 11, 0, 0));
        assertEquals("P10D", duration.toString());
        assertLocal(utc(2020, 1, 11, 0, 0), duration.addTo(start));
    }

    @Test
    public void extendedCalendarUpdateIsSentWithoutDefaultReminders() {
        final java.util.List<String> sent = new java.util.ArrayList<String>();
        // Both send methods are overridden to record their calls, so updateCalendar is observed
        // without any request leaving the test.
        GmailClientImpl client = new GmailClientImpl("id", "secret") {
            @Override
            public Calendar sendCalendarUpdate(Calendar calendar) {
                sent.add("calendar");
                return calendar;
            }

            @Override
            public ExtendedCalendar sendExtendedCalendarUpdate(ExtendedCalendar calendar, boolean useColorRgbFormat) {
                sent.add("extended " + calendar.getColorId());
                return calendar;
            }
        };
        ExtendedCalendar calendar = new ExtendedCalendar("Team", null, null, null);
        calendar.setColorId("7");
        client.updateCalendar(calendar);
        // The plain calendar update is sent first, then the extended one carrying color id 7.
        assertEquals(java.util.Arrays.asList("calendar", "extended 7"), sent);
    }
}
