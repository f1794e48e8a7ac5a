/*
 * Turns the EWS recurrence XML into RRULE text, then parses that text into a CalendarRecurrence.
 * read walks the direct children once. A child whose name ends in Recurrence and that has a
 * StartDate child is a range, and it adds COUNT or UNTIL. Any other Recurrence or Regeneration
 * child is a pattern, which puts FREQ first and appends its BY parts. Child order does not matter,
 * because the pattern inserts FREQ at the front of whatever text is already there.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.DateTime;

/**
 * Reads the Recurrence element of an Exchange Web Services item (a pattern element such as
 * WeeklyRecurrence and a range element such as NumberedRecurrence) into a CalendarRecurrence.
 */
class RecurrenceReader {
    /**
     * Array order matters: a DAY_NAMES index is the day number used by RecurrencePattern.dayCode
     * (0 is Sunday), a MONTH_NAMES index plus one is the month number, and an INDEX_NAMES index
     * plus one is the set position, except Last.
     */
    private static final String[] DAY_NAMES = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    private static final String[] INDEX_NAMES = {"First", "Second", "Third", "Fourth", "Last"};

    CalendarRecurrence read(XmlElement recurrence) {
        Arguments.requireNotNull(recurrence, "recurrence");
        StringBuilder rule = new StringBuilder();
        String startDate = null;
        for (RecordFilter child : recurrence.getChildNodes()) {
            String name = child.getLocalName();
            if (name == null) {
                continue;
            }
            // A StartDate child is what marks a range here; a range named neither Numbered nor
            // EndDate adds no rule part but still sets the start.
            if (name.endsWith("Recurrence") && childText(child, "StartDate") != null) {
                startDate = childText(child, "StartDate");
                appendRange(rule, name, child);
            } else if (name.endsWith("Recurrence") || name.endsWith("Regeneration")) {
                appendPattern(rule, name, child);
            }
        }
        CalendarRecurrence result = new CalendarRecurrence();
        if (rule.length() > 0) {
            // The RRULE: prefix gives the parser a full property line; when neither a pattern nor
            // a range was read, no rule is added.
            result.getRRules().add(RecurrenceRule.parse("RRULE:" + rule));
        }
        if (startDate != null) {
            result.setStartTime(parseDate(startDate));
        }
        return result;
    }

    private static void appendPattern(StringBuilder rule, String name, RecordFilter pattern) {
        String interval = childText(pattern, "Interval");
        String days = dayCodes(childText(pattern, "DaysOfWeek"));
        String index = childText(pattern, "DayOfWeekIndex");
        String dayOfMonth = childText(pattern, "DayOfMonth");
        // An unknown or absent Month yields -1 + 1 = 0, so BYMONTH is left out; March gives 3.
        int month = indexOf(MONTH_NAMES, childText(pattern, "Month")) + 1;
        if (name.startsWith("Daily")) {
            rule.insert(0, "FREQ=DAILY");
        } else if (name.startsWith("Weekly")) {
            rule.insert(0, "FREQ=WEEKLY");
        } else if (name.contains("Monthly")) {
            rule.insert(0, "FREQ=MONTHLY");
        } else {
            rule.insert(0, "FREQ=YEARLY");
        }
        // An interval of 1 is the RRULE default and is not written.
        if (interval != null && !"1".equals(interval.trim())) {
            rule.append(";INTERVAL=").append(interval.trim());
        }
        if (month > 0) {
            rule.append(";BYMONTH=").append(month);
        }
        // DaysOfWeek takes precedence over DayOfMonth. Example: Tuesday with index Third gives
        // BYDAY=TU;BYSETPOS=3, and index Last (position 4) gives BYSETPOS=-1.
        if (days != null) {
            rule.append(";BYDAY=").append(days);
            int position = indexOf(INDEX_NAMES, index);
            if (position >= 0) {
                rule.append(";BYSETPOS=").append(position == 4 ? -1 : position + 1);
            }
        } else if (dayOfMonth != null) {
            rule.append(";BYMONTHDAY=").append(dayOfMonth.trim());
        }
        String firstDay = dayCodes(childText(pattern, "FirstDayOfWeek"));
        if (firstDay != null) {
            rule.append(";WKST=").append(firstDay);
        }
    }

    private static void appendRange(StringBuilder rule, String name, RecordFilter range) {
        if (name.startsWith("Numbered")) {
            String count = childText(range, "NumberOfOccurrences");
            if (count != null) {
                rule.append(";COUNT=").append(count.trim());
            }
        } else if (name.startsWith("EndDate")) {
            // The UNTIL time is 23:59:59 of the end date, so occurrences on that day stay inside
            // the range: year Y, month M, day D becomes UNTIL=YYYYMMDDT235959Z.
            String end = childText(range, "EndDate");
            if (end != null) {
                DateTime until = parseDate(end);
                rule.append(String.format(";UNTIL=%04d%02d%02dT235959Z", until.getYear(), until.getMonth(), until.getDay()));
            }
        }
    }

    /** Turns a space separated list of day names into iCalendar day codes. */
    private static String dayCodes(String names) {
        if (names == null || names.trim().length() == 0) {
            return null;
        }
        StringBuilder codes = new StringBuilder();
        // Names are split on any whitespace and group names expand, e.g. WeekendDay adds SA,SU.
        // Unrecognised names are dropped, so a list of only unknown names returns null.
        for (String dayName : names.trim().split("\\s+")) {
            int day = indexOf(DAY_NAMES, dayName);
            if (day >= 0) {
                codes.append(codes.length() > 0 ? "," : "").append(RecurrencePattern.dayCode(day));
            } else if ("Weekday".equals(dayName)) {
                codes.append(codes.length() > 0 ? "," : "").append("MO,TU,WE,TH,FR");
            } else if ("WeekendDay".equals(dayName)) {
                codes.append(codes.length() > 0 ? "," : "").append("SA,SU");
            } else if ("Day".equals(dayName)) {
                codes.append(codes.length() > 0 ? "," : "").append("SU,MO,TU,WE,TH,FR,SA");
            }
        }
        return codes.length() == 0 ? null : codes.toString();
    }

    private static int indexOf(String[] names, String name) {
        if (name != null) {
            for (int i = 0; i < names.length; i++) {
                // The comparison is exact and case-sensitive after trimming the looked-up name.
                if (names[i].equals(name.trim())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static String childText(RecordFilter parent, String localName) {
        // Only direct children are searched and the first match wins; null means there is no such
        // child.
        for (RecordFilter child : parent.getChildNodes()) {
            if (localName.equals(child.getLocalName())) {
                return child.getInnerText();
            }
        }
        return null;
    }

    /** Reads an xs:date such as 2024-03-01 or 2024-03-01Z. */
    private static DateTime parseDate(String text) {
        String s = text.trim();
        // The date is read at fixed positions, yyyy-MM-dd. Any suffix such as Z or an offset is
        // ignored, and text shorter than ten characters throws.
        int year = Integer.parseInt(s.substring(0, 4));
        int month = Integer.parseInt(s.substring(5, 7));
        int day = Integer.parseInt(s.substring(8, 10));
        return new DateTime(year, month, day);
    }
}
