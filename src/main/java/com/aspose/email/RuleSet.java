package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;

/**
 * A time zone of the time zone database (a Zone with its continuation lines), able to
 * convert between UTC and the local time of the zone.
 */
class RuleSet {
    private String name;
    private String fileName;
    private int lineNumber;
    private String mappedValue;
    private String mappedDetail;
    private final List<RuleItem> items = new List<RuleItem>();

    RuleSet() {
    }

    /** The rule of the list that took effect last before the moment, or null. */
    static RecurrenceRule2 findRule(List<RecurrenceRule2> rules, NumberedEntry until, DateTime untilTime, TimeSpan offset) {
        // A null rule list or a null until time gives null. The until entry itself is not read.
        if (rules == null || untilTime == null) {
            return null;
        }
        // The until time is local standard time; subtracting the offset gives UTC. Example: 02:00
        // with offset +01:00 gives 01:00 UTC.
        DateTime moment = untilTime.subtract(offset);
        return latestRule(rules, moment, offset);
    }

    /** The rule whose last transition at or before the UTC moment is the latest one. */
    private static RecurrenceRule2 latestRule(List<RecurrenceRule2> rules, DateTime utc, TimeSpan offset) {
        RecurrenceRule2 found = null;
        DateTime foundAt = DateTime.MinValue;
        int year = utc.getYear();
        for (RecurrenceRule2 rule : rules) {
            // The previous year is checked too, because a rule that took effect late last year can
            // still be in force early this year.
            for (int y = year; y >= year - 1; y--) {
                if (!rule.appliesIn(y)) {
                    continue;
                }
                DateTime at = rule.transitionUtc(y, offset, TimeSpan.Zero);
                // Only the transition at or before the moment counts. The first such year found is
                // the latest for this rule, hence the break.
                if (DateTime.op_LessThanOrEqual(at, utc)) {
                    // The comparison is strict, so on equal transition times the earlier listed
                    // rule is kept.
                    if (found == null || DateTime.op_GreaterThan(at, foundAt)) {
                        found = rule;
                        foundAt = at;
                    }
                    break;
                }
            }
        }
        return found;
    }

    private RuleItem itemAtUtc(DateTime utc) {
        for (RuleItem item : items) {
            if (item.containsUtc(utc)) {
                return item;
            }
        }
        // A moment outside every item falls back to the last item. Null is returned only when the
        // zone has no items.
        return items.size() > 0 ? items.get_Item(items.size() - 1) : null;
    }

    /** The daylight saving in effect at the UTC moment. */
    private TimeSpan saveAt(RuleItem item, DateTime utc) {
        String rule = item.getRuleName();
        // A null rule name or "-" means standard time all the time.
        if (rule == null || "-".equals(rule)) {
            return TimeSpan.Zero;
        }
        List<RecurrenceRule2> rules = TimeZones.getZoneEntries().containsKey(rule) ? TimeZones.getZoneEntries().get_Item(rule) : null;
        // A name that is not in the rule table is taken as a fixed saving.
        if (rules == null) {
            return item.getSave();
        }
        RecurrenceRule2 latest = latestRule(rules, utc, item.getOffset());
        // When no rule has taken effect in the two years checked, the saving is zero.
        return latest == null ? TimeSpan.Zero : latest.getSave();
    }

    /** Converts a UTC moment to the local time of the zone. */
    DateTime toLocalTime(DateTime utc) {
        RuleItem item = itemAtUtc(utc);
        if (item == null) {
            // With no items, the moment keeps its value and is only marked local.
            return DateTime.specifyKind(utc, DateTime.KIND_LOCAL);
        }
        // Example: offset +01:00 and saving 01:00 turn 12:00 UTC into 14:00 local.
        DateTime local = utc.add(TimeSpan.op_Addition(item.getOffset(), saveAt(item, utc)));
        return DateTime.specifyKind(local, DateTime.KIND_LOCAL);
    }

    /** Converts a local time of the zone to UTC. */
    DateTime toUniversalTime(DateTime local) {
        if (local.getKind() == DateTime.KIND_UTC) {
            return local;
        }
        // The local clock value is first read as if it were UTC, only to choose an item.
        DateTime guess = DateTime.specifyKind(local, DateTime.KIND_UTC);
        RuleItem item = itemAtUtc(guess);
        if (item == null) {
            return guess;
        }
        // Only the standard offset is removed at first, because the saving depends on the UTC
        // moment that is not yet known.
        DateTime utc = guess.subtract(item.getOffset());
        // the saving depends on the moment itself: settle it in two steps
        for (int i = 0; i < 2; i++) {
            // Never null here: the guess found an item, so the list is not empty.
            item = itemAtUtc(utc);
            utc = guess.subtract(TimeSpan.op_Addition(item.getOffset(), saveAt(item, utc)));
        }
        return DateTime.specifyKind(utc, DateTime.KIND_UTC);
    }

    DateTime toUniversal(DateTime local) {
        return toUniversalTime(local);
    }

