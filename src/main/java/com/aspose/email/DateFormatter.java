package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/** Writes the date-time of mail headers (RFC 5322), for example "Tue, 03 Jun 2008 11:05:30 +0200". */
final class DateFormatter {
    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private DateFormatter() {
    }

    /**
     * @param date the instant (UTC, or local/unspecified time taken as written)
     * @param offset the zone offset to write the time in
     * @param zoneName written after the offset as a comment when not null
     */
    static String format(DateTime date, TimeSpan offset, String zoneName) {
        long offsetTicks = offset == null ? 0L : offset.getTicks();
        // Only UTC values are shifted by the offset; other kinds are written as they are, with the
        // offset only labelled. Example: 09:05 UTC with +02:00 writes 11:05 +0200.
        DateTime local = date.getKind() == DateTime.KIND_UTC ? date.addTicks(offsetTicks) : date;
        // Seconds of the offset are dropped, since the form holds hours and minutes. Example: -90
        // minutes writes -0130.
        int minutes = (int) (offsetTicks / TimeSpan.TicksPerMinute);
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        StringBuilder sb = new StringBuilder(40);
        // DAYS takes 0 as Sunday, as DayOfWeek does; months are 1-based.
        sb.append(DAYS[local.getDayOfWeek()]).append(", ");
        two(sb, local.getDay()).append(' ').append(MONTHS[local.getMonth() - 1]).append(' ').append(local.getYear()).append(' ');
        two(sb, local.getHour()).append(':');
        two(sb, local.getMinute()).append(':');
        two(sb, local.getSecond()).append(' ').append(sign);
        two(sb, minutes / 60);
        two(sb, minutes % 60);
        if (zoneName != null && zoneName.length() > 0) {
            sb.append(" (").append(zoneName).append(')');
        }
        return sb.toString();
    }

    /**
     * Pads single digits to two; years are written unpadded.
     */
    private static StringBuilder two(StringBuilder sb, int value) {
        if (value < 10) {
            sb.append('0');
        }
        return sb.append(value);
    }
}
