/*
 * Parses, holds and writes back an iCalendar-style recurrence made of a start and end time,
 * inclusion rules, exclusion rules, explicit dates, excluded dates and a private list of extra
 * dates. Instances come from the string constructor (or fromiCalendar), from XML through
 * RecurrenceReader, or from setters, and toiCalendar turns the state back into text. All
 * generateOccurrences variants check their arguments, optionally clamp the range end and then call
 * collectOccurrences. That method merges rule output with the start time, explicit dates,
 * exclusions and extra dates, then sorts the result and caps it at the requested count. A start
 * time still equal to DateTime.MinValue counts as unset, and most generators throw on it.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/**
 * Represents a recurrence pattern.
 *
 */
public class CalendarRecurrence {
    /**
     * Initializes a new instance of the CalendarRecurrence class.
     */
    public CalendarRecurrence() {
    }

    /**
     * Initializes a new instance of the CalendarRecurrence class from iCalendar
     * string.
     * 
     * @param pattern
     *            iCalendar recurrence pattern.
     */
    public CalendarRecurrence(String pattern) {
        // Parses line by line with three flags that track whether the current line sits inside one
        // of three marked blocks. Block-opening lines only set their flag. Rule, start, end and
        // date-list lines are read only while outside the two date blocks. fullStartTime and
        // fullEndTime collect text from the start block so the closing line can decide whether an
        // extra date is kept.
        this();
        Arguments.requireNotNull(pattern, StringDecoder.decode(new byte[] {}));

        // Formatting is stripped before unfolding, so continuation lines are joined cleanly and
        // each property ends up on a single line before the split on '\n'.
        pattern = MailTextUtils.stripFormatting(pattern);

        // Unfold pattern
        pattern = StringHelper.unfoldLines(pattern);
        boolean inStart = false;
        boolean inRDates = false;
        boolean inExDates = false;
        String fullStartTime = StringHelper.empty;
        String fullEndTime = StringHelper.empty;
        // Each branch that fully handles a line ends with continue; the start-time branch does
        // not, so its line also passes the later checks.
        for (String line : StringHelper.split(pattern, '\n')) {
            if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                inStart = true;
            } else if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                inRDates = true;
            } else if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                inExDates = true;
            } else {
                // Lines inside the explicit-date or excluded-date blocks skip all property
                // parsing; only the closing checks further down can clear those flags.
                if (!inRDates && !inExDates) {
                    if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        getRRules().add(RecurrenceRule.parse(line));
                        continue;
                    } else if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        getExRules().add(RecurrenceRule.parse(line));
                        continue;
                    } else if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        // The date is taken from the last colon-separated piece, so any parameters
                        // before earlier colons are ignored; with no colon at all the start time
                        // stays unchanged.
                        String[] splittedLine = StringHelper.split(line, ':');

                        if (splittedLine.length > 1) {
                            String startDate = splittedLine[splittedLine.length - 1];
                            if (StringHelper.isNullOrEmpty(startDate)) {
                                throw new AsposeException(StringDecoder.decode(new byte[] {}));
                            }

                            // A later start line overwrites an earlier one, so the last start line
                            // wins.
                            setStartTime(MailTextUtils.parseInternalDate(
                                    startDate).Clone());
                        }

                        // if multiple tags, take the last one
                        fullStartTime = StringHelper.substring(line,
                                StringHelper.indexOf(line, ":", (short) 5) + 1);
                    }
                    // An end line with an empty value after its last colon is ignored instead of
                    // rejected, unlike the start line above.
                    if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        String[] splittedLine = StringHelper.split(line, ':');

                        if (splittedLine.length > 1) {
                            String endDate = splittedLine[splittedLine.length - 1];
                            if (!StringHelper.isNullOrEmpty(endDate)) {
                                setEndTime(MailTextUtils
                                        .parseInternalDate(endDate).Clone());
                            }
                        }
                        continue;
                    }
                    // Repeated date-list lines accumulate: the first creates the collection, and
                    // later ones append with addRange, so two lines with two dates each give four
                    // entries.
                    if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        if (exDates == null) {
                            exDates = parseDateList(line);
                        } else {
                            exDates.addRange(parseDateList(line));
                        }
                        continue;
                    }
                    if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        if (rDates == null) {
                            rDates = parseDateList(line);
                        } else {
                            rDates.addRange(parseDateList(line));
                        }
                        continue;
                    }
                }

                // Inside the start block, the two prefixes capture the value after the last colon
                // at or past index 5, so later tags replace earlier ones.
                if (inStart) {
                    if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        // if multiple tags, take the last one
                        fullEndTime = StringHelper.substring(line,
                                StringHelper.lastIndexOf(line, ":", (short) 5) + 1);
                        continue;
                    } else if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                        // if multiple tags, take the last one
                        fullStartTime = StringHelper.substring(line,
                                StringHelper.lastIndexOf(line, ":", (short) 5) + 1);
                        continue;
                    }
                }

                // On the closing line, a start value is kept as an extra date only if an end value
                // was seen and differs from it. Example: end value "A" and start value "B" add B;
                // an empty end value adds nothing.
                if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                    // a start value that differs from the recorded one is kept
                    // as an extra date
                    if (!((fullEndTime.length() == 0) ||
                            StringHelper.equals(fullEndTime, fullStartTime))) {
                        if (extraDates == null) {
                            extraDates = new DateCollection();
                        }

                        extraDates
                                .addItem(MailTextUtils.parseInternalDate(fullStartTime)
                                        .Clone());
                    }

                    // Both captured values are reset so that the next start block begins empty and
                    // cannot reuse text from this one.
                    inStart = false;
                    fullStartTime = StringHelper.empty;
                    fullEndTime = StringHelper.empty;
                }

                if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                    inRDates = false;
                }

                if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}))) {
                    inExDates = false;
                }
            }
        }

        // Rules need an anchor, so a pattern that has inclusion or exclusion rules but no start
        // line is rejected after the whole text has been read.
        if (getRRules().size() != 0 || getExRules().size() != 0) {
            if (DateTime.op_Equality(getStartTime(), DateTime.MinValue)) {
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }
        }
    }

    /**
     * Used as the range end when the caller gives none, so generation stops there at the latest.
     */
    private static final DateTime maxDate = new DateTime(9000, 12, 31);
    /**
     * When MailEventQueue.getMode() returns 0, the public range generators cut any later range end
     * down to this moment.
     */
    final static DateTime rangeLimit = new DateTime(2004, 12, 31, 23, 59,
                                                           59);

    /**
     * Generates all dates on which the task occurs.
     * 
     * @return List of dates (date/time pairs).
     */
    public final DateCollection generateOccurrences() {
        // Goes through generateOccurrencesInRange, so it throws on an unset start and is subject
        // to the rangeLimit clamp.
        return generateOccurrencesInRange(getStartTime().Clone(), maxDate.Clone());
    }

    /**
     * Generates all dates on which the task occurs. For private use.
     * 
     * @return List of dates (date/time pairs).
     */
    final DateCollection generateAllOccurrences() {
        // Unlike the public variant this path skips the clamp, so it can generate up to maxDate.
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }
        // Integer.MAX_VALUE as the count means no cap applies in limitOccurrences.
        return collectOccurrences(getStartTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Routes through the limited path, which validates the count and the start time and applies
     * the clamp before collecting.
     */
    public final DateCollection generateOccurrences(int nNextOccurrences) {
        return generateOccurrencesInRangeLimited(getStartTime().Clone(),
                                                 maxDate.Clone(),
                                                 nNextOccurrences);
    }

    /**
     * Generates the given number of dates from the start date. For private use.
     * 
     * @param nNextOccurrences
     *            the number of dates to return.
     * 
     * @return List of dates (date/time pairs).
     */
    final DateCollection generateNextOccurrences(int nNextOccurrences) {
        // A count of zero or less is rejected before the start time is checked.
        if (nNextOccurrences <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }

        // Unlike generateOccurrences(int), no rangeLimit clamp is applied here.
        return collectOccurrences(getStartTime().Clone(),
                                  CalendarRecurrence.maxDate.Clone(),
                                  nNextOccurrences);
    }

    /**
     * The java.util.Date bounds are converted to DateTime before the shared range logic runs.
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd) {
        return generateOccurrencesInRange(DateTime.fromJava(rangeStart),
                                          DateTime.fromJava(rangeEnd));
    }

    DateCollection generateOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd) {
        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }

        // CloneTo overwrites the passed rangeEnd object itself, so the clamp is applied to the
        // caller's value before it is cloned for collection.
        if (MailEventQueue.getMode() == 0 && DateTime.op_GreaterThan(rangeEnd, CalendarRecurrence.rangeLimit)) {
            CalendarRecurrence.rangeLimit.CloneTo(rangeEnd);
        }

        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * works as generateOccurrences() but limits to the given date
     * 
     * @param rangeEnd
     *            limit to this date
     * @return List of dates (date/time pairs).
     */
    final DateCollection generateOccurrencesFrom(DateTime rangeEnd) {
        // Performs no start-time check and no clamp; an unset start sends DateTime.MinValue on to
        // the rules as the anchor.
        return collectOccurrences(getStartTime().Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Combines an explicit range with a count cap; conversion happens before validation, so the
     * count and start checks run afterwards.
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences) {
        return generateOccurrencesInRangeLimited(DateTime.fromJava(rangeStart),
                                                 DateTime.fromJava(rangeEnd),
                                                 nNextOccurrences);
    }

    DateCollection generateOccurrencesInRangeLimited(DateTime rangeStart, DateTime rangeEnd,
                                                    int nNextOccurrences) {
        if (nNextOccurrences <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        if (DateTime.op_Equality(getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(StringDecoder.decode(new byte[] {}));
        }

        // The same clamp as the unlimited range path; a range end at or before rangeLimit is left
        // as given.
        if (MailEventQueue.getMode() == 0 &&
                DateTime.op_GreaterThan(rangeEnd, CalendarRecurrence.rangeLimit)) {
            CalendarRecurrence.rangeLimit.CloneTo(rangeEnd);
        }

        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
    }

    /**
     * Merges the sources in a fixed order: rule dates, the start time when no rule matched,
     * removal of exclusion-rule dates, explicit dates, removal of excluded dates, extra-date
     * replacement, then sorting and the count cap.
     */
    private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd,
                                             int nNextOccurrences) {
        // Inclusion rules are expanded first; with the count cap they may stop early, as described
        // in collectRuleOccurrences.
        DateCollection allOccurrences = collectRuleOccurrences(getRRules(),
                                                               rangeStart.Clone(),
                                                               rangeEnd.Clone(),
                                                               nNextOccurrences);

        // With no rule output, the start time itself is the only occurrence, but only if it falls
        // inside the inclusive range.
        if (allOccurrences.size() == 0
                && DateTime.op_GreaterThanOrEqual(getStartTime(), rangeStart) &&
                DateTime.op_LessThanOrEqual(getStartTime(), rangeEnd)) {
            allOccurrences.addItem(getStartTime().Clone());
        }

        // When nothing can add, remove or replace dates and the cap is already reached, the sorted
        // list is final.
        if (isSingleOccurrence() && allOccurrences.size() == nNextOccurrences) {
            allOccurrences.sort();
            return allOccurrences; // no exclusions. so return what has been
                                   // generated...
        }

        // collect all exceptions...
        DateCollection exclusions = new DateCollection();

        // exclusions come from exRules
        for (int i = 0; i < getExRules().size(); i++) {
            // Each exclusion rule is expanded over the same anchor, range and cap as the inclusion
            // rules.
            exclusions
                    .addRange(getExRules()
                            .get_Item(i)
                            .getOccurrences(getStartTime().Clone(),
                                                 rangeStart.Clone(),
                                                 rangeEnd.Clone(),
                                                 nNextOccurrences));
        }

        // exclude else where...
        for (int i = 0; i < exclusions.size(); i++) {
            // Removal happens before explicit dates are added, so an explicit date equal to an
            // exclusion-rule date still appears in the result.
            allOccurrences.removeItem(exclusions.get_Item(i).Clone());
        }

        // The collection is reused for excluded dates, so rule exclusions must not be applied
        // twice.
        exclusions.clear();

        // include rDates only if they aren't already in the list
        for (int i = 0; i < getRDates().size(); i++) {
            // The containsItem check keeps a date that both a rule and the explicit list produce
            // from appearing twice.
            if (!allOccurrences.containsItem(getRDates().get_Item(i).Clone())) allOccurrences
                    .addItem(getRDates().get_Item(i).Clone());
        }

        // Excluded dates are removed after explicit dates are added, so an excluded date also
        // removes a matching explicit date.
        for (int i = 0; i < getExDates().size(); i++) {
            if (!exclusions.containsItem(getExDates().get_Item(i).Clone())) {
                exclusions.addItem(getExDates().get_Item(i).Clone());
            }
        }

        // remove any exclusions from the list
        for (int i = 0; i < exclusions.size(); i++) {
            allOccurrences.removeItem(exclusions.get_Item(i).Clone());
        }

        // Each extra date replaces the first occurrence that comes after it
        if (extraDates == null || extraDates.size() == 0) {
            // Without extra dates and below the cap, limitOccurrences only sorts; with extra dates
            // the list must be sorted before replacement.
            if (allOccurrences.size() < nNextOccurrences) return limitOccurrences(allOccurrences,
                                                                                  nNextOccurrences);
        }

        // Sorting is required before replacement because "first occurrence after" is decided by
        // list order.
        allOccurrences.sort();

        if (extraDates != null) {
            for (int i = 0; i < extraDates.size(); i++) {
                for (int j = 0; j < allOccurrences.size(); j++) {
                    // Each extra date replaces the earliest occurrence strictly later than it.
                    // Example: occurrences on days 1, 8 and 15 and an extra date on day 5 give
                    // days 1, 5 and 15; an extra date after every occurrence changes nothing.
                    if (DateTime.op_LessThan(extraDates.get_Item(i), allOccurrences.get_Item(j))) {
                        allOccurrences.set_Item(j, extraDates.get_Item(i).Clone());
                        break;
                    }
                }
            }
        }

        // The cap is applied last, so exclusions and replacements happen before dates are dropped.
        return limitOccurrences(allOccurrences, nNextOccurrences);
    }

    /**
     * Creates instance of CalendarRecurrence from iCalendar pattern.
     * 
     * @param pattern
     *            iCalendar recurrence pattern.
     * @return the instance of CalendarRecurrence
     */
    public static CalendarRecurrence fromiCalendar(String pattern) {
        // Same as the string constructor, including its exceptions.
        return new CalendarRecurrence(pattern);
    }

    /**
     * Creates instance of CalendarRecurrence from recurrence pattern.
     * 
     * @param xmlString
     *            recurrence pattern.
     * @return the instance of CalendarRecurrence
     */
    public static CalendarRecurrence fromRecurrence(String xmlString) {
        // The XML text is loaded into a RecordReader, and its root element is handed to the
        // element overload.
        RecordReader recordReader = new RecordReader();
        recordReader.load(xmlString);
        return fromRecurrence(recordReader.getRoot());
    }

    /**
     * Creates instance of CalendarRecurrence from recurrence pattern.
     * 
     * @param recurrenceElement
     *            recurrence pattern.
     * @return the instance of CalendarRecurrence
     */
    public static CalendarRecurrence fromRecurrence(XmlElement recurrenceElement) {
        // All XML interpretation is done by RecurrenceReader.
        return new RecurrenceReader().read(recurrenceElement);
    }

    /**
     * Return iCalendar pattern of recurrence.
     * 
     * */
    public final String toiCalendar() {
        // construct the output recurrence string
        String recurranceiCalendar = StringHelper.join(new String[] {
                        formatStartDate(),
                        formatRules(StringDecoder.decode(new byte[] {}), getRRules()),
                        formatRules(StringDecoder.decode(new byte[] {}), getExRules()),
                        formatDates(StringDecoder.decode(new byte[] {}), getRDates()),
                        formatDates(StringDecoder.decode(new byte[] {}), getExDates()) });
        // Only one trailing "\n" is removed, then stripNewlines post-processes the whole text;
        // sections with no content format to empty strings.
        if (StringHelper.endsWith(recurranceiCalendar, "\n")) {
            recurranceiCalendar = StringHelper.substring(recurranceiCalendar, 0,
                                                         recurranceiCalendar.length() -
                                                                 1);
        }

        return MailTextUtils.stripNewlines(recurranceiCalendar);
    }

    /**
     * Gets the start date of the recurrence.
     * 
     */
    public final Date getStartDate() {
        // Converts the internal DateTime, which is still DateTime.MinValue when no start has been
        // set.
        return DateTime.toJava(getStartTime());
    }

    /**
     * Returns the field object itself, which is why internal callers pass Clone() copies into
     * rules and collections.
     */
    DateTime getStartTime() {
        return startTime;
    }

    /**
     * Conversion goes through DateTime.fromJava before the value is copied into the field.
     */
    public final void setStartDate(Date value) {
        setStartTime(DateTime.fromJava(value));
    }

    /**
     * CloneTo copies the value into the existing startTime object, so the caller's DateTime is not
     * kept.
     */
    void setStartTime(DateTime value) {
        value.CloneTo(startTime);
    }

    /**
     * DateTime.MinValue marks an unset start; the generators and the constructor test for this
     * exact value.
     */
    private DateTime startTime = DateTime.MinValue.Clone();

    /**
     * Gets the end date of the recurrence.
     * 
     */
    public final Date getEndDate() {
        // Reports DateTime.MinValue in Java form when no end was parsed or set.
        return DateTime.toJava(getEndTime());
    }

    /**
     * Returns the field itself; only the constructor and equality code use it.
     */
    DateTime getEndTime() {
        return endTime;
    }

    /**
     * Mirrors setStartDate for the end value.
     */
    public final void setEndDate(Date value) {
        setEndTime(DateTime.fromJava(value));
    }

    /**
     * Copies into the existing endTime object, like setStartTime.
     */
    void setEndTime(DateTime value) {
        value.CloneTo(endTime);
    }

    /**
     * Like startTime, this stays DateTime.MinValue until an end is parsed or set.
     */
    private DateTime endTime = DateTime.MinValue.Clone();

    /**
     * Specifies recurrence rules.
     * 
     */
    public final RecurrenceRuleCollection getRRules() {
        // The collection is created on first access, so callers always get a non-null collection
        // they can add to.
        if (rRules == null)
            rRules = new RecurrenceRuleCollection();
        return rRules;
    }

    /**
     * Get exceptions for recurrence rules.
     * 
     */
    public final RecurrenceRuleCollection getExRules() {
        // Lazily created like the inclusion rules, so the constructor can add to it directly.
        if (exRules == null)
            exRules = new RecurrenceRuleCollection();
        return exRules;
    }

    /**
     * Specifies exact recurrence dates.
     * 
     */
    public final DateCollection getRDates() {
        // Lazy creation means the getter never returns null, even when the constructor has not
        // assigned rDates.
        if (rDates == null)
            rDates = new DateCollection();
        return rDates;
    }

    /**
     * Specifies dates to be excluded from the recurrence.
     * 
     */
    public final DateCollection getExDates() {
        // The constructor assigns exDates directly from parseDateList; this getter only fills in
        // when nothing was parsed.
        if (exDates == null)
            exDates = new DateCollection();
        return exDates;
    }

    /**
     * Merges the output of every rule in order without duplicates, passing the same cap to each
     * rule.
     */
    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime rangeStart,
                                                 DateTime rangeEnd, int nNextOccurrences) {
        DateCollection retDates = new DateCollection();
        RecurrenceRule scheduler;
        DateCollection schedCollection;
        for (int i = 0; i < rules.size(); i++) {
            scheduler = rules.get_Item(i);
            schedCollection = scheduler
                    .getOccurrences(getStartTime().Clone(),
                                         rangeStart.Clone(),
                                         rangeEnd.Clone(),
                                         nNextOccurrences);
            for (int j = 0; j < schedCollection.size(); j++) {
                // Duplicates across rules are dropped, so two rules that yield the same date
                // contribute it once.
                if (!retDates.containsItem(schedCollection.get_Item(j).Clone()))
                    retDates.addItem(schedCollection.get_Item(j).Clone());

                // nothing to exclude and enough dates collected, so return
                // immediately
                if (isSingleOccurrence() && retDates.size() == nNextOccurrences) return retDates;
            }
        }
        // Without an early stop, the merged list can exceed the cap and is not sorted;
        // collectOccurrences handles both.
        return retDates;
    }

    /**
     * Splits the text after the first ':' on commas and parses each piece as a date, in order.
     * Example: a line whose value part is "a,b,c" gives three dates.
     */
    private static DateCollection parseDateList(String listStr) {
        DateCollection dateList = new DateCollection();

        // An empty line yields an empty collection without any parsing.
        if ("".equals(listStr)) return dateList;

        String[] dates = StringHelper.split(StringHelper.substring(listStr,
                StringHelper.indexOf(listStr, ":") + 1), ',');
        for (int i = 0; i < dates.length; i++) {
            DateTime date = MailTextUtils.parseInternalDate(dates[i]).Clone();
            dateList.addItem(date);
        }
        return dateList;
    }

    /**
     * Appends each rule's toRuleString text to the running result together with the section name;
     * no rules give an empty string.
     */
    private String formatRules(String name, RecurrenceRuleCollection rules) {
        String retVal = "";
        if (rules.size() == 0) {
            return retVal;
        }

        for (int i = 0; i < rules.size(); i++) {
            retVal = StringHelper.format(StringDecoder.decode(new byte[] {}),
                                         new Object[] { retVal,
                                                 name,
                                                 rules.get_Item(i).toRuleString() });
        }
        return retVal;
    }

    /**
     * Writes the name, a colon and the dates separated by commas, with no comma after the last.
     * Example: three dates give d1,d2,d3.
     */
    private String formatDates(String name, DateCollection dates) {
        if (dates.size() > 0) {
            String retVal = StringHelper
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] { name, ":" });
            for (int i = 0; i < dates.size(); i++) {
                retVal = StringHelper
                        .format(StringDecoder.decode(new byte[] {}),
                                new Object[] { retVal,
                                        dates.get_Item(i).Clone(),
                                        ((i + 1) == dates.size()) ? "" : "," });
            }
            // A final format pass wraps the joined list; an empty collection returns "" and never
            // reaches it.
            return StringHelper.format(StringDecoder.decode(new byte[] {}),
                                       new Object[] { retVal });
        }
        return "";
    }

    /**
     * Formats the start time even when it is still DateTime.MinValue.
     */
    private String formatStartDate() {
        return StringHelper.format(StringDecoder.decode(new byte[] {}),
                                   new Object[] { getStartTime().Clone() });
    }

    /**
     * True only when no exclusion rule, explicit date, excluded date or extra date exists, so rule
     * output alone decides the result and an early stop is allowed.
     */
    private boolean isSingleOccurrence() {
        return ((getExRules() == null || getExRules().size() == 0) &&
                (getRDates() == null || getRDates().size() == 0) &&
                (getExDates() == null || getExDates().size() == 0) && (extraDates == null || extraDates
                                                                                .size() == 0));
    }

    /**
     * Always sorts the passed collection in place, then copies only the first nNextOccurrences
     * into a new collection. Example: five dates with a cap of 2 return the two earliest.
     */
    private DateCollection limitOccurrences(DateCollection dates, int nNextOccurrences) {
        dates.sort();

        if (dates.size() <= nNextOccurrences) return dates;

        DateCollection limitedColl = new DateCollection();
        for (int i = 0; i < nNextOccurrences; i++) {
            limitedColl.addItem(dates.get_Item(i).Clone());
        }

        return limitedColl;
    }

    /**
     * These four fields stay null until their getters or the constructor create them.
     */
    private RecurrenceRuleCollection rRules;
    private RecurrenceRuleCollection exRules;
    private DateCollection rDates;
    private DateCollection exDates;

    /**
     * Filled only by the constructor, from start blocks whose start and end values differ; no
     * public accessor exposes it.
     */
    private DateCollection extraDates;

    // *** EQUALITY *********************************************************

    public boolean equals(CalendarRecurrence other) {
        // Compares the four collections with ObjectHelper.referenceOrEquals, then the start and
        // end times.
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        return ObjectHelper.referenceOrEquals(other.getRDates(),
                                                    this.getRDates()) &&
                ObjectHelper.referenceOrEquals(other.getExDates(),
                                               this.getExDates()) &&
                ObjectHelper.referenceOrEquals(other.getRRules(),
                                               this.getRRules()) &&
                ObjectHelper.referenceOrEquals(other.getExRules(),
                                               this.getExRules()) &&
                other.getStartTime().equals(this.getStartTime().Clone()) &&
                other.getEndTime().equals(this.getEndTime().Clone());
    }

    @Override
    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        // The exact runtime type must match, so an instance of a subclass is never equal to a
        // plain CalendarRecurrence.
        if (ObjectHelper.getType(other) != com.aspose.email.internal.types.Class.of(CalendarRecurrence.class)) {
            return false;
        }
        return equals((CalendarRecurrence) other);
    }

    /**
     * Combines the same six parts that equals compares, multiplying by 397 before each XOR so that
     * the order of the parts affects the result.
     */
    @Override
    public int hashCode() {
        int result = getRDates().hashCode();
        result = (result * 397) ^ getExDates().hashCode();
        result = (result * 397) ^ getRRules().hashCode();
        result = (result * 397) ^ getExRules().hashCode();
        result = (result * 397) ^ getStartTime().hashCode();
        result = (result * 397) ^ getEndTime().hashCode();
        return result;
    }

    /**
     * Delegates to ObjectHelper.referenceOrEquals, so two null operands are handled there rather
     * than by an instance call.
     */
    public static boolean op_Equality(CalendarRecurrence left,
                                      CalendarRecurrence right) {
        return ObjectHelper.referenceOrEquals(left, right);
    }

    /**
     * Defined as the exact negation of op_Equality.
     */
    public static boolean op_Inequality(CalendarRecurrence left,
                                        CalendarRecurrence right) {
        return !ObjectHelper.referenceOrEquals(left, right);
    }
}
