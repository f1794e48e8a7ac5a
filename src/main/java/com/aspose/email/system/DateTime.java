/*
 * Keeps a date and time as 100 ns ticks since 0001-01-01 plus a kind flag. It offers calendar
 * fields, arithmetic, zone conversion, file-time, OLE-date and java.util.Date bridges, formatting
 * and parsing. Calendar fields shift the ticks to the Unix epoch and let java.time's proleptic
 * calendar do the work, while time-of-day fields divide the ticks directly. Every zone conversion
 * uses the JVM's default zone. Both parsers fill a Parsed record, from fixed regexes or from a
 * regex compiled per format string, and build turns that record into a value or null.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date and time of day counted in ticks of 100 ns since 0001-01-01 00:00, with a kind:
 * 0 unspecified, 1 UTC, 2 local. Arithmetic keeps the kind; comparisons look at ticks only.
 * Formatting and parsing use the invariant culture (English names, "/" and ":").
 */
public class DateTime extends Struct implements Comparable<DateTime>, IFormattable {
    /**
     * Kinds are plain ints, and checkKind rejects anything outside 0 to 2.
     */
    public static final int KIND_UNSPECIFIED = 0;
    public static final int KIND_UTC = 1;
    public static final int KIND_LOCAL = 2;

    /**
     * The largest tick count allowed anywhere: constructors and checked throw above it, and clamp
     * caps results at it.
     */
    static final long MAX_TICKS = 3155378975999999999L;
    /** Ticks of 1970-01-01. */
    static final long EPOCH_TICKS = 621355968000000000L;
    /** Ticks of 1601-01-01, the file time origin. */
    static final long FILE_TIME_TICKS = 504911232000000000L;
    /** Ticks of 1899-12-30, the OLE automation date origin. */
    static final long OA_ORIGIN_TICKS = 599264352000000000L;

    /**
     * fromJava on null and the try methods on failure hand out copies of MinValue rather than this
     * shared instance.
     */
    public static final DateTime MinValue = new DateTime(0L, KIND_UNSPECIFIED);
    public static final DateTime MaxValue = new DateTime(MAX_TICKS, KIND_UNSPECIFIED);

    /**
     * These fields change only through the constructors and CloneTo; every other operation returns
     * a new instance.
     */
    private long ticks;
    private int kind;

    /**
     * Leaves tick 0 and unspecified kind, the same value as MinValue.
     */
    public DateTime() {
    }

    public DateTime(long ticks) {
        this(ticks, KIND_UNSPECIFIED);
    }

