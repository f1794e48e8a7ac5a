/*
 * Pairs a wall-clock DateTime with an offset in whole minutes within ±14 hours. The UTC instant is
 * the wall-clock ticks minus the offset ticks, and comparison, equality and hashing all use that
 * instant. Formatting turns each z-run and K of a custom format into a quoted offset literal
 * before the DateTime formats the wall clock.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * A date and time together with its offset from UTC. Formatting shows the wall-clock time (UTC for
 * u/U/r/R) and uses the offset for z/zz/zzz/K and o/O.
 */
public class DateTimeOffset extends Struct implements Comparable<DateTimeOffset>, IFormattable {
    private DateTime dateTime = new DateTime();
    private TimeSpan offset = new TimeSpan();

    public DateTimeOffset() {
    }

    /** The wall-clock time dateTime at the given offset (whole minutes, at most 14 hours). */
    public DateTimeOffset(DateTime dateTime, TimeSpan offset) {
        // Rejects offsets with leftover seconds, such as 90 seconds, since the offset text shows
        // only hours and minutes. Exactly 14 hours passes the next check; 14 hours and 1 minute
        // fails it.
        if (offset.getTicks() % TimeSpan.TicksPerMinute != 0) {
            throw new ArgumentException("Offset must be specified in whole minutes.", "offset");
        }
        if (Math.abs(offset.getTicks()) > 14 * TimeSpan.TicksPerHour) {
            throw new ArgumentOutOfRangeException("offset", "Offset must be within plus or minus 14 hours.");
        }
        // The kind is reset to unspecified, so the offset alone places this value in time.
        this.dateTime = DateTime.specifyKind(dateTime, DateTime.KIND_UNSPECIFIED);
        this.offset = offset.Clone();
    }

    /** A UTC time gets offset zero, any other the local offset. */
    public DateTimeOffset(DateTime dateTime) {
        // A UTC value gets offset zero; local and unspecified kinds take dateTime.localOffset().
        this(dateTime, dateTime.getKind() == DateTime.KIND_UTC ? TimeSpan.Zero : dateTime.localOffset());
    }

    public DateTime getDateTime() {
        return dateTime.Clone();
    }

    public TimeSpan getOffset() {
        return offset.Clone();
    }

    public DateTime getUtcDateTime() {
        // Example: 10:00 at +02:00 has UTC time 08:00, and 10:00 at -05:00 has 15:00.
        return new DateTime(dateTime.getTicks() - offset.getTicks(), DateTime.KIND_UTC);
    }

    public long getUtcTicks() {
        return dateTime.getTicks() - offset.getTicks();
    }

    public static DateTimeOffset getNow() {
        return new DateTimeOffset(DateTime.getNow());
    }

    @Override
    public String toString() {
        return toString("G") + " " + formatOffset();
    }

    private String formatOffset() {
        // The sign comes from the raw ticks and the magnitude is in whole minutes, so an offset of
        // -330 minutes gives "-05:30".
        long mins = Math.abs(offset.getTicks()) / TimeSpan.TicksPerMinute;
        return (offset.getTicks() < 0 ? "-" : "+") + String.format("%02d:%02d", mins / 60, mins % 60);
    }

    public String toString(String format) {
        if (format == null || format.isEmpty()) {
            return toString();
        }
        // the offset is written in place of z/K by formatting a local-kind copy whose zone text is replaced
        StringBuilder f = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            // A quoted literal is copied unchanged up to its matching quote, or to the end of the
            // format when unclosed, so a z or K inside it is not replaced.
            if (c == '\'' || c == '"') {
                int close = format.indexOf(c, i + 1);
                int end = close < 0 ? format.length() : close + 1;
                f.append(format, i, end);
                i = end;
            } else if (c == '\\' && i + 1 < format.length()) {
                f.append(format, i, i + 2);
                i += 2;
            } else if (c == 'z' || c == 'K') {
                int n = 1;
                // Only z repeats: "zzz" counts n = 3, while each K stands alone with n = 1.
                while (c == 'z' && i + n < format.length() && format.charAt(i + n) == 'z') {
                    n++;
                }
                long mins = Math.abs(offset.getTicks()) / TimeSpan.TicksPerMinute;
                String sign = offset.getTicks() < 0 ? "-" : "+";
                String text;
                // With offset +05:30 (mins = 330), K or three or more z gives "+05:30", zz gives
                // "+05" and z gives "+5"; only the long form shows minutes.
                if (c == 'K' || n >= 3) {
                    text = formatOffset();
                } else if (n == 2) {
                    text = sign + String.format("%02d", mins / 60);
                } else {
                    text = sign + (mins / 60);
                }
                // The text goes in single quotes so the DateTime formatter writes it literally.
                f.append('\'').append(text).append('\'');
                i += n;
            } else {
                f.append(c);
                i++;
            }
        }
        // A one-letter format is a standard format, so the rewritten copy is not used here.
        if (format.length() == 1) {
            char k = format.charAt(0);
            if (k == 'u' || k == 'U' || k == 'r' || k == 'R') {
                return getUtcDateTime().toString(format);
            }
            if (k == 'o' || k == 'O') {
                return dateTime.toString(format) + formatOffset();
            }
            return dateTime.toString(format);
        }
        return dateTime.toString(f.toString());
    }

    @Override
    public String toString(String format, IFormatProvider formatProvider) {
        return toString(format);
    }

    @Override
    public int compareTo(DateTimeOffset other) {
        // Ordered by UTC instant only, which matches equals.
        return Long.compare(getUtcTicks(), other.getUtcTicks());
    }

    /** Equal when they are the same instant. */
    @Override
    public boolean equals(Object obj) {
        // Example: 10:00 at +02:00 equals 08:00 at +00:00, even though getDateTime and getOffset
        // differ.
        return obj instanceof DateTimeOffset && ((DateTimeOffset) obj).getUtcTicks() == getUtcTicks();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getUtcTicks());
    }

    @Override
    public DateTimeOffset Clone() {
        // Goes through the constructor, so the offset is checked again and the kind reset.
        return new DateTimeOffset(dateTime, offset);
    }

    @Override
    public void CloneTo(Object target) {
        DateTimeOffset t = (DateTimeOffset) target;
        t.dateTime = dateTime.Clone();
        t.offset = offset.Clone();
    }

    @Override
    public Object clone() {
        return Clone();
    }
}