    DateTime fromUniversal(DateTime utc) {
        return toLocalTime(utc);
    }

    /** Converts a time given in the zone to UTC. */
    DateTime convert(DateTime local) {
        return toUniversalTime(local);
    }

    /** The identifier of the zone (its database name). */
    String getId() {
        return name;
    }

    String getName() {
        return name;
    }

    void setName(String value) {
        name = value;
    }

    /** A readable name: the mapped label when known, else the database name. */
    String getDisplayName() {
        // An empty mapped label is treated like a missing one.
        return mappedDetail != null && mappedDetail.length() > 0 ? mappedDetail : name;
    }

    /** The name the zone is known under in other systems, else the database name. */
    String getDescription() {
        return mappedValue != null && mappedValue.length() > 0 ? mappedValue : name;
    }

    String getMappedValue() {
        return mappedValue;
    }

    void setMappedValue(String value) {
        mappedValue = value;
    }

    String getMappedDetail() {
        return mappedDetail;
    }

    void setMappedDetail(String value) {
        mappedDetail = value;
    }

    String getFileName() {
        return fileName;
    }

    void setFileName(String value) {
        fileName = value;
    }

    int getLineNumber() {
        return lineNumber;
    }

    void setLineNumber(int value) {
        lineNumber = value;
    }

    List<RuleItem> getItems() {
        return items;
    }

    /** The offsets of the zone in force at a moment, with the daylight rules of that period. */
    static final class AdjustmentRule {
        /**
         * These zero values are what findRule returns for a zone without items.
         */
        TimeSpan baseOffset = TimeSpan.Zero;
        TimeSpan daylightDelta = TimeSpan.Zero;
        private final List<RecurrenceRule2> transitions = new List<RecurrenceRule2>();

        List<RecurrenceRule2> getTransitions() {
            return transitions;
        }
    }

    /** The local times, in one year, at which daylight saving starts and standard time starts again. */
    static final class TransitionDates {
        DateTime daylightStart = DateTime.MinValue;
        DateTime standardStart = DateTime.MinValue;
    }

    /** The zone a VTIMEZONE component names by its id, or null when the id is not known. */
    static RuleSet fromComponent(TimeZoneComponent component) {
        UidProperty id = component == null ? null : component.getTzId();
        // A missing or empty id returns null without a lookup.
        if (id == null || id.getValue() == null || id.getValue().length() == 0) {
            return null;
        }
        return TimeZones.findZoneOrAlias(id.getValue());
    }

    /** The standard offset, the largest daylight saving and the daylight rules in force in the year of the UTC moment. */
    AdjustmentRule findRule(DateTime utc) {
        AdjustmentRule rule = new AdjustmentRule();
        RuleItem item = itemAtUtc(utc);
        if (item == null) {
            return rule;
        }
        rule.baseOffset = item.getOffset();
        String name = item.getRuleName();
        List<RecurrenceRule2> rules = name != null && TimeZones.getZoneEntries().containsKey(name) ? TimeZones.getZoneEntries().get_Item(name) : null;
        if (rules == null) {
            // A rule name that is not in the table contributes its fixed saving as the delta.
            rule.daylightDelta = item.getSave() == null ? TimeSpan.Zero : item.getSave();
            return rule;
        }
        for (RecurrenceRule2 candidate : rules) {
            if (candidate.appliesIn(utc.getYear())) {
                rule.transitions.addItem(candidate);
                // The delta starts at zero and only grows, so it is the largest saving among the
                // rules that apply in that year.
                if (TimeSpan.op_GreaterThan(candidate.getSave(), rule.daylightDelta)) {
                    rule.daylightDelta = candidate.getSave();
                }
            }
        }
        return rule;
    }

    /** The local start of daylight saving (a rule with saving) and of standard time (a rule without) in the year of the UTC moment. */
    TransitionDates getTransitionDates(List<RecurrenceRule2> rules, DateTime utc) {
        TransitionDates dates = new TransitionDates();
        AdjustmentRule rule = findRule(utc);
        for (RecurrenceRule2 candidate : rules) {
            boolean daylight = TimeSpan.op_GreaterThan(candidate.getSave(), TimeSpan.Zero);
            // Daylight begins from standard time, so there is no saving before it. Standard time
            // begins from daylight time, so the largest saving applies before it.
            TimeSpan before = daylight ? TimeSpan.Zero : rule.daylightDelta;
            DateTime at = candidate.transitionUtc(utc.getYear(), rule.baseOffset, before);
            // The local time is the wall clock just before the change. Example: 01:00 UTC with
            // +01:00 and a 01:00 saving gives 03:00.
            DateTime local = DateTime.specifyKind(at.add(TimeSpan.op_Addition(rule.baseOffset, before)), DateTime.KIND_LOCAL);
            if (daylight) {
                // When several rules of the same kind apply, the last one in the list wins. A kind
                // with no rule keeps MinValue.
                dates.daylightStart = local;
            } else {
                dates.standardStart = local;
            }
        }
        return dates;
    }
}
