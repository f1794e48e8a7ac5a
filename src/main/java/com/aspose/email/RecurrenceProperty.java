/*
 * Holds a recurrence rule as a text property. setValue parses text into a RecurrenceRuleValue, and
 * getValue renders it back through the rule's toString. toRecurrencePattern turns a rule into a
 * daily, weekly, monthly or yearly pattern, chosen by where the frequency sits in frequencyMap. It
 * then copies the count, days, month days, months and positions as each kind needs, and finally
 * the until value, interval and week start.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceProperty extends TextBase {
    private RecurrenceRuleValue rule;

    public RecurrenceRuleValue getRule() {
        return rule;
    }

    public RecurrenceProperty() {
        super(RECURRENCE_RULE);
        rule = new RecurrenceRuleValue(RecurrenceRuleValue.DEFAULT_FREQUENCY, 1);
    }

    /**
     * Builds the rule from value right away through setValue, so the property never exists without
     * a parsed rule.
     */
    public RecurrenceProperty(Context context, String value) {
        super(RECURRENCE_RULE, context);

        setValue(value);
    }

    public RecurrenceProperty(RecurrenceRuleValue rule) {
        super(RECURRENCE_RULE);

        this.rule = rule;
    }

    @Override
    protected void setValue(String value) {
        rule = new RecurrenceRuleValue(value);
    }

    @Override
    protected String getValue() {
        return getRule().toString();
    }

    static RecurrencePattern toRecurrencePattern(RecurrenceProperty rp) {
        Arguments.requireNotNull(rp, StringDecoder.decode(new byte[]{}));
        Arguments.requireNotNull(rp, StringDecoder.decode(new byte[]{}));

        // A negative count becomes 0 occurrences.
        int occurs = (rp.getRule().getCount() >= 0) ? rp.getRule().getCount() : 0;
        String dayLabel = StringHelper.EMPTY;

        // Joins the labels of all day entries with commas, so labels A and B give "A,B". With no
        // days, dayLabel stays empty, which turns off the day handling in the monthly and yearly
        // cases.
        if (rp.getRule().getDays() != null && rp.getRule().getDays().size() > 0) {
            TextBuilder t = new TextBuilder(rp.getRule().getDays().get_Item(0).getLabel());
            for (int i = 1; i < rp.getRule().getDays().size(); i++) {
                t.append(",");
                t.append(rp.getRule().getDays().get_Item(i).getLabel());
            }
            dayLabel = t.toString();
        }

        RecurrencePattern pattern;
        // The case is the frequency's position in frequencyMap: 0 gives a daily pattern, 1 weekly,
        // 2 monthly and 3 yearly. Any other result ends in FormatException.
        switch(frequencyMap.indexOf(rp.getRule().getFrequency())) {
            case 0:
                pattern = new DailyRecurrencePattern(occurs);
                break;
            case 1:
                // Collects the slot of every day and unboxes them into an int array that becomes
                // the weekly start days.
                pattern = new WeeklyRecurrencePattern(occurs);
                if (rp.getRule().getDays() != null && rp.getRule().getDays().size() > 0) {
                    ArrayList days = new ArrayList();
                    for (LanguageTag day : rp.getRule().getDays()) {
                        days.addItem(day.getSlot());
                    }
                    ((WeeklyRecurrencePattern) pattern).setStartDays((int[]) Array.unboxing(days.toArray(Bits.typeOf(int.class))));
                }
                break;
            case 2:
                pattern = new MonthlyRecurrencePattern();
                pattern.setOccurs(occurs);
                // Only the first month day is used as the start offset.
                if (rp.getRule().getMonthDays() != null && rp.getRule().getMonthDays().size() > 0) {
                    ((MonthlyRecurrencePattern) pattern).setStartOffset(rp.getRule().getMonthDays().get_Item(0));
                }
                // The start day comes from a LanguageTag built over the joined label, so with
                // several days the whole comma-separated list goes into one tag. The first day's
                // level becomes the start position, with -1 mapped to 5.
                if (rp.getRule().getDays() != null && !StringHelper.isNullOrEmpty(dayLabel)) {
                    ((MonthlyRecurrencePattern) pattern).setStartDay(new LanguageTag(dayLabel, 0).getSlot());
                    int level = rp.getRule().getDays().get_Item(0).getLevel();
                    ((MonthlyRecurrencePattern) pattern).setStartPosition(level == -1 ? 5 : level);
                }
                // Runs after the day handling, so an explicit position list overrides the level
                // set above. Only its first entry is read, again with -1 mapped to 5.
                if (rp.getRule().getPositions() != null && rp.getRule().getPositions().size() > 0) {
                    ((MonthlyRecurrencePattern) pattern).setStartPosition(rp.getRule().getPositions().get_Item(0) == -1 ? 5 : rp.getRule().getPositions().get_Item(0));
                }
                break;
            case 3:
                pattern = new YearlyRecurrencePattern();
                pattern.setOccurs(occurs);
                // The yearly case repeats the monthly steps and also takes the first month in the
                // list as the start month.
                if (rp.getRule().getMonthDays() != null && rp.getRule().getMonthDays().size() > 0) {
                    ((YearlyRecurrencePattern) pattern).setStartOffset(rp.getRule().getMonthDays().get_Item(0));
                }
                if (rp.getRule().getMonths() != null && rp.getRule().getMonths().size() > 0) {
                    ((YearlyRecurrencePattern) pattern).setStartMonth(rp.getRule().getMonths().get_Item(0));
                }
                if (rp.getRule().getDays() != null && !StringHelper.isNullOrEmpty(dayLabel)) {
                    ((YearlyRecurrencePattern) pattern).setStartDay(new LanguageTag(dayLabel, 0).getSlot());
                    int level = rp.getRule().getDays().get_Item(0).getLevel();
                    ((YearlyRecurrencePattern) pattern).setStartPosition(level == -1 ? 5 : level);
                }
                // As in the monthly case, the first entry of the position list overrides the
                // position derived from the day level.
                if (rp.getRule().getPositions() != null && rp.getRule().getPositions().size() > 0) {
                    ((YearlyRecurrencePattern) pattern).setStartPosition(rp.getRule().getPositions().get_Item(0) == -1 ? 5 : rp.getRule().getPositions().get_Item(0));
                }
                break;
            default:
                throw new FormatException(StringDecoder.decode(new byte[]{}));
        }

        if (rp.getRule().getUntil() != null) {
            pattern.setUntil(rp.getRule().getUntil().getValue().Clone());
        }

        // A negative interval leaves the pattern's own interval as it is.
        if (rp.getRule().getInterval() >= 0) {
            pattern.setInterval(rp.getRule().getInterval());
        }

        // The week start is applied only when it is non-empty, and it is converted to a slot
        // through a LanguageTag.
        if (!StringHelper.isNullOrEmpty(rp.getRule().getWeekStart())) {
            pattern.setWeekStart(new LanguageTag(rp.getRule().getWeekStart()).getSlot());
        }

        return pattern;
    }

    /**
     * The order of its entries fixes the case numbers in toRecurrencePattern, so reordering them
     * changes which pattern each frequency produces.
     */
    private static final KeywordSet frequencyMap = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
