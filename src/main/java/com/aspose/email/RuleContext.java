/*
 * Computes a rule-driven date in a given year: the month and a RuleToken pick the day, the offset
 * is added, and results are cached per year. The setters copy the rule and offset into the fields.
 * Cached years are never recomputed, so rule, month and offset must be set before the first
 * dateForYear call.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class RuleContext {
    
    /**
     * Maps each year to its finished date, offset included; filled only by dateForYear.
     */
    private final com.aspose.email.system.collections.generic.Dictionary<Integer, com.aspose.email.system.DateTime> cache;
    
    public final com.aspose.email.RuleToken getRule() {
        return rule;
    }
    
    final void setRule(RuleToken value) {
        // Copies the fields in, so later changes to the caller's token do not reach this context.
        value.copyTo(rule);
    }
    
    public final int getMonth() {
        return month;
    }
    
    final void setMonth(int value) {
        month = value;
    }
    
    public final com.aspose.email.system.TimeSpan getOffset() {
        return offset;
    }
    
    final void setOffset(TimeSpan value) {
        value.CloneTo(offset);
    }
    
    public final int getHour() {
        return hour;
    }
    
    final void setHour(int value) {
        hour = value;
    }
    
    private com.aspose.email.RuleToken rule = new RuleToken();
    /**
     * 1-based: dateForYear passes it to DateTime, and toString indexes MonthNames with month - 1.
     */
    private int month = 1;
    private com.aspose.email.system.TimeSpan offset = new TimeSpan();
    private int hour;
    
    RuleContext() {
        cache = new com.aspose.email.system.collections.generic.Dictionary<Integer, com.aspose.email.system.DateTime>();
    }
    
    public final com.aspose.email.system.DateTime dateForYear(int year) {
        if (cache.containsKey(year)) {
            return cache.get_Item(year);
        }
        com.aspose.email.system.DateTime result = new DateTime();
        // Comparison 0 is a fixed day of the month, with value 0 treated as day 1.
        if (getRule().getComparison() == ((int) 0)) {
            result = new com.aspose.email.system.DateTime(year, getMonth(), (getRule().getValue() == ((int) 0)) ? (int) 1 : getRule().getValue(), (int) 0, (int) 0, (int) 0, (long) 0);
        } else if (getRule().getComparison() == ((int) 3)) {
            switch (getRule().getValue()) {
                // Value -1 starts on the month's last day and walks back to the last date falling
                // on the occurrence weekday.
                case -1:
                    {
                        com.aspose.email.system.DateTime d = new com.aspose.email.system.DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1).Clone();
                        while (d.getDayOfWeek() != getRule().getOccurrence()) {
                            d.addDays(-1).CloneTo(d);
                        }
                        d.CloneTo(result);
                        break;
                    }
                default:
                    {
                        com.aspose.email.system.DateTime d = new com.aspose.email.system.DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1).Clone();
                        // Other values walk back from the last day until the date is on or before
                        // day value and on the occurrence weekday; value 15 gives the last such
                        // weekday no later than the 15th.
                        while (d.getDay() > getRule().getValue() || d.getDayOfWeek() != getRule().getOccurrence()) {
                            d.addDays(-1).CloneTo(d);
                        }
                        d.CloneTo(result);
                        break;
                    }
            }
        } else {
            // Every other comparison walks forward to the occurrence weekday, starting from day
            // value when positive, or otherwise from the next month's first plus value; -1 starts
            // on the month's last day, 0 on the next month's first.
            com.aspose.email.system.DateTime d = (getRule().getValue() > ((int) 0)) ? new com.aspose.email.system.DateTime(year, getMonth(), getRule().getValue(), 0, 0, 0, 0L) : new com.aspose.email.system.DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(getRule().getValue());
            while (d.getDayOfWeek() != getRule().getOccurrence()) {
                d.addDays(1).CloneTo(d);
            }
            d.CloneTo(result);
        }
        // The offset is skipped only for a result equal to DateTime.MinValue.
        if (com.aspose.email.system.DateTime.op_Inequality(result, DateTime.MinValue)) {
            result.add(getOffset().Clone()).CloneTo(result);
        }
        // The year is cached after the offset is applied, so a cache hit returns the finished date
        // with no further work.
        cache.set_Item(year, result.Clone());
        return result;
    }
    
    @Override
    public String toString() {
        // Needs month in 1 to 12 and hour in 0 to 2, because describeFlag rejects anything else.
        return com.aspose.email.internal.lang.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MonthNames.names[getMonth() - 1], getRule().toString(), getOffset().toString(), describeFlag(getHour())});
    }
    
    public final String describeFlag(int flag) {
        switch (flag) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            // Any value other than 0, 1 or 2 throws ArgumentOutOfRangeException, which also makes
            // toString throw.
            default:
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }
}