    /**
     * kind is taken as a long and narrowed to an int by checkKind after its range test.
     */
    public DateTime(long ticks, long kind) {
        if (ticks < 0 || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        this.ticks = ticks;
        this.kind = checkKind(kind);
    }

    public DateTime(int year, int month, int day) {
        this(dateTicks(year, month, day), KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, 0, KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, long kind) {
        this(year, month, day, hour, minute, second, 0, kind);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        this(year, month, day, hour, minute, second, millisecond, KIND_UNSPECIFIED);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind) {
        // Time parts are checked before the date, so an invalid hour reports the time message even
        // when the date is bad too.
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
            throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
        }
        if (millisecond < 0 || millisecond > 999) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        this.ticks = dateTicks(year, month, day) + hour * TimeSpan.TicksPerHour + minute * TimeSpan.TicksPerMinute
                + second * TimeSpan.TicksPerSecond + millisecond * TimeSpan.TicksPerMillisecond;
        this.kind = checkKind(kind);
    }

    private static int checkKind(long kind) {
        if (kind < 0 || kind > 2) {
            throw new ArgumentException("Invalid DateTimeKind value.", "kind");
        }
        return (int) kind;
    }

    private static long dateTicks(int year, int month, int day) {
        // Goes through daysInMonth, so 2023-02-29 is rejected. Thanks to short-circuit order,
        // isLeapYear never sees an invalid year and so never throws from here.
        if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        // Takes epoch days from java.time's proleptic calendar, turns them into ticks and shifts
        // them so that 1970-01-01 lands on EPOCH_TICKS.
        return (LocalDate.of(year, month, day).toEpochDay() * 86400L) * TimeSpan.TicksPerSecond + EPOCH_TICKS;
    }

    private LocalDateTime toLocalDateTime() {
        // floorDiv and floorMod keep the nanosecond part non-negative for dates before 1970. For
        // example, EPOCH_TICKS - 1 becomes second -1 with 999999900 ns, that is 1969-12-31
        // 23:59:59.9999999.
        long t = ticks - EPOCH_TICKS;
        long secs = Math.floorDiv(t, TimeSpan.TicksPerSecond);
        int nanos = (int) Math.floorMod(t, TimeSpan.TicksPerSecond) * 100;
        return LocalDateTime.ofEpochSecond(secs, nanos, ZoneOffset.UTC);
    }

    private static long ticksOf(LocalDateTime value) {
        // Inverse of toLocalDateTime; nanoseconds below 100 are dropped.
        return value.toEpochSecond(ZoneOffset.UTC) * TimeSpan.TicksPerSecond + value.getNano() / 100 + EPOCH_TICKS;
    }

    /**
     * Used by the arithmetic methods, so an overflow reports the add/subtract message rather than
     * the constructor's ticks message.
     */
    private static DateTime checked(long ticks, int kind) {
        if (ticks < 0 || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
        }
        return new DateTime(ticks, kind);
    }

    public long getTicks() {
        return ticks;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Year, month, day and day of year go through java.time on each call; the time fields below
     * avoid that by dividing ticks.
     */
    public int getYear() {
        return toLocalDateTime().getYear();
    }

    public int getMonth() {
        return toLocalDateTime().getMonthValue();
    }

    public int getDay() {
        return toLocalDateTime().getDayOfMonth();
    }

    public int getHour() {
        // Read straight from the tick count, which works because tick 0 is a midnight and every
        // day is exactly TicksPerDay long.
        return (int) ((ticks / TimeSpan.TicksPerHour) % 24);
    }

    public int getMinute() {
        return (int) ((ticks / TimeSpan.TicksPerMinute) % 60);
    }

    public int getSecond() {
        return (int) ((ticks / TimeSpan.TicksPerSecond) % 60);
    }

    public int getMillisecond() {
        return (int) ((ticks / TimeSpan.TicksPerMillisecond) % 1000);
    }

    /** 0 Sunday .. 6 Saturday. */
    public int getDayOfWeek() {
        // Tick 0 falls on day 0, which this maps to 1 (Monday); each later day steps the result by
        // one, mod 7.
        return (int) ((ticks / TimeSpan.TicksPerDay + 1) % 7);
    }

    public int getDayOfYear() {
        return toLocalDateTime().getDayOfYear();
    }

    /** Midnight of the same day, same kind. */
    public DateTime getDate() {
        // ticks % TicksPerDay is the time of day, and it is never negative because ticks are not.
        return new DateTime(ticks - ticks % TimeSpan.TicksPerDay, kind);
    }

    public TimeSpan getTimeOfDay() {
        return new TimeSpan(ticks % TimeSpan.TicksPerDay);
    }

    public static DateTime getNow() {
        // Wall-clock time of the default zone, stored with local kind; getUtcNow reads the UTC
        // clock instead.
        return new DateTime(ticksOf(LocalDateTime.now()), KIND_LOCAL);
    }

    public static DateTime getUtcNow() {
        return new DateTime(ticksOf(LocalDateTime.now(ZoneOffset.UTC)), KIND_UTC);
    }

    public static DateTime getToday() {
        return getNow().getDate();
    }

    public static boolean isLeapYear(int year) {
        if (year < 1 || year > 9999) {
            throw new ArgumentOutOfRangeException("year");
        }
        // Gregorian rule: 1900 is not a leap year, but 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static int daysInMonth(int year, int month) {
        if (month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
        }
        if (month == 2) {
            return isLeapYear(year) ? 29 : 28;
        }
        return (month == 4 || month == 6 || month == 9 || month == 11) ? 30 : 31;
    }

    /**
     * Same ticks with a new kind and no conversion, so 10:00 unspecified becomes 10:00 UTC.
     */
    public static DateTime specifyKind(DateTime value, long kind) {
        return new DateTime(value.ticks, kind);
    }

    public boolean isDaylightSavingTime() {
        // A UTC value never observes daylight saving time; other kinds are read as wall time in
        // the default zone.
        if (kind == KIND_UTC) {
            return false;
        }
        ZoneId zone = ZoneId.systemDefault();
        // For a wall time skipped or repeated by a transition, ZonedDateTime picks the offset by
        // its own gap and overlap rules.
        Instant instant = toLocalDateTime().atZone(zone).toInstant();
        return zone.getRules().isDaylightSavings(instant);
    }

    // ---- arithmetic ----

    public DateTime add(TimeSpan value) {
        return addTicks(value.getTicks());
    }

    public DateTime addTicks(long value) {
        // Keeps the kind; MaxValue.addTicks(1), for example, throws through checked.
        return checked(ticks + value, kind);
    }

    private DateTime addScaled(double value, long scale) {
        // Converts to whole milliseconds, rounding half away from zero. addSeconds(1.23456) gives
        // 1234.56 + 0.5, truncated to 1235 ms, while addMilliseconds(0.4) adds nothing, so
        // precision below a millisecond is lost.
        double ms = value * (scale / TimeSpan.TicksPerMillisecond) + (value >= 0 ? 0.5 : -0.5);
        // The bound is the whole tick range in milliseconds (MAX_TICKS + 1 divided by 10000), so
        // any larger amount is unrepresentable whatever the starting value.
        if (ms <= -315537897600000.0 || ms >= 315537897600000.0) {
            throw new ArgumentOutOfRangeException("value", "Value to add was out of range.");
        }
        return addTicks((long) ms * TimeSpan.TicksPerMillisecond);
    }

    public DateTime addMilliseconds(double value) {
        return addScaled(value, TimeSpan.TicksPerMillisecond);
    }

    public DateTime addSeconds(double value) {
        return addScaled(value, TimeSpan.TicksPerSecond);
    }

    public DateTime addMinutes(double value) {
        return addScaled(value, TimeSpan.TicksPerMinute);
    }

    public DateTime addHours(double value) {
        return addScaled(value, TimeSpan.TicksPerHour);
    }

    public DateTime addDays(double value) {
        return addScaled(value, TimeSpan.TicksPerDay);
    }

    /** Same day in the target month, clipped to its last day. */
    public DateTime addMonths(int months) {
        if (months < -120000 || months > 120000) {
            throw new ArgumentOutOfRangeException("months");
        }
        LocalDateTime d = toLocalDateTime();
        // Counts months from year 0, so floorDiv and floorMod split the total back into year and
        // month even when months is negative. For example, January 2024 plus 1 gives 24289, which
        // is year 2024, month 2.
        int total = d.getYear() * 12 + (d.getMonthValue() - 1) + months;
        int y = Math.floorDiv(total, 12);
        int m = Math.floorMod(total, 12) + 1;
        if (y < 1 || y > 9999) {
            throw new ArgumentOutOfRangeException("months", "The added or subtracted value results in an un-representable DateTime.");
        }
        // For example, 2024-01-31 plus one month lands on 2024-02-29, and the time of day is
        // re-added unchanged from ticks.
        int day = Math.min(d.getDayOfMonth(), daysInMonth(y, m));
        return new DateTime(dateTicks(y, m, day) + ticks % TimeSpan.TicksPerDay, kind);
    }

    public DateTime addYears(int value) {
        if (value < -10000 || value > 10000) {
            throw new ArgumentOutOfRangeException("years");
        }
        // ±10000 years is ±120000 months, so the addMonths limit still holds.
        return addMonths(value * 12);
    }

    public TimeSpan subtract(DateTime value) {
        // Kinds are ignored; the result is the raw tick difference.
        return new TimeSpan(ticks - value.ticks);
    }

    public DateTime subtract(TimeSpan value) {
        // Negates and adds, so the result keeps this value's kind.
        return addTicks(-value.getTicks());
    }

    public static DateTime op_Addition(DateTime d, TimeSpan t) {
        return d.add(t);
    }

    public static DateTime op_Subtraction(DateTime d, TimeSpan t) {
        return d.subtract(t);
    }

    public static TimeSpan op_Subtraction(DateTime d1, DateTime d2) {
        return d1.subtract(d2);
    }

    /**
     * The operators, compare and compareTo all look at ticks only, so a UTC value and a local
     * value with equal ticks compare equal even though they name different instants.
     */
    public static boolean op_Equality(DateTime d1, DateTime d2) {
        return d1.ticks == d2.ticks;
    }

    public static boolean op_Inequality(DateTime d1, DateTime d2) {
        return d1.ticks != d2.ticks;
    }

    public static boolean op_LessThan(DateTime d1, DateTime d2) {
        return d1.ticks < d2.ticks;
    }

    public static boolean op_LessThanOrEqual(DateTime d1, DateTime d2) {
        return d1.ticks <= d2.ticks;
    }

    public static boolean op_GreaterThan(DateTime d1, DateTime d2) {
        return d1.ticks > d2.ticks;
    }

    public static boolean op_GreaterThanOrEqual(DateTime d1, DateTime d2) {
        return d1.ticks >= d2.ticks;
    }

    public static int compare(DateTime d1, DateTime d2) {
        return Long.compare(d1.ticks, d2.ticks);
    }

    @Override
    public int compareTo(DateTime other) {
        return Long.compare(ticks, other.ticks);
    }

    /** Equal when the ticks are equal (the kind is not compared). */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit tick count into 32 bits by XOR of its halves. This stays consistent
        // with equals because kind is left out of both.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    @Override
    public DateTime Clone() {
        return new DateTime(ticks, kind);
    }

    @Override
    public void CloneTo(Object target) {
        // Copies this value's state into an existing instance; target must be a DateTime, or the
        // cast throws ClassCastException.
        DateTime t = (DateTime) target;
        t.ticks = ticks;
        t.kind = kind;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    // ---- time zones ----

    private static long localOffsetTicksAtUtc(long utcTicks) {
        // The offset at a UTC instant is unambiguous, unlike the wall-time lookup below.
        long secs = Math.floorDiv(utcTicks - EPOCH_TICKS, TimeSpan.TicksPerSecond);
        return ZoneId.systemDefault().getRules().getOffset(Instant.ofEpochSecond(secs)).getTotalSeconds() * TimeSpan.TicksPerSecond;
    }

    private static long localOffsetTicksAtLocal(long localTicks) {
        LocalDateTime ldt = new DateTime(localTicks, KIND_UNSPECIFIED).toLocalDateTime();
        // ZoneRules.getOffset(LocalDateTime) returns a single offset even for wall times inside a
        // gap or overlap, so conversions near a transition use that one.
        return ZoneId.systemDefault().getRules().getOffset(ldt).getTotalSeconds() * TimeSpan.TicksPerSecond;
    }

    private static long clamp(long t) {
        // Caps instead of throwing, so MinValue converted across a positive offset stays at tick 0
        // rather than failing.
        return t < 0 ? 0 : Math.min(t, MAX_TICKS);
    }

    /** The same instant in UTC; an unspecified time is taken as local. */
    public DateTime toUniversalTime() {
        if (kind == KIND_UTC) {
            return new DateTime(ticks, KIND_UTC);
        }
        // Subtracts the offset valid at that wall time; for example, 10:00 at +02:00 gives 08:00
        // UTC.
        return new DateTime(clamp(ticks - localOffsetTicksAtLocal(ticks)), KIND_UTC);
    }

    /** The same instant in local time; an unspecified time is taken as UTC. */
    public DateTime toLocalTime() {
        if (kind == KIND_LOCAL) {
            return new DateTime(ticks, KIND_LOCAL);
        }
        // Adds the offset valid at that UTC instant; for example, 08:00 at +02:00 gives 10:00
        // local.
        return new DateTime(clamp(ticks + localOffsetTicksAtUtc(ticks)), KIND_LOCAL);
    }

    /** Offset of local time from UTC at this time. */
    TimeSpan localOffset() {
        // For UTC values the offset is looked up at the instant; for other kinds, at the wall
        // time.
        if (kind == KIND_UTC) {
            return new TimeSpan(localOffsetTicksAtUtc(ticks));
        }
        return new TimeSpan(localOffsetTicksAtLocal(ticks));
    }

    public long toFileTime() {
        return toUniversalTime().toFileTimeUtc();
    }

    /** 100 ns intervals since 1601-01-01 UTC; a non-UTC time is converted first. */
    public long toFileTimeUtc() {
        // Only local kind is converted; unspecified ticks are used as if they were already UTC. A
        // result before 1601 throws, as it does for MinValue.
        long t = (kind == KIND_LOCAL ? toUniversalTime().ticks : ticks) - FILE_TIME_TICKS;
        if (t < 0) {
            throw new ArgumentOutOfRangeException(null, "Not a valid Win32 FileTime.");
        }
        return t;
    }

    public static DateTime fromFileTimeUtc(long fileTime) {
        // The upper bound keeps fileTime + FILE_TIME_TICKS within MAX_TICKS.
        if (fileTime < 0 || fileTime > MAX_TICKS - FILE_TIME_TICKS) {
            throw new ArgumentOutOfRangeException("fileTime", "Not a valid Win32 FileTime.");
        }
        return new DateTime(fileTime + FILE_TIME_TICKS, KIND_UTC);
    }

    public static DateTime fromFileTime(long fileTime) {
        // Builds the UTC instant first, then shifts it into the default zone.
        return fromFileTimeUtc(fileTime).toLocalTime();
    }

    /** Days since 1899-12-30; the fraction is the time of day (also for negative dates). */
    public double toOADate() {
        // Tick 0 maps to 0.0, and values under one day count as time only, so they become a plain
        // fraction of a day, as if on the origin day.
        if (ticks == 0) {
            return 0.0;
        }
        if (ticks < TimeSpan.TicksPerDay) {
            return (double) ticks / TimeSpan.TicksPerDay;
        }
        long ms = (ticks - OA_ORIGIN_TICKS) / TimeSpan.TicksPerMillisecond;
        // Before the origin, the integer part counts days back while the fraction still runs
        // forward. For 1899-12-29 06:00, ms is -64800000 and so is frac; ms then drops by
        // (86400000 - 64800000) * 2 to -108000000, which gives -1.25.
        if (ms < 0) {
            long frac = ms % 86400000L;
            if (frac != 0) {
                ms -= (86400000L + frac) * 2;
            }
        }
        return (double) ms / 86400000L;
    }

    public static DateTime fromOADate(double d) {
        // Negated comparisons also reject NaN, because every comparison with NaN is false.
        if (!(d < 2958466.0) || !(d > -657435.0)) {
            throw new ArgumentException("Not a legal OleAut date.");
        }
        // Rounds to the nearest millisecond, half away from zero.
        long ms = (long) (d * 86400000L + (d >= 0 ? 0.5 : -0.5));
        if (ms < 0) {
            // Undoes toOADate's encoding of negative dates. For -1.25, ms is -108000000 and the
            // remainder is -21600000; doubled, that shifts ms by +43200000 to -64800000, which is
            // 1899-12-29 06:00.
            ms -= (ms % 86400000L) * 2;
        }
        ms += OA_ORIGIN_TICKS / TimeSpan.TicksPerMillisecond;
        return new DateTime(ms * TimeSpan.TicksPerMillisecond, KIND_UNSPECIFIED);
    }

    // ---- java.util.Date ----

    /** The Date at this wall-clock time in the local zone (the kind is not applied). */
    public static Date toJava(DateTime value) {
        if (value == null) {
            return null;
        }
        // A UTC value holding 12:00, for example, becomes the Date for 12:00 local time, which is
        // a different instant unless the zone offset is zero.
        return Date.from(value.toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant());
    }

    /** The local wall-clock time of the Date, kind local. */
    public static DateTime fromJava(Date value) {
        if (value == null) {
            // A null Date maps to a copy of MinValue rather than to null.
            return MinValue.Clone();
        }
        LocalDateTime ldt = LocalDateTime.ofInstant(Instant.ofEpochMilli(value.getTime()), ZoneId.systemDefault());
        return new DateTime(ticksOf(ldt), KIND_LOCAL);
    }

    /** Milliseconds since 1970-01-01 of this wall-clock time read as UTC. */
    public long toJavaTicks() {
        // floorDiv rounds pre-1970 values toward negative infinity, so EPOCH_TICKS - 1 gives -1
        // rather than 0.
        return Math.floorDiv(ticks - EPOCH_TICKS, TimeSpan.TicksPerMillisecond);
    }

    // ---- formatting ----

    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /**
     * English names indexed by month - 1 and by getDayOfWeek; the abbreviations are their first
     * three letters.
     */
    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    /** Expands a one-letter standard format to its custom pattern; null if not standard. */
    private static String standardPattern(char c) {
        // Invariant layouts: month-first dates with slashes, a 24-hour clock and English names.
        switch (c) {
            case 'd':
                return "MM/dd/yyyy";
            case 'D':
                return "dddd, dd MMMM yyyy";
            case 'f':
                return "dddd, dd MMMM yyyy HH:mm";
            case 'F':
            case 'U':
                return "dddd, dd MMMM yyyy HH:mm:ss";
            case 'g':
                return "MM/dd/yyyy HH:mm";
            case 'G':
                return "MM/dd/yyyy HH:mm:ss";
            case 'm':
            case 'M':
                return "MMMM dd";
            case 'o':
            case 'O':
                // Round-trip layout: seven fraction digits plus K, which writes Z, a local offset
                // or nothing, depending on the kind.
                return "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffffK";
            case 'r':
            case 'R':
                // Writes GMT literally. toString converts only for 'U', not for 'r', so the text
                // means GMT only when the value already holds UTC time.
                return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
            case 's':
                return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
            case 't':
                return "HH:mm";
            case 'T':
                return "HH:mm:ss";
            case 'u':
                return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
            case 'y':
            case 'Y':
                return "yyyy MMMM";
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // Default format G; for example, 5 March 2024 14:07:09 prints as "03/05/2024 14:07:09".
        return toString("G");
    }

    /**
     * The provider is ignored, so the output is always invariant.
     */
    public String toString(IFormatProvider provider) {
        return toString("G");
    }

    @Override
    public String toString(String format, IFormatProvider provider) {
        return toString(format);
    }

    public String toString(String format) {
        if (format == null || format.isEmpty()) {
            format = "G";
        }
        DateTime value = this;
        // Only a single letter is a standard format. Longer strings, "%d" included, are custom
        // patterns, in which % just marks the next letter as custom.
        if (format.length() == 1) {
            char c = format.charAt(0);
            String pattern = standardPattern(c);
            if (pattern == null) {
                throw new FormatException("Input string was not in a correct format.");
            }
            // 'U' converts to UTC before formatting; every other standard format uses the stored
            // wall time.
            if (c == 'U') {
                value = toUniversalTime();
            }
            format = pattern;
        }
        return value.formatCustom(format);
    }

    public String toLongDateString() {
        return toString("D");
    }

    public String toShortDateString() {
        return toString("d");
    }

    public String toLongTimeString() {
        return toString("T");
    }

    public String toShortTimeString() {
        return toString("t");
    }

    private static int repeat(String f, int i) {
        int n = 1;
        // Counts the run of the same letter starting at i, so "yyyy" at 0 gives 4. Callers advance
        // i by this count, so one token consumes the whole run.
        while (i + n < f.length() && f.charAt(i + n) == f.charAt(i)) {
            n++;
        }
        return n;
    }

    private static String pad(long v, int width) {
        // Zero-pads to width with the sign before the zeros: pad(-5, 2) gives "-05", and pad(2024,
        // 2) gives "2024" because padding never truncates.
        String s = Long.toString(Math.abs(v));
        StringBuilder sb = new StringBuilder();
        if (v < 0) {
            sb.append('-');
        }
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    private String formatCustom(String f) {
        LocalDateTime d = toLocalDateTime();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < f.length()) {
            char c = f.charAt(i);
            int n;
            switch (c) {
                case 'y':
                    n = repeat(f, i);
                    // One or two y's use the last two digits, so y on 2005 gives "5" and yy gives
                    // "05"; three or more pad the full year.
                    sb.append(n <= 2 ? pad(d.getYear() % 100, n) : pad(d.getYear(), n));
                    break;
                case 'M':
                    n = repeat(f, i);
                    if (n <= 2) {
                        sb.append(pad(d.getMonthValue(), n));
                    } else {
                        String name = MONTHS[d.getMonthValue() - 1];
                        // MMM gives the three-letter abbreviation, and four or more M's give the
                        // full name.
                        sb.append(n == 3 ? name.substring(0, 3) : name);
                    }
                    break;
                case 'd':
                    n = repeat(f, i);
                    if (n <= 2) {
                        sb.append(pad(d.getDayOfMonth(), n));
                    } else {
                        // Weekday names come from ticks, not from d, but both follow the same day.
                        String name = DAYS[getDayOfWeek()];
                        sb.append(n == 3 ? name.substring(0, 3) : name);
                    }
                    break;
                case 'h':
                    n = repeat(f, i);
                    int h12 = d.getHour() % 12;
                    // 12-hour clock: hour 0 shows as 12 and hour 13 as 1, with the width capped at
                    // two.
                    sb.append(pad(h12 == 0 ? 12 : h12, Math.min(n, 2)));
                    break;
                case 'H':
                    n = repeat(f, i);
                    sb.append(pad(d.getHour(), Math.min(n, 2)));
                    break;
                case 'm':
                    n = repeat(f, i);
                    sb.append(pad(d.getMinute(), Math.min(n, 2)));
                    break;
                case 's':
                    n = repeat(f, i);
                    sb.append(pad(d.getSecond(), Math.min(n, 2)));
                    break;
                case 'f':
                case 'F':
                    n = repeat(f, i);
                    if (n > 7) {
                        throw new FormatException("Input string was not in a correct format.");
                    }
                    // Takes the sub-second ticks as seven digits and keeps the first n. For 0.123
                    // s the ticks are 1230000, so fff gives "123" and f gives "1"; more than seven
                    // f's is an error.
                    String digits = pad(ticks % TimeSpan.TicksPerSecond, 7).substring(0, n);
                    if (c == 'F') {
                        int end = digits.length();
                        while (end > 0 && digits.charAt(end - 1) == '0') {
                            end--;
                        }
                        digits = digits.substring(0, end);
                        // When F trims away every digit, a '.' just before it is removed too, so
                        // "ss.FFF" at a whole second yields only the seconds.
                        if (digits.isEmpty() && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.') {
                            sb.setLength(sb.length() - 1);
                        }
                    }
                    sb.append(digits);
                    break;
                case 't':
                    n = repeat(f, i);
                    String ampm = d.getHour() < 12 ? "AM" : "PM";
                    // t gives A or P; tt and longer runs give the full AM or PM.
                    sb.append(n == 1 ? ampm.substring(0, 1) : ampm);
                    break;
                case 'g':
                    n = repeat(f, i);
                    // The era is always A.D., whatever the repeat count.
                    sb.append("A.D.");
                    break;
                case 'z':
                    n = repeat(f, i);
                    // UTC values show +0; other kinds use the default zone's offset at this time.
                    // With an offset of +05:30, z gives "+5", zz gives "+05" and zzz gives
                    // "+05:30".
                    long off = kind == KIND_UTC ? 0 : localOffset().getTicks();
                    long mins = Math.abs(off) / TimeSpan.TicksPerMinute;
                    sb.append(off < 0 ? '-' : '+');
                    if (n == 1) {
                        sb.append(mins / 60);
                    } else {
                        sb.append(pad(mins / 60, 2));
                        if (n >= 3) {
                            sb.append(':').append(pad(mins % 60, 2));
                        }
                    }
                    break;
                case 'K':
                    // K always consumes one letter: UTC writes Z, local writes the offset as
                    // +hh:mm, and unspecified writes nothing.
                    n = 1;
                    if (kind == KIND_UTC) {
                        sb.append('Z');
                    } else if (kind == KIND_LOCAL) {
                        long o = localOffset().getTicks();
                        long om = Math.abs(o) / TimeSpan.TicksPerMinute;
                        sb.append(o < 0 ? '-' : '+').append(pad(om / 60, 2)).append(':').append(pad(om % 60, 2));
                    }
                    break;
                case '\'':
                case '"':
                    // Copies the text between matching quotes literally, without the quotes; an
                    // unclosed quote throws.
                    int close = f.indexOf(c, i + 1);
                    if (close < 0) {
                        throw new FormatException("Cannot find a matching quote character for the character '" + c + "'.");
                    }
                    sb.append(f, i + 1, close);
                    n = close - i + 1;
                    break;
                case '\\':
                    // A trailing backslash with nothing to escape is a format error.
                    if (i + 1 >= f.length()) {
                        throw new FormatException("Input string was not in a correct format.");
                    }
                    sb.append(f.charAt(i + 1));
                    n = 2;
                    break;
                case '%':
                    // % writes nothing; it only lets a single-letter custom specifier avoid being
                    // read as a standard format.
                    n = 1;
                    break;
                default:
                    // Letters not handled above, digits and punctuation are copied unchanged.
                    sb.append(c);
                    n = 1;
                    break;
            }
            i += n;
        }
        return sb.toString();
    }

    // ---- parsing ----

    public static final int STYLE_ALLOW_WHITE_SPACES = 7;
    /**
     * Style flags are bits combined with |. The white-space flag above covers the three low bits,
     * and parseExactCore treats any of them as allowing white space.
     */
    public static final int STYLE_NO_CURRENT_DATE_DEFAULT = 8;
    public static final int STYLE_ADJUST_TO_UNIVERSAL = 16;
    public static final int STYLE_ASSUME_LOCAL = 32;
    public static final int STYLE_ASSUME_UNIVERSAL = 64;
    public static final int STYLE_ROUNDTRIP_KIND = 128;

    /** Fields read from text; -1 means not present. */
    private static final class Parsed {
        int year = -1;
        int month = -1;
        int day = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;
        /**
         * No -1 marker is needed, because an absent fraction and zero ticks build the same value.
         */
        long fraction;
        /**
         * 1 for PM, 0 for AM and -1 when no designator was read.
         */
        int pm = -1;
        /** Offset in minutes, or null when the text gives none. */
        Integer offset;
        /**
         * Set by zoneOffset only for named UTC forms, not for a numeric +00:00.
         */
        boolean utcDesignator;
    }

    private static DateTime build(Parsed p, int styles) {
        // If any date part is present, a missing year becomes this year and a missing month or day
        // becomes 1. If no date part is present, the date is today, or 0001-01-01 with
        // STYLE_NO_CURRENT_DATE_DEFAULT.
        boolean hasDate = p.year >= 0 || p.month >= 0 || p.day >= 0;
        int year;
        int month;
        int day;
        if (hasDate) {
            year = p.year >= 0 ? p.year : getNow().getYear();
            month = p.month >= 0 ? p.month : 1;
            day = p.day >= 0 ? p.day : 1;
        } else if ((styles & STYLE_NO_CURRENT_DATE_DEFAULT) != 0) {
            year = 1;
            month = 1;
            day = 1;
        } else {
            DateTime now = getNow();
            year = now.getYear();
            month = now.getMonth();
            day = now.getDay();
        }
        int hour = p.hour < 0 ? 0 : p.hour;
        // With an AM/PM designator the hour is on a 12-hour clock: 12 AM becomes 0, 12 PM stays 12
        // and 3 PM becomes 15, while 13 PM fails.
        if (p.pm >= 0) {
            if (hour > 12) {
                return null;
            }
            hour = hour % 12 + (p.pm == 1 ? 12 : 0);
        }
        int minute = p.minute < 0 ? 0 : p.minute;
        int second = p.second < 0 ? 0 : p.second;
        // Range checks return null instead of throwing, and short-circuit order keeps daysInMonth
        // from seeing an invalid year or month.
        if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)
                || hour > 23 || minute > 59 || second > 59) {
            return null;
        }
        long t = dateTicks(year, month, day) + hour * TimeSpan.TicksPerHour + minute * TimeSpan.TicksPerMinute
                + second * TimeSpan.TicksPerSecond + p.fraction;
        if (p.offset != null) {
            // The offset is in minutes east of UTC, so 10:00+02:00 gives 08:00 UTC; a result
            // outside the tick range fails.
            long utc = t - p.offset * TimeSpan.TicksPerMinute;
            if (utc < 0 || utc > MAX_TICKS) {
                return null;
            }
            // The value stays in UTC when adjusting to universal, or for round-trip when the text
            // named UTC as Z, GMT, UT or UTC. Otherwise it is shown in local time, so +00:00 with
            // round-trip becomes local.
            if ((styles & STYLE_ADJUST_TO_UNIVERSAL) != 0
                    || ((styles & STYLE_ROUNDTRIP_KIND) != 0 && p.utcDesignator)) {
                return new DateTime(utc, KIND_UTC);
            }
            return new DateTime(utc, KIND_UTC).toLocalTime();
        }
        // Without an offset in the text, ASSUME_UNIVERSAL is checked first and wins if both assume
        // flags are set.
        if ((styles & STYLE_ASSUME_UNIVERSAL) != 0) {
            DateTime utc = new DateTime(t, KIND_UTC);
            return (styles & STYLE_ADJUST_TO_UNIVERSAL) != 0 ? utc : utc.toLocalTime();
        }
        if ((styles & STYLE_ASSUME_LOCAL) != 0) {
            DateTime local = new DateTime(t, KIND_LOCAL);
            return (styles & STYLE_ADJUST_TO_UNIVERSAL) != 0 ? local.toUniversalTime() : local;
        }
        // With no offset and no assumption, the value keeps unspecified kind.
        return new DateTime(t, KIND_UNSPECIFIED);
    }

    private static int monthOf(String name) {
        // Accepts full names, three-letter abbreviations and abbreviations with a trailing dot, in
        // any case; "Sept" and "Ma" both give -1.
        if (name.length() < 3) {
            return -1;
        }
        for (int i = 0; i < 12; i++) {
            String m = MONTHS[i];
            if (name.equalsIgnoreCase(m) || name.equalsIgnoreCase(m.substring(0, 3))
                    || (name.length() == 4 && name.endsWith(".") && name.substring(0, 3).equalsIgnoreCase(m.substring(0, 3)))) {
                return i + 1;
            }
        }
        return -1;
    }

    private static int fourDigitYear(String y) {
        int v = Integer.parseInt(y);
        if (y.length() <= 2) {
            // Years of one or two digits pivot at 50: "49" is 2049, "50" is 1950 and "7" is 2007.
            // Three or more digits are taken literally, so "099" is year 99.
            return v < 50 ? 2000 + v : 1900 + v;
        }
        return v;
    }

    private static long fractionTicks(String digits) {
        if (digits == null || digits.isEmpty()) {
            return 0;
        }
        // Pads on the right to seven digits, the tick resolution, and cuts any extra digits; "5"
        // becomes 5000000 ticks, which is half a second.
        String f = (digits + "0000000").substring(0, 7);
        return Long.parseLong(f);
    }

    /** "Z", "GMT", "UT", "UTC", "+hh", "+hhmm", "+hh:mm"; minutes east of UTC, or null. */
    private static Integer zoneOffset(String z, Parsed p) {
        if (z == null || z.isEmpty()) {
            return null;
        }
        String u = z.toUpperCase(Locale.ROOT);
        if (u.equals("Z") || u.equals("GMT") || u.equals("UT") || u.equals("UTC")) {
            // Records that UTC was named explicitly, which build needs for round-trip parsing.
            p.utcDesignator = true;
            return 0;
        }
        // A first character other than '-' is taken as the sign and skipped. When more than two
        // digits remain, the last two are minutes, so "+0530" gives 330 and "-5" gives -300.
        int sign = u.charAt(0) == '-' ? -1 : 1;
        String digits = u.substring(1).replace(":", "");
        int h;
        int m = 0;
        if (digits.length() <= 2) {
            h = Integer.parseInt(digits);
        } else {
            h = Integer.parseInt(digits.substring(0, digits.length() - 2));
            m = Integer.parseInt(digits.substring(digits.length() - 2));
        }
        // Out-of-range offsets throw NumberFormatException, which both parsers catch and turn into
        // a null result.
        if (h > 14 || m > 59) {
            throw new NumberFormatException(z);
        }
        return sign * (h * 60 + m);
    }

    /**
     * Five capture groups, in order: hour, minute, second, fraction and AM/PM; the seconds and
     * fraction are optional.
     */
    private static final String TIME = "(?:(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:[.,](\\d{1,7}))?)?\\s*([AaPp][Mm])?)";
    private static final String ZONE = "(Z|GMT|UTC|UT|[+-]\\d{1,2}(?::?\\d{2})?)";
    /**
     * Groups 1 to 3 hold the date, 4 to 8 the time from TIME and 9 the zone, which is why the date
     * layouts read group 9.
     */
    private static final Pattern ISO = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[Tt ]\\s*" + TIME + ")?\\s*" + ZONE + "?", Pattern.CASE_INSENSITIVE);
    private static final Pattern SLASHED = Pattern.compile(
            "(\\d{1,4})[/.-](\\d{1,2})[/.-](\\d{1,4})(?:\\s+" + TIME + ")?\\s*" + ZONE + "?", Pattern.CASE_INSENSITIVE);
    /**
     * A leading word such as a weekday is skipped without being checked, so "Tue, 05 Mar 2024
     * 10:00:00 GMT" parses.
     */
    private static final Pattern DAY_MONTH_YEAR = Pattern.compile(
            "(?:[A-Za-z]+,?\\s+)?(\\d{1,2})[\\s-]+([A-Za-z]{3,}\\.?)[\\s-]+(\\d{2,4}),?(?:\\s+" + TIME + ")?\\s*" + ZONE + "?", Pattern.CASE_INSENSITIVE);
    private static final Pattern MONTH_DAY_YEAR = Pattern.compile(
            "(?:[A-Za-z]+,?\\s+)?([A-Za-z]{3,}\\.?)\\s+(\\d{1,2}),?\\s+(\\d{4})(?:,?\\s+" + TIME + ")?\\s*" + ZONE + "?", Pattern.CASE_INSENSITIVE);
    private static final Pattern TIME_ONLY = Pattern.compile(TIME + "\\s*" + ZONE + "?", Pattern.CASE_INSENSITIVE);

    private static void readTime(Matcher m, int first, Parsed p) {
        // A null hour group means the optional time part was absent, and the time fields then stay
        // -1.
        if (m.group(first) == null) {
            return;
        }
        p.hour = Integer.parseInt(m.group(first));
        p.minute = Integer.parseInt(m.group(first + 1));
        p.second = m.group(first + 2) == null ? 0 : Integer.parseInt(m.group(first + 2));
        p.fraction = fractionTicks(m.group(first + 3));
        String ampm = m.group(first + 4);
        if (ampm != null) {
            p.pm = Character.toUpperCase(ampm.charAt(0)) == 'P' ? 1 : 0;
        }
    }

    /** Reads the common invariant layouts: ISO 8601, M/d/yyyy (or yyyy/M/d), d MMM yyyy, MMM d, yyyy, times. */
    private static DateTime parseGeneral(String s, int styles) {
        if (s == null) {
            return null;
        }
        // Trims surrounding white space before matching; spacing inside the text is governed by
        // the regexes.
        String text = s.trim();
        try {
            Parsed p = new Parsed();
            Matcher m = ISO.matcher(text);
            // Layouts are tried in this order and the first full match wins. A match whose fields
            // fail in build ends the parse with null; later layouts are not tried.
            if (m.matches()) {
                p.year = Integer.parseInt(m.group(1));
                p.month = Integer.parseInt(m.group(2));
                p.day = Integer.parseInt(m.group(3));
                readTime(m, 4, p);
                p.offset = zoneOffset(m.group(9), p);
                return build(p, styles);
            }
            m = SLASHED.matcher(text);
            if (m.matches()) {
                // More than two leading digits means year first, as in 2024/3/5; otherwise the
                // month comes first, so 03/04/2024 is March 4.
                if (m.group(1).length() > 2) {
                    p.year = Integer.parseInt(m.group(1));
                    p.month = Integer.parseInt(m.group(2));
                    p.day = Integer.parseInt(m.group(3));
                } else {
                    p.month = Integer.parseInt(m.group(1));
                    p.day = Integer.parseInt(m.group(2));
                    p.year = fourDigitYear(m.group(3));
                }
                readTime(m, 4, p);
                p.offset = zoneOffset(m.group(9), p);
                return build(p, styles);
            }
            m = DAY_MONTH_YEAR.matcher(text);
            if (m.matches()) {
                p.day = Integer.parseInt(m.group(1));
                p.month = monthOf(m.group(2));
                p.year = fourDigitYear(m.group(3));
                // An unknown month name rejects the text without trying later layouts.
                if (p.month < 0) {
                    return null;
                }
                readTime(m, 4, p);
                p.offset = zoneOffset(m.group(9), p);
                return build(p, styles);
            }
            m = MONTH_DAY_YEAR.matcher(text);
            if (m.matches()) {
                p.month = monthOf(m.group(1));
                p.day = Integer.parseInt(m.group(2));
                p.year = Integer.parseInt(m.group(3));
                if (p.month < 0) {
                    return null;
                }
                readTime(m, 4, p);
                p.offset = zoneOffset(m.group(9), p);
                return build(p, styles);
            }
            m = TIME_ONLY.matcher(text);
            if (m.matches()) {
                // TIME_ONLY has TIME at groups 1 to 5 and the zone at group 6, and build then
                // supplies the date.
                readTime(m, 1, p);
                p.offset = zoneOffset(m.group(6), p);
                return build(p, styles);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    public static DateTime parse(String s) {
        return parse(s, null, 0);
    }

    public static DateTime parse(String s, IFormatProvider provider) {
        return parse(s, provider, 0);
    }

    /**
     * The provider is ignored and the styles are passed on to build. A null or unrecognized string
     * throws, whereas tryParse reports false.
     */
    public static DateTime parse(String s, IFormatProvider provider, int styles) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        DateTime result = parseGeneral(s, styles);
        if (result == null) {
            throw new FormatException("String '" + s + "' was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static boolean tryParse(String s, DateTime[] result) {
        return tryParse(s, null, 0, result);
    }

    public static boolean tryParse(String s, IFormatProvider provider, int styles, DateTime[] result) {
        DateTime value = parseGeneral(s, styles);
        // result must have at least one slot. On failure it receives a copy of MinValue, and null
        // text simply gives false.
        result[0] = value == null ? MinValue.Clone() : value;
        return value != null;
    }

    public static DateTime parseExact(String s, String format, IFormatProvider provider) {
        return parseExact(s, format, provider, 0);
    }

    public static DateTime parseExact(String s, String format, IFormatProvider provider, int styles) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        DateTime result = parseExactCore(s, format, styles);
        if (result == null) {
            throw new FormatException("String '" + s + "' was not recognized as a valid DateTime.");
        }
        return result;
    }

    public static DateTime parseExact(String s, String[] formats, IFormatProvider provider, int styles) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if (formats == null) {
            throw new ArgumentNullException("formats");
        }
        // Formats are tried in array order and the first one that parses wins; null entries are
        // skipped.
        for (String f : formats) {
            DateTime result = f == null ? null : parseExactCore(s, f, styles);
            if (result != null) {
                return result;
            }
        }
        throw new FormatException("String '" + s + "' was not recognized as a valid DateTime.");
    }

    public static boolean tryParseExact(String s, String format, IFormatProvider provider, int styles, DateTime[] result) {
        DateTime value = s == null || format == null ? null : parseExactCore(s, format, styles);
        // Null text or a null format gives false instead of throwing.
        result[0] = value == null ? MinValue.Clone() : value;
        return value != null;
    }

    public static boolean tryParseExact(String s, String[] formats, IFormatProvider provider, int styles, DateTime[] result) {
        DateTime value = null;
        if (s != null && formats != null) {
            for (String f : formats) {
                value = f == null ? null : parseExactCore(s, f, styles);
                if (value != null) {
                    break;
                }
            }
        }
        result[0] = value == null ? MinValue.Clone() : value;
        return value != null;
    }

    /** Field of a capture group in an exact-format regex. */
    private enum Field { YEAR, YEAR2, MONTH, MONTH_NAME, DAY, DAY_NAME, HOUR12, HOUR, MINUTE, SECOND, FRACTION, AMPM, ZONE, KIND }

    private static DateTime parseExactCore(String s, String format, int styles) {
        if (format.isEmpty()) {
            return null;
        }
        // A single letter expands to its standard pattern. o implies round-trip kind, and u, r and
        // R treat the text as UTC and keep it in UTC.
        if (format.length() == 1) {
            String pattern = standardPattern(format.charAt(0));
            if (pattern == null) {
                return null;
            }
            if (format.charAt(0) == 'o' || format.charAt(0) == 'O') {
                styles |= STYLE_ROUNDTRIP_KIND;
            }
            if (format.charAt(0) == 'u' || format.charAt(0) == 'r' || format.charAt(0) == 'R') {
                styles |= STYLE_ASSUME_UNIVERSAL | STYLE_ADJUST_TO_UNIVERSAL;
            }
            format = pattern;
        }
        // regex and fields grow together: each field appends exactly one capture group, and
        // literals are quoted without groups, so group g + 1 belongs to fields.get(g).
        StringBuilder regex = new StringBuilder();
        java.util.List<Field> fields = new java.util.ArrayList<Field>();
        int i = 0;
        // Any of the three low style bits turns on white-space tolerance: a space in the format
        // matches any run of white space, and the input is trimmed.
        boolean ws = (styles & STYLE_ALLOW_WHITE_SPACES) != 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int n = repeat(format, i);
            switch (c) {
                case 'y':
                    // yy takes one or two digits and applies the 50 pivot, while yyyy takes
                    // exactly four digits.
                    regex.append(n <= 2 ? "(\\d{1,2})" : "(\\d{" + n + ",4})");
                    fields.add(n <= 2 ? Field.YEAR2 : Field.YEAR);
                    break;
                case 'M':
                    if (n <= 2) {
                        regex.append(n == 1 ? "(\\d{1,2})" : "(\\d{2})");
                        fields.add(Field.MONTH);
                    } else {
                        // Month names match 3 to 9 letters, and monthOf then decides whether they
                        // name a month.
                        regex.append("([A-Za-z]{3,9})");
                        fields.add(Field.MONTH_NAME);
                    }
                    break;
                case 'd':
                    if (n <= 2) {
                        regex.append(n == 1 ? "(\\d{1,2})" : "(\\d{2})");
                        fields.add(Field.DAY);
                    } else {
                        regex.append("([A-Za-z]{3,9})");
                        fields.add(Field.DAY_NAME);
                    }
                    break;
                case 'h':
                case 'H':
                case 'm':
                case 's':
                    regex.append(n == 1 ? "(\\d{1,2})" : "(\\d{2})");
                    fields.add(c == 'h' ? Field.HOUR12 : c == 'H' ? Field.HOUR : c == 'm' ? Field.MINUTE : Field.SECOND);
                    // Capped at two, so a third letter in a run starts a new field.
                    n = Math.min(n, 2);
                    break;
                case 'f':
                    regex.append("(\\d{" + n + "})");
                    fields.add(Field.FRACTION);
                    break;
                case 'F':
                    // F allows fewer digits, even none; the group is then empty and the fraction
                    // is 0.
                    regex.append("(\\d{0," + n + "})");
                    fields.add(Field.FRACTION);
                    break;
                case 't':
                    regex.append(n == 1 ? "([AaPp])" : "([AaPp][Mm])");
                    fields.add(Field.AMPM);
                    break;
                case 'z':
                    // z, zz and zzz accept the same offset forms, with or without a colon.
                    regex.append("([+-]\\d{1,2}(?::?\\d{2})?)");
                    fields.add(Field.ZONE);
                    n = Math.min(n, 3);
                    break;
                case 'K':
                    // The whole K group is optional; when it is absent no offset is set.
                    regex.append("(Z|[+-]\\d{2}:?\\d{2})?");
                    fields.add(Field.KIND);
                    n = 1;
                    break;
                case '\'':
                case '"': {
                    int close = format.indexOf(c, i + 1);
                    if (close < 0) {
                        return null;
                    }
                    regex.append(Pattern.quote(format.substring(i + 1, close)));
                    n = close - i + 1;
                    break;
                }
                case '\\':
                    if (i + 1 >= format.length()) {
                        return null;
                    }
                    regex.append(Pattern.quote(String.valueOf(format.charAt(i + 1))));
                    n = 2;
                    break;
                case '%':
                    n = 1;
                    break;
                case ' ':
                    regex.append(ws ? "\\s*" : " ");
                    n = 1;
                    break;
                default:
                    // Other characters, including '/', ':' and '-', must appear literally.
                    regex.append(Pattern.quote(String.valueOf(c)));
                    n = 1;
                    break;
            }
            i += n;
        }
        // Without white-space tolerance, the input must match its spaces exactly.
        String text = ws ? s.trim() : s;
        // Compiled on each call and case-insensitive, so month names, AM/PM and Z match in any
        // case.
        Matcher m = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(text);
        // The pattern must match the whole input; partial matches are rejected.
        if (!m.matches()) {
            return null;
        }
        Parsed p = new Parsed();
        try {
            for (int g = 0; g < fields.size(); g++) {
                String v = m.group(g + 1);
                // Only the optional K group can be null here, and it then leaves the offset unset.
                if (v == null) {
                    continue;
                }
                switch (fields.get(g)) {
                    case YEAR:
                        p.year = Integer.parseInt(v);
                        break;
                    case YEAR2:
                        p.year = fourDigitYear(v);
                        break;
                    case MONTH:
                        p.month = Integer.parseInt(v);
                        break;
                    case MONTH_NAME:
                        p.month = monthOf(v);
                        if (p.month < 0) {
                            return null;
                        }
                        break;
                    case DAY:
                        p.day = Integer.parseInt(v);
                        break;
                    case DAY_NAME:
                        // A day name only has to be a known English name; it is not checked
                        // against the parsed date.
                        boolean known = false;
                        for (String dn : DAYS) {
                            known |= v.equalsIgnoreCase(dn) || v.equalsIgnoreCase(dn.substring(0, 3));
                        }
                        if (!known) {
                            return null;
                        }
                        break;
                    case HOUR12:
                        p.hour = Integer.parseInt(v);
                        // 12-hour values must be 1 to 12, and build then applies AM or PM if a t
                        // field matched.
                        if (p.hour < 1 || p.hour > 12) {
                            return null;
                        }
                        break;
                    case HOUR:
                        p.hour = Integer.parseInt(v);
                        break;
                    case MINUTE:
                        p.minute = Integer.parseInt(v);
                        break;
                    case SECOND:
                        p.second = Integer.parseInt(v);
                        break;
                    case FRACTION:
                        p.fraction = fractionTicks(v);
                        break;
                    case AMPM:
                        p.pm = Character.toUpperCase(v.charAt(0)) == 'P' ? 1 : 0;
                        break;
                    case ZONE:
                    case KIND:
                        // z and K share zoneOffset, so either one can set the offset and mark UTC
                        // for round-trip.
                        p.offset = zoneOffset(v, p);
                        break;
                    default:
                        break;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Shares build with parse, so the date defaults, AM/PM handling and style rules are the
        // same.
        return build(p, styles);
    }
}
