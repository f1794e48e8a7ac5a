package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * An appointment repeating every n months, on a day of the month or on the n-th given
 * day of the week of the month.
 */
public class MonthlyRecurrencePattern extends RecurrencePattern {
    private int startOffset;
    /**
     * -1 means unset, both for the day of the week and for its position.
     */
    private int startDay = -1;
    private int startPosition = -1;

    public MonthlyRecurrencePattern() {
    }

    /** @param offset day of the month */
    public MonthlyRecurrencePattern(int offset) {
        // Not range-checked here, unlike in setStartOffset.
        this.startOffset = offset;
    }

    /** @param day day of the week (0 is Sunday), @param position week of the month, 5 is the last */
    public MonthlyRecurrencePattern(int day, int position) {
        this.startDay = day;
        this.startPosition = position;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int value) {
        // Only 1 to 31 are accepted. The default 0 stays possible, and then no BYMONTHDAY is
        // written.
        if (value < 1 || value > 31) {
            throw new ArgumentException("value");
        }
        startOffset = value;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int value) {
        startDay = value;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int value) {
        startPosition = value;
    }

    @Override
    String getFrequencyName() {
        return "MONTHLY";
    }

    @Override
    void appendRuleParts(StringBuilder rule) {
        String day = dayCode(startDay);
        // A day of the week wins over the day of the month: BYMONTHDAY is written only when no day
        // code applies.
        if (day != null) {
            rule.append(";BYDAY=").append(day);
            // Without a positive position, BYDAY is written with no BYSETPOS.
            if (startPosition > 0) {
                rule.append(";BYSETPOS=").append(position(startPosition));
            }
        } else if (startOffset > 0) {
            // For example, an offset of 15 appends ";BYMONTHDAY=15".
            rule.append(";BYMONTHDAY=").append(startOffset);
        }
    }
}
