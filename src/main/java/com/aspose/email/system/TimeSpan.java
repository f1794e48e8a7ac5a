/*
 * Represents a signed duration as one long count of 100-nanosecond ticks; every constructor,
 * factory and parser reduces its input to that count, and all getters, arithmetic, comparisons and
 * formatting read it back. Arithmetic uses exact long operations and turns overflow into
 * OverflowException, while the double factories round to the nearest tick after a range check.
 * parse and tryParse share one regular expression and one core routine that returns null on any
 * failure, so each caller can choose to throw or to report false.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A time interval counted in ticks of 100 nanoseconds. Components (getDays, getHours ...) take
 * the sign of the interval; totals are fractional.
 */
public class TimeSpan extends Struct implements Comparable<TimeSpan> {
    /**
     * 10,000 ticks make a millisecond, so one tick is 100 ns; each larger unit is built up from
     * this ratio.
     */
    public static final long TicksPerMillisecond = 10000L;
    public static final long TicksPerSecond = 10000000L;
    public static final long TicksPerMinute = 600000000L;
    public static final long TicksPerHour = 36000000000L;
    public static final long TicksPerDay = 864000000000L;

    public static final TimeSpan Zero = new TimeSpan(0L);
    public static final TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
    public static final TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);

    /**
     * The only state; Clone, CloneTo, equals and hashCode below read just this field.
     */
    private long ticks;

    public TimeSpan() {
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public TimeSpan(int hours, int minutes, int seconds) {
        this(0, hours, minutes, seconds, 0);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds) {
        this(days, hours, minutes, seconds, 0);
    }

    /**
     * Sums all parts as milliseconds in long arithmetic, then checks that the sum fits before
     * scaling to ticks, so the final multiply cannot overflow; parts may be negative or beyond
     * their usual range. Example: 1 day 2 h 3 min 4 s 5 ms gives 93,784,005 ms, stored as
     * 937,840,050,000 ticks.
     */
    public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
        long ms = ((long) days * 3600 * 24 + (long) hours * 3600 + (long) minutes * 60 + seconds) * 1000 + milliseconds;
        if (ms > Long.MAX_VALUE / TicksPerMillisecond || ms < Long.MIN_VALUE / TicksPerMillisecond) {
            throw new ArgumentOutOfRangeException(null, "TimeSpan overflowed because the duration is too long.");
        }
        this.ticks = ms * TicksPerMillisecond;
    }

    public long getTicks() {
        return ticks;
    }

    /**
     * Java integer division truncates toward zero, so the components keep the interval's sign: for
     * -90 minutes (-54,000,000,000 ticks) getHours is -1 and getMinutes is -30.
     */
    public int getDays() {
        return (int) (ticks / TicksPerDay);
    }

    public int getHours() {
        return (int) ((ticks / TicksPerHour) % 24);
    }

    public int getMinutes() {
        return (int) ((ticks / TicksPerMinute) % 60);
    }

    public int getSeconds() {
        return (int) ((ticks / TicksPerSecond) % 60);
    }

    public int getMilliseconds() {
        return (int) ((ticks / TicksPerMillisecond) % 1000);
    }

    public double getTotalDays() {
        return (double) ticks / TicksPerDay;
    }

    /**
     * Plain double division keeps the fraction: 54,000,000,000 ticks gives 1.5 hours.
     */
    public double getTotalHours() {
        return (double) ticks / TicksPerHour;
    }

    public double getTotalMinutes() {
        return (double) ticks / TicksPerMinute;
    }

    public double getTotalSeconds() {
        return (double) ticks / TicksPerSecond;
    }

    public double getTotalMilliseconds() {
        // The result is clamped to the millisecond range that a long tick count can represent.
        double ms = (double) ticks / TicksPerMillisecond;
        if (ms > Long.MAX_VALUE / TicksPerMillisecond) {
            return Long.MAX_VALUE / TicksPerMillisecond;
        }
        if (ms < Long.MIN_VALUE / TicksPerMillisecond) {
            return Long.MIN_VALUE / TicksPerMillisecond;
        }
        return ms;
    }

    public TimeSpan add(TimeSpan ts) {
        try {
            // addExact throws ArithmeticException on long overflow, which is reported as
            // OverflowException; subtract follows the same rule.
            return new TimeSpan(Math.addExact(ticks, ts.ticks));
        } catch (ArithmeticException e) {
            throw new OverflowException("TimeSpan overflowed because the duration is too long.");
        }
    }

    public TimeSpan subtract(TimeSpan ts) {
        try {
            return new TimeSpan(Math.subtractExact(ticks, ts.ticks));
        } catch (ArithmeticException e) {
            throw new OverflowException("TimeSpan overflowed because the duration is too long.");
        }
    }

    public TimeSpan negate() {
        // Long.MIN_VALUE has no positive counterpart in two's complement, so MinValue cannot be
        // negated; duration() inherits this through its call to negate.
        if (ticks == Long.MIN_VALUE) {
            throw new OverflowException("Negating the minimum value of a twos complement number is invalid.");
        }
        return new TimeSpan(-ticks);
    }

    /** The absolute value. */
    public TimeSpan duration() {
        return ticks < 0 ? negate() : new TimeSpan(ticks);
    }

    /**
     * Shared by the fromX factories: it scales the value to ticks, rejects NaN and anything
     * outside the long range (infinities included), then rounds to the nearest tick. Example:
     * fromMinutes(1.5) gives 900,000,000 ticks.
     */
    private static TimeSpan interval(double value, long scale) {
        if (Double.isNaN(value)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("TimeSpan does not accept floating point Not-a-Number values.");
        }
        double t = value * scale;
        if (t > Long.MAX_VALUE || t < Long.MIN_VALUE) {
            throw new OverflowException("TimeSpan overflowed because the duration is too long.");
        }
        return new TimeSpan(Math.round(t));
    }

    public static TimeSpan fromDays(double value) {
        return interval(value, TicksPerDay);
    }

    public static TimeSpan fromHours(double value) {
        return interval(value, TicksPerHour);
    }

    public static TimeSpan fromMinutes(double value) {
        return interval(value, TicksPerMinute);
    }

    public static TimeSpan fromSeconds(double value) {
        return interval(value, TicksPerSecond);
    }

    public static TimeSpan fromMilliseconds(double value) {
        return interval(value, TicksPerMillisecond);
    }

    public static TimeSpan fromTicks(long value) {
        return new TimeSpan(value);
    }

    /** Whole milliseconds of the interval. */
    public static long toMilliseconds(TimeSpan value) {
        // Division truncates toward zero, so -15,000 ticks gives -1, not -2.
        return value.ticks / TicksPerMillisecond;
    }

    /**
     * Orders by tick count; a null argument to this method or to the op_ methods throws
     * NullPointerException when its ticks are read.
     */
    public static int compare(TimeSpan t1, TimeSpan t2) {
        return Long.compare(t1.ticks, t2.ticks);
    }

    @Override
    public int compareTo(TimeSpan other) {
        return Long.compare(ticks, other.ticks);
    }

    public static TimeSpan op_Addition(TimeSpan t1, TimeSpan t2) {
        return t1.add(t2);
    }

    public static TimeSpan op_Subtraction(TimeSpan t1, TimeSpan t2) {
        return t1.subtract(t2);
    }

    public static TimeSpan op_UnaryNegation(TimeSpan t) {
        return t.negate();
    }

    public static boolean op_Equality(TimeSpan t1, TimeSpan t2) {
        return t1.ticks == t2.ticks;
    }

    public static boolean op_Inequality(TimeSpan t1, TimeSpan t2) {
        return t1.ticks != t2.ticks;
    }

    public static boolean op_LessThan(TimeSpan t1, TimeSpan t2) {
        return t1.ticks < t2.ticks;
    }

    public static boolean op_LessThanOrEqual(TimeSpan t1, TimeSpan t2) {
        return t1.ticks <= t2.ticks;
    }

    public static boolean op_GreaterThan(TimeSpan t1, TimeSpan t2) {
        return t1.ticks > t2.ticks;
    }

    public static boolean op_GreaterThanOrEqual(TimeSpan t1, TimeSpan t2) {
        return t1.ticks >= t2.ticks;
    }

    /** [-]d or [-][d.]hh:mm[:ss[.fffffff]], surrounded by optional spaces. */
    private static final Pattern FORMAT = Pattern.compile(
            "\\s*(-)?(?:(\\d+)|(?:(\\d+)\\.)?(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,7}))?)?)\\s*");

    public static TimeSpan parse(String s) {
        // A null input is reported separately from a malformed string: ArgumentNullException here,
        // FormatException when tryParseCore returns null.
        if (s == null) {
            throw new ArgumentNullException("input");
        }
        TimeSpan result = tryParseCore(s);
        if (result == null) {
            throw new FormatException("String '" + s + "' was not recognized as a valid TimeSpan.");
        }
        return result;
    }

    public static boolean tryParse(String s, TimeSpan[] result) {
        // result must have at least one slot; on failure, including null input, it receives a zero
        // TimeSpan and false is returned.
        TimeSpan value = s == null ? null : tryParseCore(s);
        result[0] = value == null ? new TimeSpan() : value;
        return value != null;
    }

    private static TimeSpan tryParseCore(String s) {
        Matcher m = FORMAT.matcher(s);
        // matches() requires the whole string to fit the pattern, so any text beyond the optional
        // surrounding spaces fails the parse.
        if (!m.matches()) {
            return null;
        }
        try {
            long t;
            // Group 2 is a bare day count; otherwise groups 3 to 7 hold optional days, hours,
            // minutes, optional seconds and an optional fraction.
            if (m.group(2) != null) {
                t = Math.multiplyExact(Long.parseLong(m.group(2)), TicksPerDay);
            } else {
                long days = m.group(3) == null ? 0 : Long.parseLong(m.group(3));
                int h = Integer.parseInt(m.group(4));
                int min = Integer.parseInt(m.group(5));
                int sec = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
                // Clock parts are range-checked but days are not, so "24:00" fails while "1.00:00"
                // is accepted.
                if (h > 23 || min > 59 || sec > 59) {
                    return null;
                }
                long frac = 0;
                if (m.group(7) != null) {
                    // The fraction is right-padded to seven digits so it reads directly as ticks:
                    // ".5" becomes 5000000, which is half a second.
                    String f = (m.group(7) + "0000000").substring(0, 7);
                    frac = Long.parseLong(f);
                }
                // The day part uses exact arithmetic; the clock part stays below one day's ticks
                // and cannot overflow. Example: "-1.02:03" gives 937,800,000,000 ticks before the
                // sign is applied.
                t = Math.addExact(Math.multiplyExact(days, TicksPerDay),
                        h * TicksPerHour + min * TicksPerMinute + sec * TicksPerSecond + frac);
            }
            // t is never negative at this point, so negating it cannot overflow.
            return new TimeSpan(m.group(1) != null ? -t : t);
        } catch (ArithmeticException | NumberFormatException e) {
            // Oversized digit runs fail in parseLong or in the exact operations; both cases become
            // a null result instead of an exception.
            return null;
        }
    }

    @Override
    public TimeSpan Clone() {
        return new TimeSpan(ticks);
    }

    /**
     * Copies the tick count directly, without reflection; a target that is not a TimeSpan throws
     * ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        ((TimeSpan) target).ticks = ticks;
    }

    /**
     * Routes through Clone, so Object.clone is never used for this type.
     */
    @Override
    public Object clone() {
        return Clone();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also accepts subclasses, and only the ticks are compared.
        return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // XOR of the low and high 32 bits gives the same value as Long.hashCode, so equal tick
        // counts hash alike.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    /** [-][d.]hh:mm:ss[.fffffff] */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        long t = ticks;
        // The sign is written once, and both days and remainder are taken as absolute values after
        // division, so -1.5 hours prints as "-01:30:00".
        if (t < 0) {
            sb.append('-');
        }
        long days = Math.abs(t / TicksPerDay);
        long rest = Math.abs(t % TicksPerDay);
        if (days != 0) {
            sb.append(days).append('.');
        }
        // Hours come straight from the remainder, which is always under one day, so they never
        // exceed 23.
        sb.append(String.format("%02d:%02d:%02d", rest / TicksPerHour, (rest / TicksPerMinute) % 60, (rest / TicksPerSecond) % 60));
        long frac = rest % TicksPerSecond;
        // The seven-digit fraction is printed only when it is non-zero; half a second adds
        // ".5000000".
        if (frac != 0) {
            sb.append('.').append(String.format("%07d", frac));
        }
        return sb.toString();
    }
}
