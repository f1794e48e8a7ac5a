package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;

/**
 * The moment a time zone switches between standard and daylight time (a SYSTEMTIME whose
 * day field holds the week of the month, 5 meaning the last one).
 */
public final class MapiCalendarTimeZoneRule {
    private int year;
    private int month;
    private int dayOfWeek;
    private int position;
    private int hour;
    private int minute;
    private int seconds;
    private int milliseconds;

    public MapiCalendarTimeZoneRule() {
    }

    /**
     * Fields are read and written in the same order, 16 bytes in all. The day field is kept as the
     * position.
     */
    static MapiCalendarTimeZoneRule read(BinaryReader reader) {
        MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
        rule.year = reader.readUInt16();
        rule.month = reader.readUInt16();
        rule.dayOfWeek = reader.readUInt16();
        rule.position = reader.readUInt16();
        rule.hour = reader.readUInt16();
        rule.minute = reader.readUInt16();
        rule.seconds = reader.readUInt16();
        rule.milliseconds = reader.readUInt16();
        return rule;
    }

    void write(BinaryWriter writer) {
        writer.writeUInt16(year);
        writer.writeUInt16(month);
        writer.writeUInt16(dayOfWeek);
        writer.writeUInt16(position);
        writer.writeUInt16(hour);
        writer.writeUInt16(minute);
        writer.writeUInt16(seconds);
        writer.writeUInt16(milliseconds);
    }

    /** Whether the rule names a transition at all (a month is set). */
    boolean isSet() {
        // Month 0 marks a zone without a transition. getTransition needs a month from 1 to 12.
        return month >= 1 && month <= 12;
    }

    /** The transition moment in the given year. */
    DateTime getTransition(int inYear) {
        // Milliseconds are ignored. dayOfWeek must use the same numbering as DateTime.getDayOfWeek
        // for the offset below to work.
        DateTime first = new DateTime(inYear, month, 1, hour, minute, seconds);
        int offset = (dayOfWeek - first.getDayOfWeek() + 7) % 7;
        // Position 0 is treated as 1.
        DateTime day = first.addDays(offset + 7 * (Math.max(position, 1) - 1));
        // Position 5 can overrun the month, and stepping back a week gives the last match. For
        // March 2021, Sunday, position 5: March 1 is a Monday, offset 6 gives March 7, adding 28
        // days gives April 4, and one week back gives March 28.
        while (day.getMonth() != month) {
            day = day.addDays(-7);
        }
        return day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int value) {
        year = value;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int value) {
        month = value;
    }

    /** Day of the week, 0 is Sunday. */
    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    /** Week of the month, 1 to 4, or 5 for the last. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int value) {
        hour = value;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int value) {
        minute = value;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int value) {
        seconds = value;
    }

    public int getMilliseconds() {
        return milliseconds;
    }

    public void setMilliseconds(int value) {
        milliseconds = value;
    }
}
