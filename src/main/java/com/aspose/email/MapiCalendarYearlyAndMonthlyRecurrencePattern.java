package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * A MAPI pattern repeating every n months (or years when the period is a multiple of 12
 * and a month is set): on a day of the month (pattern type 2), on the n-th given day of
 * the week (type 3, position 5 meaning the last) or on the last day of the month (type 4).
 */
public final class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {
    private long day;
    private int dayOfWeek;
    private int position;
    private int month;

    public MapiCalendarYearlyAndMonthlyRecurrencePattern() {
        setPatternType(2);
    }

    private boolean isYearly() {
        // A period of 0 with a month set also counts as yearly.
        return month > 0 && getPeriod() % 12 == 0;
    }

    @Override
    int getFrequency() {
        return isYearly() ? 0x200D : 0x200C;
    }

    @Override
    String getRuleFrequency() {
        return isYearly() ? "YEARLY" : "MONTHLY";
    }

    @Override
    long getRuleInterval() {
        return isYearly() ? getPeriod() / 12 : getPeriod();
    }

    @Override
    long getMaxDuration() {
        // A year counts as 365 days. A month counts as 28 days times the period, which is at least
        // 1. Period 3 gives 84 days = 120960 minutes.
        return (isYearly() ? 365L : 28L * Math.max(1, getPeriod())) * 1440L;
    }

    @Override
    void readPatternSpecific(BinaryReader reader) {
        // Types not listed here read nothing, which leaves the reader at the data that follows.
        switch (getPatternType()) {
            case 2:
            case 4:
            case 0xA:
            case 0xC:
                day = reader.readUInt32();
                break;
            case 3:
            case 0xB:
                dayOfWeek = (int) (reader.readUInt32() & 0x7F);
                position = (int) reader.readUInt32();
                break;
            default:
                break;
        }
    }

    @Override
    void appendRuleParts(StringBuilder rule) {
        if (isYearly()) {
            rule.append(";BYMONTH=").append(month);
        }
        if (getPatternType() == 3 || getPatternType() == 0xB) {
            if (dayOfWeek != 0) {
                rule.append(";BYDAY=").append(dayCodes(dayOfWeek));
            }
            if (position > 0) {
                // Position 5, the last week, becomes BYSETPOS=-1.
                rule.append(";BYSETPOS=").append(position == 5 ? -1 : position);
            }
        } else if (getPatternType() == 4 || getPatternType() == 0xC || day == 31) {
            rule.append(";BYMONTHDAY=-1");
        } else if (day > 0) {
            rule.append(";BYMONTHDAY=").append(day);
        }
    }

    /** Day of the month. */
    public long getDay() {
        return day;
    }

    public void setDay(long value) {
        day = value;
    }

    /** Day-of-week bit mask, bit 0 is Sunday. */
    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    /** Week of the month, 1 to 4 or 5 for the last. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    /** Month of a yearly pattern, 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int value) {
        month = value;
    }
}
