package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * A MAPI pattern repeating every n days (pattern type 0), or on the days of a week mask
 * every week (pattern type 1, the "every weekday" form).
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern {
    private int dayOfWeek;

    public MapiCalendarDailyRecurrencePattern() {
    }

    @Override
    int getFrequency() {
        // Both forms report the daily frequency; they differ only in pattern type and rule.
        return 0x200A;
    }

    @Override
    String getRuleFrequency() {
        return getPatternType() == 1 ? "WEEKLY" : "DAILY";
    }

    @Override
    void readPatternSpecific(BinaryReader reader) {
        if (getPatternType() == 1) {
            // Only the low seven bits, one per day, are kept. For example, Monday to Friday is
            // 2+4+8+16+32 = 62 (0x3E).
            dayOfWeek = (int) (reader.readUInt32() & 0x7F);
        }
    }

    @Override
    void appendRuleParts(StringBuilder rule) {
        // An empty mask adds no BYDAY part. Mask 0x3E lists Monday to Friday.
        if (getPatternType() == 1 && dayOfWeek != 0) {
            rule.append(";BYDAY=").append(dayCodes(dayOfWeek));
        }
    }

    /** Day-of-week bit mask (bit 0 is Sunday) of the weekday form. */
    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int value) {
        dayOfWeek = value;
    }
}
