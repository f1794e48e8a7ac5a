/*
 * Holds a recurrence rule: a frequency, an interval, an end condition (a count or an until date)
 * and lists of BY-part numbers. It parses the rule from a "name:key=value;..." string, writes it
 * back as text or as readable prose, and expands it into concrete dates. getOccurrences checks the
 * BY-part combination, seeds candidates, aligns the range start to the interval, then runs one
 * generate* loop per frequency. Each loop expands a period through the expand* chain (year parts,
 * month day or weekday, hour, minute, second) and hands the dates to mergeSetPos, which filters
 * them by position and end condition. The fields startTime, rangeStart and rangeEnd are set by
 * getOccurrences and read by isBeyondEnd, isInRange, addCandidate and alignToInterval, so the
 * generators only work after that call has filled them. A second group of members keeps a value,
 * source, version, limit and several lists, parsed by the String constructor from ';' and '='
 * tokens and written back by toString.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.Culture;
import com.aspose.email.internal.lang.IntFormatter;
import com.aspose.email.internal.lang.IntParser;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Weekday;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;
import java.util.Iterator;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.collections.generic.Dictionary;

/// 
/// Recurrence rule (RRULE): parsing, formatting and generation of occurrences.
/// 
public class RecurrenceRule
{
	/// Creates an empty rule; parse fills it.
	RecurrenceRule()
	{
	}

	/// 
	/// Builds a user-friendly string representation of the rule.
	/// 
	public final String getFriendlyText()
	{
		// Rebuilt on every call from the current frequency, interval, BY-parts and end type, so
		// the text always follows later setter changes; nothing is cached.
		return buildFriendlyText();
	}

	/// 
	/// Gets a value specifying the day on which the week begins. The default is 1.
	/// 
	public final int getWeekStart()
	{
		return weekStart;
	}

	/**
	 * The value is stored unchecked; weekdayCode accepts only 0 to 6, so any other value makes
	 * toRuleString throw once it is formatted.
	 */
	public final void setWeekStart(int value)
	{
		weekStart = value;
	}

	/**
	 * Default 1 matches parseWeekStart's result for a missing code, and weekStartToString leaves
	 * the part out when it equals 1, so a default rule round-trips without it.
	 */
	private int weekStart = 1;
	/// 
	/// Gets a value specifying
	/// the granularity of the recurrence pattern (for example, daily, monthly, or yearly).
	/// 
	public final int getFrequency()
	{
		return frequency;
	}

	public final void setFrequency(int value)
	{
		this.frequency = value;
	}

	/**
	 * Default 4 routes getOccurrences to generateDaily and makes matchesFrequency skip the hour,
	 * minute and second checks.
	 */
	private int frequency = 4;
	/// 
	/// Gets a value specifying the until date and time for a recurring item pattern.
	/// 
	public final Date getUntil()
	{
		// With no until ever set, the value converted here is DateTime.MaxValue, not null.
		return DateTime.toJava(getUntilDateTime());
	}

	/// 
	/// Gets a value specifying the until date and time for a recurring item pattern.
	/// 
	DateTime getUntilDateTime()
	{
		return until;
	}

	public final void setUntil(Date value)
	{
		setUntilDateTime(DateTime.fromJava(value));
	}

	/**
	 * The value is copied into the existing until instance, and the end type switches to 1 so
	 * isBeyondEnd compares against it; a count set earlier keeps its number but no longer ends the
	 * series.
	 */
	void setUntilDateTime(DateTime value)
	{
		value.CloneTo(until);
		setEndType(1);
	}

	/**
	 * MaxValue stands for "no until"; formatUntil and isBeyondEnd only read it when the end type
	 * is 1.
	 */
	private DateTime until = DateTime.MaxValue.Clone();

	/// 
	/// Gets a value specifying the number of occurrences; setting it makes the rule end after that count.
	/// 
	public final int getCount()
	{
		return count;
	}

	/**
	 * Only positive counts are accepted; a valid count also switches the end type to 2, so the
	 * last of setCount and setUntil called decides how the series ends.
	 */
	public final void setCount(int value)
	{
		if (value > 0)
		{
			count = value;
			setEndType(2);
		}
		else
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}
	}

	/**
	 * Zero until setCount runs; getOccurrences uses a non-zero count to decide whether to run the
	 * extra pass over the whole series.
	 */
	private int count;
	/// 
	/// Gets the number of frequency units between recurring items.
	/// 
	public final int getInterval()
	{
		return interval;
	}

	/**
	 * Zero and negative intervals throw; the interval is later used as a divisor in
	 * alignToInterval, so it can never be zero.
	 */
	public final void setInterval(int value)
	{
		if (value > 0)
		{
			this.interval = value;
		}
		else
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}
	}

	private int interval = 1;
	/// 
	/// Gets a value specifying when a recurring item ends.
	/// 
	public final int getEndType()
	{
		return endType;
	}

	/**
	 * No range check: isBeyondEnd treats 0 as no end (only the range end stops generation), 1 as
	 * an until date and 2 as a count, and formatting reads the same three values.
	 */
	public final void setEndType(int value)
	{
		this.endType = value;
	}

	private int endType;
	/// 
	/// BYSECOND Specifies an array specifying the seconds within the minute.
	/// 
	public final ByNumberCollection getBySecond()
	{
		// Each BY-part collection is created on first access, so the getters never return null and
		// size zero means the part is absent; equals, hashCode and the formatters call the getters
		// and so create every collection.
		if (bySecond == null)
			bySecond = new ByNumberCollection(0, 59, false);
		return bySecond;
	}

	private ByNumberCollection bySecond;

	/// 
	/// BYMINUTE Specifies an array representing the minutes within the hour.
	/// 
	public final ByNumberCollection getByMinute()
	{
		if (byMinute == null)
			byMinute = new ByNumberCollection(0, 59, false);
		return byMinute;
	}

	private ByNumberCollection byMinute;

	/// 
	/// BYHOUR Specifies an array representing the hours of the day.
	/// 
	public final ByNumberCollection getByHour()
	{
		if (byHour == null)
			byHour = new ByNumberCollection(0, 23, false);
		return byHour;
	}

	private ByNumberCollection byHour;

	/// 
	/// BYMONTH Specifies an array representing the months of the year. Allowable values are 1 to 12.
	/// 
	public final ByNumberCollection getByMonth()
	{
		if (byMonth == null)
			byMonth = new ByNumberCollection(1, 12, false);
		return byMonth;
	}

	private ByNumberCollection byMonth;

	/// 
	/// BYDAY Specifies an array representing the days of the week.
	/// 
	public final ByDayCollection getByDay()
	{
		if (byDay == null)
			byDay = new ByDayCollection();
		return byDay;
	}

	private ByDayCollection byDay;

	/// 
	/// BYSETPOS Specifies an array that filters the set
	///  of instances returned when the rule or operation also includes specifications like
	///  BYMONTH, BYWEEKNO, and BYDAY. Valid values for this rule are 1 to 366
	///  and -1 to -366.
	/// 
	public final ByNumberCollection getBySetPos()
	{
		if (bySetPos == null)
			bySetPos = new ByNumberCollection(1, 366, true);
		return bySetPos;
	}

	private ByNumberCollection bySetPos;

	/// 
	/// BYMONTHDAY Specifies an array representing the days of the month.
	/// 
	public final ByNumberCollection getByMonthDay()
	{
		if (byMonthDay == null)
			byMonthDay = new ByNumberCollection(1, 31, true);
		return byMonthDay;
	}

	private ByNumberCollection byMonthDay;

	/// 
	/// BYYEARDAY Specifies an array representing the nth occurrence of the day within the year.
	/// Valid values are 1 to 366 and -1 to -366.
	/// 
	public final ByNumberCollection getByYearDay()
	{
		if (byYearDay == null)
			byYearDay = new ByNumberCollection(1, 366, true);
		return byYearDay;
	}

	private ByNumberCollection byYearDay;

	/// 
	/// BYWEEKNO Specifies an array for the ordinal week
	///  of the year. Valid values are 1 to 53 and -1 to -53.
	/// 
	public final ByNumberCollection getByWeekNo()
	{
		if (byWeekNo == null)
			byWeekNo = new ByNumberCollection(1, 53, true);
		return byWeekNo;
	}

	private ByNumberCollection byWeekNo;

	/// 
	/// Generates the occurrences of the rule that fall inside a range.
	/// <param name="start">start of the series</param>
	/// <param name="from">start of the range</param>
	/// <param name="to">end of the range</param>
	/// <param name="maxOccurrences"></param>
	/// @return 
	final DateCollection getOccurrences(DateTime start, DateTime from, DateTime to, int maxOccurrences)
	{
		// Week numbers are accepted only with frequency 7, the yearly generator, because only
		// expandByYearParts expands them.
		if (getByWeekNo().size() > 0 && getFrequency() != 7)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}

		// A position filter needs some other BY-part to build the set it picks from; a rule with
		// only BYSETPOS throws before any date is made.
		if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}

		// An ordinal weekday (non-zero nth) is allowed only for frequencies 6 and 7, the only ones
		// where matchesByDay computes ordinals within the month or year.
		if (getFrequency() != 7 && getFrequency() != 6)
		{
			for (ByDay bd : getByDay())
			{
				if (bd.getNthOccurrence() != 0)
				{
					throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
				}
			}
		}

		// The three shared fields are filled before any generator runs, because isBeyondEnd,
		// isInRange, addCandidate and alignToInterval all read them.
		start.CloneTo(startTime);
		from.CloneTo(rangeStart);
		to.CloneTo(rangeEnd);
		DateCollection candidateOccurrences = new DateCollection();

		// Seeds are made only if the start itself is not past the end: not past rangeEnd, not
		// after the until date, and not at a zero count.
		if (!isBeyondEnd(startTime.Clone(), candidateOccurrences.size()))
		{
			// Seed candidates are generated from midnight of the start day
			start.getDate().CloneTo(startTime);
			try
			{
				//Generate initial candidate occurrences
				DateTime shortRangeStart = (DateTime.op_GreaterThan(from, start) ? from : start).Clone();

				//Occurrences inside one frequency interval, must start at the correct time
				if ((getFrequency() == 5 || getFrequency() == 6) && getByDay().size() > 0)
				{
					DateCollection seedCandidates = new DateCollection();
					// A maxOccurrences of 1 lets the generator loop while the list holds at most
					// one date, so the first week or month is expanded fully, and a second one as
					// well if the first gave only one date.
					if (getFrequency() == 5)
					{
						DateCollection[] ref1 = new DateCollection[1];
						ref1[0] = seedCandidates;
						generateWeekly(ref1, start.Clone(), 1);
						seedCandidates = ref1[0];
					}else
					{
						DateCollection[] ref2 = new DateCollection[1];
						ref2[0] = seedCandidates;
						generateMonthly(ref2, start.Clone(), 1);
						seedCandidates = ref2[0];
					}

					for (DateTime i : seedCandidates)
					{
						if (DateTime.op_LessThanOrEqual(shortRangeStart, i))
						{
							candidateOccurrences.addItem(i.Clone());
						}
					}
				}else if (getFrequency() == 7 && getByMonthDay().size() > 0)
				{
					DateCollection seedCandidates = new DateCollection();
					DateCollection[] ref3 = new DateCollection[1];
					ref3[0] = seedCandidates;
					generateYearly(ref3, start.Clone(), 1);
					seedCandidates = ref3[0];
					for (DateTime i : seedCandidates)
					{
						if (DateTime.op_LessThanOrEqual(shortRangeStart, i))
						{
							candidateOccurrences.addItem(i.Clone());
						}
					}
				}else
				{
					// For all other rules the start is seeded as it is, without BY-part checks;
					// only the final range filter can remove it.
					candidateOccurrences.addItem(start.Clone());
				}
			}
			finally
			{
				// Restored in finally because startTime was moved to midnight for the seed pass,
				// and the alignment and candidate checks below need the real start, even if a seed
				// generator throws.
				start.CloneTo(startTime);
			}
		}

		//Align start to the specified interval, counted from the start date, not rangeStart
		DateTime adjustedStart = (DateTime.op_GreaterThan(startTime, rangeStart) ? startTime : rangeStart).Clone();
		// Alignment is needed for intervals above 1 and for frequencies above 4 (weekly, monthly,
		// yearly). With interval 1 at daily or finer frequency, only the time of day is reset: a
		// start at 09:30 and a range starting at 14:00 give 09:30 of the range's first day, and
		// the range filter later drops it if it falls before the range start.
		if (getInterval() > 1 || getFrequency() > 4)
		{
			alignToInterval(adjustedStart.Clone()).CloneTo(adjustedStart);
		}
		else if (TimeSpan.op_Inequality(startTime.getTimeOfDay(), adjustedStart.getTimeOfDay()))
		{
			adjustedStart.getDate().add(start.getTimeOfDay().Clone()).CloneTo(adjustedStart);
		}

		//With a count, generate from the start so that the count covers the whole series
		if (getCount() != 0)
		{
			// The count pass runs from the true start with the count as its limit, so isBeyondEnd
			// can stop at the right occurrence; the main pass below then adds to the same list,
			// and duplicates are rejected by containsItem.
			switch (getFrequency())
			{
				case 1:
				{
					DateCollection[] ref4 = new DateCollection[1];
					ref4[0] = candidateOccurrences;
					generateSecondly(ref4, startTime.Clone(), getCount());
					candidateOccurrences = ref4[0];
					break;
				}
				case 2:
				{
					DateCollection[] ref5 = new DateCollection[1];
					ref5[0] = candidateOccurrences;
					generateMinutely(ref5, startTime.Clone(), getCount());
					candidateOccurrences = ref5[0];
					break;
				}
				case 3:
				{
					DateCollection[] ref6 = new DateCollection[1];
					ref6[0] = candidateOccurrences;
					generateHourly(ref6, startTime.Clone(), getCount());
					candidateOccurrences = ref6[0];
					break;
				}
				case 4:
				{
					DateCollection[] ref7 = new DateCollection[1];
					ref7[0] = candidateOccurrences;
					generateDaily(ref7, startTime.Clone(), getCount());
					candidateOccurrences = ref7[0];
					break;
				}
				case 5:
				{
					DateCollection[] ref8 = new DateCollection[1];
					ref8[0] = candidateOccurrences;
					generateWeekly(ref8, startTime.Clone(), getCount());
					candidateOccurrences = ref8[0];
					break;
				}
				case 6:
				{
					DateCollection[] ref9 = new DateCollection[1];
					ref9[0] = candidateOccurrences;
					generateMonthly(ref9, startTime.Clone(), getCount());
					candidateOccurrences = ref9[0];
					break;
				}
				case 7:
				{
					DateCollection[] ref10 = new DateCollection[1];
					ref10[0] = candidateOccurrences;
					generateYearly(ref10, startTime.Clone(), getCount());
					candidateOccurrences = ref10[0];
					break;
				}
				default:
					break;
			}

			// If the last counted date falls before the range, the series ends before the range: a
			// daily count of 3 starting on day 1 with a range from day 10 ends on day 3, so the
			// result is empty.
			if (candidateOccurrences.size() > 0 && DateTime.op_LessThan(candidateOccurrences.get_Item(candidateOccurrences.size() - 1), rangeStart))
			{
				return new DateCollection();
			}
		}

		//Generate the actual collection of recurrences
		switch (getFrequency())
		{
			case 1:
			{
				DateCollection[] ref11 = new DateCollection[1];
				ref11[0] = candidateOccurrences;
				generateSecondly(ref11, adjustedStart.Clone(), maxOccurrences);
				candidateOccurrences = ref11[0];
				break;
			}
			case 2:
			{
				DateCollection[] ref12 = new DateCollection[1];
				ref12[0] = candidateOccurrences;
				generateMinutely(ref12, adjustedStart.Clone(), maxOccurrences);
				candidateOccurrences = ref12[0];
				break;
			}
			case 3:
			{
				DateCollection[] ref13 = new DateCollection[1];
				ref13[0] = candidateOccurrences;
				generateHourly(ref13, adjustedStart.Clone(), maxOccurrences);
				candidateOccurrences = ref13[0];
				break;
			}
			case 4:
			{
				DateCollection[] ref14 = new DateCollection[1];
				ref14[0] = candidateOccurrences;
				generateDaily(ref14, adjustedStart.Clone(), maxOccurrences);
				candidateOccurrences = ref14[0];
				break;
			}
			case 5:
			{
				DateCollection[] ref15 = new DateCollection[1];
				ref15[0] = candidateOccurrences;
				generateWeekly(ref15, adjustedStart.Clone(), maxOccurrences);
				candidateOccurrences = ref15[0];
				break;
			}
			case 6:
			{
				DateCollection[] ref16 = new DateCollection[1];
				ref16[0] = candidateOccurrences;
				generateMonthly(ref16, adjustedStart.Clone(), maxOccurrences);
				candidateOccurrences = ref16[0];
				break;
			}
			case 7:
			{
				DateCollection[] ref17 = new DateCollection[1];
				ref17[0] = candidateOccurrences;
				generateYearly(ref17, adjustedStart.Clone(), maxOccurrences);
				candidateOccurrences = ref17[0];
				break;
			}
			default:
				break;
		}

		//Get rid of any out-of-range candidates
		DateCollection outColl = new DateCollection();
		// Both ends of the range are inclusive; the sort is needed because seeds, the count pass
		// and the main pass append dates out of order.
		for (DateTime i : candidateOccurrences)
		{
			if (isInRange(i.Clone()))
			{
				outColl.addItem(i.Clone());
			}
		}
		outColl.sort();

		return outColl;
	}

	
	/// <returns></returns>
	final String toRuleString()
	{
		// Parts are formatted in a fixed order; each helper returns an empty string when its part
		// is absent (default week start, no count or until, interval 1, empty list), so only
		// present parts appear.
		String result = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{frequencyToString(), weekStartToString(), countToString(), formatUntil(), formatInterval(), formatByPart(getByMonth(), StringDecoder.decode(new byte[]{})), formatByPart(getByWeekNo(), StringDecoder.decode(new byte[]{})), formatByPart(getByYearDay(), StringDecoder.decode(new byte[]{})), formatByPart(getByMonthDay(), StringDecoder.decode(new byte[]{})), formatByDay(), formatByPart(getByHour(), StringDecoder.decode(new byte[]{})), formatByPart(getByMinute(), StringDecoder.decode(new byte[]{})), formatByPart(getBySecond(), StringDecoder.decode(new byte[]{})), formatByPart(getBySetPos(), StringDecoder.decode(new byte[]{}))});
		return result;
	}

	/// 
	/// Parses a recurrence rule string and returns a RecurrenceRule.
	/// <param name="icalendarRule"></param>
	/// <returns></returns>
	static RecurrenceRule parse(String icalendarRule)
	{
		// Null or empty input yields null rather than an empty rule, so callers must check the
		// result before use.
		if (StringHelper.isNullOrEmpty(icalendarRule))
		{
			return null;
		}
		RecurrenceRule result = new RecurrenceRule();
		result.parseRule(icalendarRule);
		return result;
	}

	/// 
	/// Converts the frequency value to its rule string representation.
	/// <returns></returns>
	private String frequencyToString()
	{
		// Only frequencies 1 to 7 have a text form; any other value set through setFrequency
		// throws here.
		switch (getFrequency())
		{
			case 1:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 4:
				return StringDecoder.decode(new byte[]{});
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			default:
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}

	private String weekStartToString()
	{
		return getWeekStart() == 1 ? "" : StringHelper.concat(new String[] {StringDecoder.decode(new byte[]{}), weekdayCode(getWeekStart()) });
	}

	private String countToString()
	{
		// The count is written only when the end type is 2, so a count left over after setUntil is
		// not written.
		return getEndType() == 2 ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(getCount())}) : "";
	}

	private String formatUntil()
	{
		// The until part is written only when the end type is 1.
		return getEndType() == 1 ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), getUntilDateTime().Clone()}) : "";
	}

	private String formatInterval()
	{
		return getInterval() != 1 ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(getInterval())}) : "";
	}

	// Concatenates a list of integers into a string.

	private String formatByPart(ByNumberCollection list, String ruleString)
	{
		// The part name gets a ';' before it and a '=' after it, and each value is followed by a
		// comma except the last (i + 1 == size), so the values 1 and 15 come out with a single
		// comma between them.
		String result;
		if (list.size() > 0)
		{
			result = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{";", ruleString, "="});
			for (int i = 0;i < list.size();i++)
			{
				result = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{result, IntFormatter.format(list.get_Item(i).intValue()), i + 1 == list.size() ? "" : ","});
			}
		}else
		{
			result = "";
		}
		return result;
	}

	private String formatByDay()
	{
		// A zero ordinal is left out, so a plain weekday is just its code; a non-zero ordinal such
		// as -1 is written in front of the code, and entries are separated by commas.
		String result = null;
		if (getByDay().size() > 0)
		{
			TextBuilder sb = new TextBuilder(StringDecoder.decode(new byte[]{}));
			for (int i = 0;i < getByDay().size();i++)
			{
				sb.append(StringHelper.concat(new String[] {getByDay().get_Item(i).getNthOccurrence() == 0 ? "" : IntFormatter.format(getByDay().get_Item(i).getNthOccurrence()), weekdayCode(getByDay().get_Item(i).getDayOfWeek()), i + 1 == getByDay().size() ? "" : ","}));
			}
			result = sb.toString();
		}else
		{
			result = "";
		}
		return result;
	}

	static String weekdayCode(int dw)
	{
		// Valid weekday numbers are 0 to 6, the same range parseWeekStart produces; any other
		// number throws.
		switch (dw)
		{
			case 0:
				return "";
			case 1:
				return "";
			case 2:
				return "";
			case 3:
				return "";
			case 4:
				return "";
			case 5:
				return "";
			case 6:
				return "";
			default:
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}

	/// 
	/// Reads the end condition from the rule parts: a count or an until date, but not both.
	/// <param name="headers"></param>
	/// <remarks></remarks>
	private void parseEndCondition(String[] headers)
	{
		// A count and an until date together are rejected; with neither present the end type
		// becomes 0 and only the requested range limits generation.
		String countStr = MailTextUtils.findHeaderValue(headers, StringDecoder.decode(new byte[]{}));
		String untilStr = MailTextUtils.findHeaderValue(headers, StringDecoder.decode(new byte[]{}));
		if (untilStr != null && countStr != null)
		{
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
		if (countStr != null)
		{
			// A non-numeric count fails inside IntParser, and zero or a negative count is rejected
			// by setCount.
			setCount(IntParser.parse(countStr));
			setEndType(2);
		}
		else if (untilStr != null)
		{
			// Until text is cleaned with a string replace before parseInternalDate reads it, and
			// setUntilDateTime copies the result into the until field.
			setUntilDateTime(MailTextUtils.parseInternalDate(StringHelper.replace(untilStr, "", "")).Clone());
			setEndType(1);
		}else
		{
			setEndType(0);
		}
	}

	private int parseFrequency(String[] parts)
	{
		// keywordMap positions 0 to 6 map to frequencies 1 to 7; any other value, including an
		// unknown word, throws an exception that quotes the value.
		String frequencyStr = MailTextUtils.findHeaderValue(parts, StringDecoder.decode(new byte[]{}));

		switch (keywordMap.indexOf(frequencyStr))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), frequencyStr, "'"}));
		}
	}

	private int parseWeekStart(String dayCode)
	{
		// Also parses the two-letter day code of BYDAY items; a missing WKST gives 1, keywordMap
		// positions 7 to 13 give 0 to 6, and anything else throws.
		if (StringHelper.isNullOrEmpty(dayCode))
		{
			return 1;
		}

		switch (keywordMap.indexOf(dayCode))
		{
			case 7:
				return 0;
			case 8:
				return 1;
			case 9:
				return 2;
			case 10:
				return 3;
			case 11:
				return 4;
			case 12:
				return 5;
			case 13:
				return 6;
			default:
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), dayCode, "'"}));
		}
	}

	/// 
	/// Parses keys and values into this rule: this is a quick pass to decompose everything that can be decomposed without needing the start and end dates.
	/// <param name="value"></param>
	private void parseRule(String value)
	{
		// splitRule checks every part before any field is set, so an unknown key or a malformed
		// pair fails before the end condition or frequency is parsed.
		String[] parts = splitRule(value);

		//Parse end type: there can be only one of a count and an until date
		parseEndCondition(parts);
		setFrequency(parseFrequency(parts));

		String interval = MailTextUtils.findHeaderValue(parts, StringDecoder.decode(new byte[]{}));
		// A missing interval means 1; a present one must parse as an integer, and setInterval
		// rejects values below 1.
		setInterval(interval == null ? 1 : IntParser.parse(interval));
		setWeekStart(parseWeekStart(MailTextUtils.findHeaderValue(parts, StringDecoder.decode(new byte[]{}))));

		// One call per BY-part name; parts that are absent return at once, and values are added in
		// the order they appear, which the formatters later keep.
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
		parseByPart(parts, StringDecoder.decode(new byte[]{}));
	}

	/**
	 * The list of accepted keys; validatePart rejects any part whose key is not in it, with an
	 * exception that quotes the key.
	 */
	private static final List<String> validKeys = new List<String>(Array.toGenericList(new String[] {}));

	private String[] splitRule(String value)
	{
		// The text must contain exactly one colon with non-blank text after it; a second colon
		// makes the split give more than two pieces and throws. Text before the colon is not used.
		if (StringHelper.indexOf(value, ":") <= -1)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}
		String[] colonParts = StringHelper.split(value, ':');
		if (colonParts.length != 2 || "".equals(StringHelper.trim(colonParts[1])))
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}

		String[] parts = StringHelper.split(colonParts[1], ';');

		for (String part : parts)
		{
			validatePart(part);
		}
		return parts;
	}

	private static void validatePart(String part)
	{
		// Each part must split on '=' into exactly a key and a non-empty value, and the key must
		// be known, so a value containing another '=' is rejected.
		String[] keyValue = StringHelper.split(part, '=');
		if (keyValue.length != 2)
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}

		if ("".equals(keyValue[1]))
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
		}

		if (!RecurrenceRule.validKeys.containsItem(keyValue[0]))
		{
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), StringHelper.split(part, '=')[0], "'"}));
		}
	}

	private void parseByPart(String[] parts, String ruleString)
	{
		// Items are split on commas. For the weekday part the last two characters are the day code
		// and the rest is the ordinal, so an item with "2" before the code gives ordinal 2 and a
		// bare code gives 0; every other part parses the whole item.
		String value = MailTextUtils.findHeaderValue(parts, ruleString);
		if (value == null)
		{
			return;
		}

		String[] items = StringHelper.split(value, ',');

		int intValue;
		for (String item : items)
		{
			try
			{
				if (!StringDecoder.decode(new byte[]{}).equals(ruleString))
				{
					intValue = IntParser.parse(item);
				}
				else
				{
					// Weekday entries keep only the ordinal in front of the two-letter day code
					intValue = IntParser.parse("".equals(StringHelper.remove(item, item.length() - 2, 2)) ? "0" : StringHelper.remove(item, item.length() - 2, 2));
				}
			}catch (FormatException e)
			{
				// A non-numeric item is reported with the whole part and its value, not just the
				// bad item.
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), ruleString, "=", value, "'"}));
			}
			// The item text is prepared before adding, so a range error from a collection's add
			// can be rethrown with the part name and the item that caused it.
			String intro =  StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), ruleString, StringDecoder.decode(new byte[]{}), item, "'"});
			try
			{
				// keywordMap positions 14 to 22 select the BY-part collection; reordering the
				// keyword list would send values to the wrong collection.
				switch (keywordMap.indexOf(ruleString))
				{
					case 14:
						getBySecond().add(intValue);
						break;
					case 15:
						getByMinute().add(intValue);
						break;
					case 16:
						getByHour().add(intValue);
						break;
					case 17:
						getByMonth().add(intValue);
						break;
					case 18:
						getBySetPos().add(intValue);
						break;
					case 19:
						getByMonthDay().add(intValue);
						break;
					case 20:
						getByYearDay().add(intValue);
						break;
					case 21:
						getByWeekNo().add(intValue);
						break;
					case 22:
						// The day code is read with parseWeekStart, so BYDAY accepts exactly the
						// same seven codes as WKST.
						getByDay().add(new ByDay(intValue, parseWeekStart(StringHelper.substring(item, item.length() - 2))));
						break;
					default:
						break;
				}
			}
			catch (RuntimeException ex)
			{
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ex.getMessage(), intro}));
			}
		}
	}

	/// 
	/// Adds a candidate to the list of candidate occurrences if is valid based on ALL rules (e.g daily with byday=2,4).
	/// This is for when a candidate must be valid or it will be lost forever.
	/// <param name="collection"></param>
	/// <param name="d"></param>
	private void addCandidate(DateCollection[] collection, DateTime d)
	{
		// With BYSETPOS, only the BY-part match and duplicates are checked here; the start, end
		// and range checks wait for mergeSetPos, which must see the whole period before picking
		// positions. Without it, a date must not be before the start, must not be past the end for
		// the current count, and must match every part.
		if (getBySetPos().size() > 0)
		{
			if (matchesAll(d.Clone()) && !collection[0].containsItem(d.Clone()))
			{
				collection[0].addItem(d.Clone());
			}
		}else
		{
			if (DateTime.op_GreaterThanOrEqual(d, this.startTime) && !this.isBeyondEnd(d.Clone(), collection[0].size()) && this.matchesAll(d.Clone()) && !collection[0].containsItem(d.Clone()))
			{
				collection[0].addItem(d.Clone());
			}
		}
	}

	private void addCandidateIfValid(DateCollection[] collection, DateTime d)
	{
		// Skips the end check when BYSETPOS is set for the same reason as addCandidate, and checks
		// only the parts that matchesFrequency picks for the current frequency.
		if (!this.isBeyondEnd(d.Clone(), collection[0].size()) || getBySetPos().size() > 0)
		{
			if (this.matchesFrequency(d.Clone()) && !collection[0].containsItem(d.Clone()))
			{
				collection[0].addItem(d.Clone());
			}
		}
	}

	private boolean matchesFrequency(DateTime d)
	{
		// Each frequency checks only the parts at or above its own level; finer parts such as hour
		// for a daily rule are produced by expansion instead. Yearly checks only the week number,
		// and secondly checks everything.
		switch (getFrequency())
		{
			case 1:
				return matchesAll(d.Clone());
			case 2:
				return matchesByMonth(d.Clone()) && matchesByWeekNo(d.Clone()) && matchesByYearDay(d.Clone()) && matchesByMonthDay(d.Clone()) && matchesByDay(d.Clone()) && matchesByHour(d.Clone()) && matchesByMinute(d.Clone());
			case 3:
				return matchesByMonth(d.Clone()) && matchesByWeekNo(d.Clone()) && matchesByYearDay(d.Clone()) && matchesByMonthDay(d.Clone()) && matchesByDay(d.Clone()) && matchesByHour(d.Clone());
			case 4:
				return matchesByMonth(d.Clone()) && matchesByWeekNo(d.Clone()) && matchesByYearDay(d.Clone()) && matchesByMonthDay(d.Clone()) && matchesByDay(d.Clone());
			case 5:
				return matchesByMonth(d.Clone()) && matchesByWeekNo(d.Clone()) && matchesByYearDay(d.Clone()) && matchesByMonthDay(d.Clone());
			case 6:
				return matchesByMonth(d.Clone()) && matchesByWeekNo(d.Clone()) && matchesByYearDay(d.Clone());
			case 7:
				return matchesByWeekNo(d.Clone());
			default:
				return this.matchesAll(d.Clone());
		}
	}

	/// 
	/// Aligns a date to the rule's interval, counted from the start of the series.
	/// <param name="lastOccurrence"></param>
	/// <returns></returns>
	private DateTime alignToInterval(DateTime lastOccurrence)
	{
		// Counts whole units from startTime to lastOccurrence, rounds down to a multiple of the
		// interval and adds that to startTime. For a daily interval of 3 and a gap of 7 days, 7
		// becomes 6, so the result is six days after the start.
		int interim, intervals;
		switch (getFrequency())
		{
			case 1:
				interim = (int) lastOccurrence.subtract(this.startTime.Clone()).getTotalSeconds();
				intervals = interim / getInterval() * getInterval();
				return intervals == 0 ? this.startTime : this.startTime.addSeconds(intervals);
			case 2:
				interim = (int) lastOccurrence.subtract(this.startTime.Clone()).getTotalMinutes();
				intervals = interim / getInterval() * getInterval();
				return intervals == 0 ? this.startTime : this.startTime.addMinutes(intervals);
			case 3:
				interim = (int) lastOccurrence.subtract(this.startTime.Clone()).getTotalHours();
				intervals = interim / getInterval() * getInterval();
				return intervals == 0 ? this.startTime : this.startTime.addHours(intervals);
			case 4:
				interim = lastOccurrence.subtract(this.startTime.Clone()).getDays();
				intervals = interim / getInterval() * getInterval();
				return intervals == 0 ? this.startTime : this.startTime.addDays(intervals);
			case 5:
			{
				Calendar calendar = Culture.getCurrentCulture().getCalendar();
				// Whole days are cast to int and then divided by 7, so a gap of 20 days counts as
				// 2 weeks.
				interim = Operators.castToInt32(Double.valueOf(lastOccurrence.subtract(this.startTime.Clone()).getTotalDays()), 14) / 7;
				intervals = interim / getInterval() * getInterval();
				return intervals == 0 ? this.startTime : calendar.addWeeks(this.startTime.Clone(), intervals);
			}
			case 6:
				// Months are counted from year and month numbers alone, so a gap of 14 calendar
				// months gives 14 whatever the days of the month are.
				interim = (lastOccurrence.getYear() - this.startTime.getYear()) * 12 + lastOccurrence.getMonth() - this.startTime.getMonth();
				intervals = interim / getInterval() * getInterval();
				// Step back to a month that has the start day, so the month-skip loop can find it again
				while (intervals > 0 && this.startTime.addMonths(intervals).getDay() != this.startTime.getDay())
				{
					intervals -= getInterval();
				}
				return intervals == 0 ? this.startTime : this.startTime.addMonths(intervals);
			case 7:
				interim = lastOccurrence.getYear() - this.startTime.getYear();
				intervals = interim / getInterval() * getInterval();
				return intervals == 0 ? this.startTime : this.startTime.addYears(intervals);
			default:
				return this.startTime;
		}
	}

	private void generateSecondly(DateCollection[] collection, DateTime lastOccurrence, int maxOccurrences)
	{
		// No expansion at this level: each tick goes straight to addCandidate, which checks every
		// BY-part.
		while (!isBeyondEnd(lastOccurrence.Clone(), collection[0].size()) && collection[0].size() <= maxOccurrences)
		{
			addCandidate(collection, lastOccurrence.Clone());
			lastOccurrence.addSeconds(getInterval()).CloneTo(lastOccurrence);
		}
	}

	private void generateMinutely(DateCollection[] collection, DateTime lastOccurrence, int maxOccurrences)
	{
		// Except in the first period, the end test uses the period's own start (here the minute
		// with zero seconds), so a minute that begins before the end is still expanded even if
		// some of its seconds fall after it.
		while (!isBeyondEnd((DateTime.op_Inequality(startTime, lastOccurrence) ? new DateTime(lastOccurrence.getYear(), lastOccurrence.getMonth(), lastOccurrence.getDay(), lastOccurrence.getHour(), lastOccurrence.getMinute(), 0) : lastOccurrence).Clone(), collection[0].size()) && collection[0].size() <= maxOccurrences)
		{
			DateCollection expandedSecond = new DateCollection();
			DateCollection[] ref1 = new DateCollection[1];
			ref1[0] = expandedSecond;
			expandBySecond(ref1, lastOccurrence.Clone());
			mergeSetPos(collection, ref1);

			lastOccurrence.addMinutes(getInterval()).CloneTo(lastOccurrence);
		}
	}

	private void generateHourly(DateCollection[] collection, DateTime lastOccurrence, int maxOccurrences)
	{
		// Same pattern as the minutely loop, with the hour truncated to zero minutes and seconds
		// for the end test and minutes expanded below it.
		while (!isBeyondEnd((DateTime.op_Inequality(startTime, lastOccurrence) ? new DateTime(lastOccurrence.getYear(), lastOccurrence.getMonth(), lastOccurrence.getDay(), lastOccurrence.getHour(), 0, 0) : lastOccurrence).Clone(), collection[0].size()) && collection[0].size() <= maxOccurrences)
		{
			DateCollection expandedMinutes = new DateCollection();
			DateCollection[] ref1 = new DateCollection[1];
			ref1[0] = expandedMinutes;
			expandByMinute(ref1, lastOccurrence.Clone());
			mergeSetPos(collection, ref1);
			lastOccurrence.addHours(getInterval()).CloneTo(lastOccurrence);
		}
	}

	private void generateDaily(DateCollection[] collection, DateTime lastOccurrence, int maxOccurrences)
	{
		// The end test uses midnight of the day; the hours, minutes and seconds are added by
		// expandByHour.
		while (!isBeyondEnd((DateTime.op_Inequality(startTime, lastOccurrence) ? new DateTime(lastOccurrence.getYear(), lastOccurrence.getMonth(), lastOccurrence.getDay(), 0, 0, 0) : lastOccurrence).Clone(), collection[0].size()) && collection[0].size() <= maxOccurrences)
		{
			DateCollection expandedHours = new DateCollection();
			DateCollection[] ref1 = new DateCollection[1];
			ref1[0] = expandedHours;
			expandByHour(ref1, lastOccurrence.Clone());
			mergeSetPos(collection, ref1);
			lastOccurrence.addDays(getInterval()).CloneTo(lastOccurrence);
		}
	}

	private void generateWeekly(DateCollection[] collection, DateTime lastOccurrence, int maxOccurrences)
	{
		Calendar cal = Culture.getCurrentCulture().getCalendar();

		// The end test uses the start of the week for the configured week start, so a week that
		// begins before the end is still expanded by weekday.
		while (!isBeyondEnd((DateTime.op_Inequality(startTime, lastOccurrence) ? RecurrenceCalculator.startOfWeek(lastOccurrence.Clone(), getWeekStart()) : lastOccurrence).Clone(), collection[0].size()) && collection[0].size() <= maxOccurrences)
		{
			DateCollection expandedDay = new DateCollection();
			DateCollection[] ref1 = new DateCollection[1];
			ref1[0] = expandedDay;
			expandByDay(ref1, lastOccurrence.Clone());
			mergeSetPos(collection, ref1);

			cal.addWeeks(lastOccurrence.Clone(), getInterval()).CloneTo(lastOccurrence);
		}
	}

	private void generateMonthly(DateCollection[] collection, DateTime lastOccurrence, int maxOccurrences)
	{
		// The end test uses the first of the month; month days and weekdays come from
		// expandByMonthDayOrDay.
		while (!isBeyondEnd((DateTime.op_Inequality(startTime, lastOccurrence) ? new DateTime(lastOccurrence.getYear(), lastOccurrence.getMonth(), 1, 0, 0, 0) : lastOccurrence).Clone(), collection[0].size()) && collection[0].size() <= maxOccurrences)
		{
			DateCollection expandedMonthDayOrDay = new DateCollection();
			DateCollection[] ref1 = new DateCollection[1];
			ref1[0] = expandedMonthDayOrDay;
			expandByMonthDayOrDay(ref1, lastOccurrence.Clone());
			mergeSetPos(collection, ref1);

			// Without any day or time parts, skip months that lack the start day
			int adjustedCount = 0;
			// Example: a series starting on the 31st with interval 1 lands on the 30th of a 30-day
			// month, so adjustedCount grows to 1 and the next step lands two months ahead on a
			// 31st. With any day or time part present, the loop breaks at once and the step is
			// just the interval.
			while (lastOccurrence.addMonths(getInterval() + adjustedCount).getDay() != startTime.getDay())
			{

				if (getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 && getByMinute().size() == 0 && getBySecond().size() == 0)
				{
					adjustedCount += getInterval();
				}else
				{
					break;
				}
			}

			lastOccurrence.addMonths(getInterval() + adjustedCount).CloneTo(lastOccurrence);
		}
	}

	private void generateYearly(DateCollection[] collection, DateTime lastOccurrence, int maxOccurrences)
	{
		// The end test uses the first of the year; the year is then expanded by its month,
		// week-number, year-day and weekday parts.
		while (!isBeyondEnd((DateTime.op_Inequality(startTime, lastOccurrence) ? new DateTime(lastOccurrence.getYear(), 1, 1, 0, 0, 0) : lastOccurrence).Clone(), collection[0].size()) && collection[0].size() <= maxOccurrences)
		{
			DateCollection expandedYearParts = new DateCollection();
			DateCollection[] ref1 = new DateCollection[1];
			ref1[0] = expandedYearParts;
			expandByYearParts(ref1, lastOccurrence.Clone());
			mergeSetPos(collection, ref1);
			lastOccurrence.addYears(getInterval()).CloneTo(lastOccurrence);
		}
	}

	private boolean isBeyondEnd(DateTime start, int occurrencesFound)
	{
		// Reads as ((endType != 2 or found >= count) and (endType != 1 or start > until) and
		// endType != 0) or start > rangeEnd. So end type 0 stops only past the range, type 1 past
		// the until date, type 2 once the count is reached; with count 5 and 5 found it returns
		// true.
		return (getEndType() != 2 || occurrencesFound >= getCount()) && (getEndType() != 1 || !DateTime.op_LessThanOrEqual(start, getUntilDateTime())) && getEndType() != 0 || DateTime.op_GreaterThan(start, rangeEnd);
	}

	private boolean isInRange(DateTime when)
	{
		// Both ends are inclusive, so a date equal to rangeStart or rangeEnd is kept.
		boolean result = DateTime.op_GreaterThanOrEqual(when, rangeStart) && DateTime.op_LessThanOrEqual(when, rangeEnd);
		return result;
	}

	//If we have a byMonth, does this match?
	private boolean matchesByMonth(DateTime d)
	{
		// An absent part matches every date; the same holds for each matchesBy* method below.
		return getByMonth().size() <= 0 || getByMonth().containsItem(d.getMonth());
	}

	//If we have a byWeekNumber, does date match?
	private boolean matchesByWeekNo(DateTime d)
	{
		// A date matches by a positive week number or by a negative one counted from the end: in a
		// 52-week year, week 52 also matches -1, since 52 - 52 - 1 = -1.
		int weekOfYear = RecurrenceCalculator.countRemainingWeekdaysInYear(d.Clone(), getWeekStart());
		return getByWeekNo().size() <= 0 || getByWeekNo().containsItem(weekOfYear) || getByWeekNo().containsItem(weekOfYear - RecurrenceCalculator.weeksInYear(d.getYear(), getWeekStart()) - 1);
	}

	//If we have a byYearDay, does date match?
	private boolean matchesByYearDay(DateTime d)
	{
		// In a 365-day year, day 365 matches both 365 and -1 (365 - 365 - 1).
		Calendar cal = Culture.getCurrentCulture().getCalendar();

		//Search from both end of year
		return getByYearDay().size() <= 0 ||
			getByYearDay().containsItem(cal.getDayOfYear(d.Clone())) ||
			getByYearDay().containsItem(cal.getDayOfYear(d.Clone()) - cal.getDaysInYear(d.getYear()) - 1);
	}

	//If we have a byMonthDay, does date match?
	private boolean matchesByMonthDay(DateTime d)
	{
		Calendar cal = Culture.getCurrentCulture().getCalendar();

		// On day 30 of a 30-day month, both 30 and -1 (30 - 30 - 1) match.
		return getByMonthDay().size() <= 0 ||
			getByMonthDay().containsItem(d.getDay()) || getByMonthDay().containsItem(d.getDay() - cal.getDaysInMonth(d.getYear(), d.getMonth()) - 1);
	}

	//If we have any byDay or nthDay options is date one of them?
	private boolean matchesByDay(DateTime d)
	{
		// Ordinals are worked out only for frequencies 6 and 7; for other frequencies both stay 0,
		// so only plain weekdays can match, which the check in getOccurrences already requires.
		int nthRepeat = 0;
		int nthWeekday = 0;

		//Ord of year/month when using order like 2TU or -1WE
		if (getFrequency() == 6)
		{
			nthRepeat = RecurrenceCalculator.countWeeksInMonth(d.Clone());
			nthWeekday = RecurrenceCalculator.countDayOfWeekInMonth(d.Clone(), d.getDayOfWeek());
		}
		if (getFrequency() == 7)
		{
			nthRepeat = RecurrenceCalculator.countWeeksInYear(d.Clone());
			nthWeekday = RecurrenceCalculator.countDayOfWeekInYear(d.Clone(), d.getDayOfWeek());
		}

		// The lookup is a ByDay built from the week count and the date's weekday, together with
		// the weekday count.
		return getByDay().size() <= 0 || getByDay().containsOccurrence(new ByDay(nthRepeat, d.getDayOfWeek()), nthWeekday);
	}

	private boolean matchesByHour(DateTime d)
	{
		return getByHour().size() <= 0 || getByHour().containsItem(d.getHour());
	}

	private boolean matchesByMinute(DateTime d)
	{
		return getByMinute().size() <= 0 || getByMinute().containsItem(d.getMinute());
	}

	private boolean matchesBySecond(DateTime d)
	{
		return getBySecond().size() <= 0 || getBySecond().containsItem(d.getSecond());
	}

	private boolean matchesAll(DateTime d)
	{
		// Evaluated left to right and stops at the first part that fails.
		return this.matchesByMonth(d.Clone()) && this.matchesByWeekNo(d.Clone()) && this.matchesByYearDay(d.Clone()) && this.matchesByMonthDay(d.Clone()) && this.matchesByDay(d.Clone()) && this.matchesByHour(d.Clone()) && this.matchesByMinute(d.Clone()) && this.matchesBySecond(d.Clone());
	}

	/**
	 * The last level of the expand chain: with seconds listed, each second is built and fully
	 * checked by addCandidate; without them, the date gets only the frequency-level check of
	 * addCandidateIfValid.
	 */
	private void expandBySecond(DateCollection[] list, DateTime d)
	{
		if (getBySecond().size() > 0)
		{
			Iterator iterator = getBySecond().iterator();
			while (iterator.hasNext())
			{
				int sec = (Integer) iterator.next();
				this.addCandidate(list, new DateTime(d.getYear(), d.getMonth(), d.getDay(), d.getHour(), d.getMinute(), sec));
			}
		}else
		{
			this.addCandidateIfValid(list, d.Clone());
		}
	}

	/**
	 * Each listed minute replaces only the minute field; year to hour and the second come from d,
	 * and each result goes down to the second level.
	 */
	private void expandByMinute(DateCollection[] list, DateTime d)
	{
		if (getByMinute().size() > 0)
		{
			Iterator iterator = getByMinute().iterator();
			while (iterator.hasNext())
			{
				int minute = (Integer) iterator.next();
				this.expandBySecond(list, new DateTime(d.getYear(), d.getMonth(), d.getDay(), d.getHour(), minute, d.getSecond()));
			}
		}else
		{
			this.expandBySecond(list, d.Clone());
		}
	}

	/**
	 * Each listed hour replaces only the hour field and goes down to the minute level; without
	 * hours the date passes down unchanged.
	 */
	private void expandByHour(DateCollection[] list, DateTime d)
	{
		if (getByHour().size() > 0)
		{
			Iterator iterator = getByHour().iterator();
			while (iterator.hasNext())
			{
				int hour = (Integer) iterator.next();
				this.expandByMinute(list, new DateTime(d.getYear(), d.getMonth(), d.getDay(), hour, d.getMinute(), d.getSecond()));
			}
		}else
		{
			this.expandByMinute(list, d.Clone());
		}
	}

	/// <param name="d"></param>
	private void expandByDay(DateCollection[] list, DateTime d)
	{
		// Each requested weekday is reached by taking the difference of its offset and d's offset
		// from the week start, so the shift can go backward or forward but stays within d's week.
		if (getByDay().size() > 0)
		{
			// Move to each requested weekday within the same week
			for (ByDay bd : getByDay())
			{
				this.expandByHour(list, d.addDays(RecurrenceCalculator.daysBetweenWeekdays(bd.getDayOfWeek(), getWeekStart()) - RecurrenceCalculator.daysBetweenWeekdays(d.getDayOfWeek(), getWeekStart())).Clone());
			}
		}else
		{
			this.expandByHour(list, d.Clone());
		}
	}

	/**
	 * Month-day dates and, except for frequency 7, nth-weekday dates are gathered in one list and
	 * each is then expanded by hour into the caller's list. If neither produced a date, d itself
	 * is expanded. For yearly rules, weekday ordinals are handled earlier by expandByDayOfWeek.
	 */
	private void expandByMonthDayOrDay(DateCollection[] list, DateTime d)
	{
		// Expand by monthday
		DateCollection mnthDayResults = new DateCollection();
		DateCollection[] ref1 = new DateCollection[1];
		ref1[0] = mnthDayResults;
		expandByMonthDay(ref1, d.Clone());
		DateCollection nthDayResults = ref1[0];
		// Expand by day only for a month, but not for a year
		if (getFrequency() != 7)
		{
			ref1[0] = nthDayResults;
			expandByNthDay(ref1, d.Clone());
			nthDayResults = ref1[0];
		}
		if (nthDayResults.size() > 0)
		{
			for (DateTime occurrence : nthDayResults)
			{
				this.expandByHour(list, occurrence.Clone());
			}
		}else
		{
			this.expandByHour(list, d.Clone());
		}
	}

	private void expandByMonthDay(DateCollection[] list, DateTime d)
	{
		Calendar cal = Culture.getCurrentCulture().getCalendar();

		Iterator iterator = getByMonthDay().iterator();
		while (iterator.hasNext())
		{
			// Each listed day is resolved against the month length and skipped if it is still past
			// the end, so 31 is dropped in a 30-day month; the time fields of d are kept.
			int day = RecurrenceCalculator.resolveOccurrence(((Integer) iterator.next()).intValue(), cal.getDaysInMonth(d.getYear(), d.getMonth()));
			if (day <= cal.getDaysInMonth(d.getYear(), d.getMonth()))
			{
				d = new DateTime(d.getYear(), d.getMonth(), day, d.getHour(), d.getMinute(), d.getSecond());
				this.expandByHour(list, d.Clone());
			}
		}
	}

	private void expandByNthDay(DateCollection[] list, DateTime d)
	{
		for (ByDay bd : getByDay())
		{
			if (bd.getNthOccurrence() == 0)
			{
				// An ordinal of 0 means every such weekday in the month, so each one from the
				// first to the last is built and expanded.
				for (int i = 1; i <= RecurrenceCalculator.countDayOfWeekInMonth(d.Clone(), bd.getDayOfWeek()); i++)
				{
					RecurrenceCalculator.nthWeekdayOfMonth(d.Clone(), new ByDay(i, bd.getDayOfWeek())).CloneTo(d);
					this.expandByHour(list, d.Clone());
				}
			}else
			{
				RecurrenceCalculator.nthWeekdayOfMonth(d.Clone(), bd).CloneTo(d);
				this.expandByHour(list, d.Clone());
			}
		}
	}
	/// <summary>
	/// Expands a year by month, week number, day of year and day of week,
	/// then expands each result by month day or weekday.
	/// <summary>
	private void expandByYearParts(DateCollection[] list, DateTime d)
	{
		// All four year-level expansions add to one list; if none produced a date, the year's
		// start date goes straight to month-day or weekday expansion.
		DateCollection needExpanding = new DateCollection();
		DateCollection[] ref1 = new DateCollection[1];
		ref1[0] = needExpanding;
		expandByMonth(ref1, d.Clone());
		expandByWeekNumber(ref1, d.Clone());
		expandByYearDay(ref1, d.Clone());
		expandByDayOfWeek(ref1, d.Clone());
		DateCollection yearExpanded = ref1[0];

		if (yearExpanded.size() > 0)
		{
			for (DateTime aD : yearExpanded)
			{
				expandByMonthDayOrDay(list, aD.Clone());
			}
		}else
		{
			expandByMonthDayOrDay(list, d.Clone());
		}
	}

	private void expandByMonth(DateCollection[] list, DateTime d)
	{
		Calendar cal = Culture.getCurrentCulture().getCalendar();
		int maxDays;
		int month;

		Iterator iterator = getByMonth().iterator();
		while (iterator.hasNext())
		{
			month = RecurrenceCalculator.resolveOccurrence(((Integer) iterator.next()).intValue(), cal.getMonthsInYear(d.getYear()));
			maxDays = cal.getDaysInMonth(d.getYear(), month);
			// The day is clamped to the month length, so a day 31 in a 30-day month becomes the
			// 30th instead of spilling into the next month.
			if (d.getDay() > maxDays)
			{
				d = new DateTime(d.getYear(), month, maxDays, d.getHour(), d.getMinute(), d.getSecond());
			}else
			{
				d = new DateTime(d.getYear(), month, d.getDay(), d.getHour(), d.getMinute(), d.getSecond());
			}
			// With month days listed, the month is expanded to those days; otherwise the month's
			// date itself is a candidate.
			if (getByMonthDay().size() > 0)
			{
				expandByMonthDay(list, d.Clone());
			}else
			{
				addCandidateIfValid(list, d.Clone());
			}
		}
	}

	private void expandByWeekNumber(DateCollection[] list, DateTime d)
	{
		for (int i = 0; i < getByWeekNo().size(); i++)
		{
			// Each week number picks the series start's weekday in that week of d's year, for the
			// configured week start; the time of day comes from d.
			DateTime aDt = RecurrenceCalculator.nthWeekdayOfYearStarting(d.getYear(), new ByDay(getByWeekNo().get_Item(i).intValue(), startTime.getDayOfWeek()), getWeekStart()).Clone();
			addCandidateIfValid(list, new DateTime(aDt.getYear(), aDt.getMonth(), aDt.getDay(), d.getHour(), d.getMinute(), d.getSecond()).Clone());
		}
	}

	/// <param name="list"> </param>
	/// <param name="d"></param>
	private void expandByYearDay(DateCollection[] list, DateTime d)
	{
		Calendar cal = Culture.getCurrentCulture().getCalendar();
		int dayNum;

		Iterator iterator = getByYearDay().iterator();
		while (iterator.hasNext())
		{
			dayNum = (Integer) iterator.next();
			// Day number n is January 1 plus n - 1 days after resolving against the year length,
			// so day 60 is 59 days after January 1.
			new DateTime(d.getYear(), 1, 1, d.getHour(), d.getMinute(), d.getSecond()).addDays(RecurrenceCalculator.resolveOccurrence(dayNum, cal.getDaysInYear(d.getYear())) - 1).CloneTo(d);
			addCandidateIfValid(list, d.Clone());
		}
	}

	private void expandByDayOfWeek(DateCollection[] list, DateTime d)
	{
		for (ByDay bd : getByDay())
		{
			if (bd.getNthOccurrence() == 0)
			{
				// An ordinal of 0 takes every such weekday of the year; otherwise only the
				// requested ordinal is built.
				for (int i = 1; i <= RecurrenceCalculator.countDayOfWeekInYear(d.Clone(), bd.getDayOfWeek()); i++)
				{
					RecurrenceCalculator.nthWeekdayOfYear(d.Clone(), new ByDay(i, bd.getDayOfWeek())).CloneTo(d);
					addCandidateIfValid(list, d.Clone());
				}
			}else
			{
				RecurrenceCalculator.nthWeekdayOfYear(d.Clone(), bd).CloneTo(d);
				addCandidateIfValid(list, d.Clone());
			}
		}
	}

	private String buildFriendlyText()
	{
		TextBuilder sb = new TextBuilder();

		// With an interval above 1 the number comes first and the frequency word is formatted with
		// an extra phrase; with interval 1 only the word is used.
		sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{interval > 1 ? IntFormatter.format(interval) : StringHelper.EMPTY, interval > 1 ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{frequencyWord(), StringDecoder.decode(new byte[]{})}) : frequencyWord()}));
		sb.append(buildByPartsText());

		// Only one of until and count is described, chosen by the end type; a full stop always
		// ends the text.
		if (getEndType() == 1)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{until.toString()}));
		}
		else if (getEndType() == 2)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{IntFormatter.format(count)}));
		}

		return StringHelper.concat(new String[] {sb.toString(), "."});
	}

	private String frequencyWord()
	{
		// Unknown frequencies give an empty word rather than throwing, unlike frequencyToString.
		switch (frequency)
		{
			case 1:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 4:
				return StringDecoder.decode(new byte[]{});
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			default:
				return StringHelper.EMPTY;
		}
	}

	private String buildByPartsText()
	{
		// Parts are appended in a fixed order, each with its own pattern; trailing commas are
		// trimmed from each list and from the whole text.
		TextBuilder sb = new TextBuilder();

		if (getByMonth().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{formatNumberList(getByMonth(), true)}));
		}
		if (getByWeekNo().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumberList(getByWeekNo(), false), new char[] {','})}));
		}
		if (getByYearDay().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumberList(getByYearDay(), false), new char[] {','})}));
		}
		if (getByMonthDay().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumberList(getByMonthDay(), false), new char[] {','})}));
		}
		if (getByDay().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatByDayList(getByDay()), new char[] {','})}));
		}
		if (getByHour().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumberList(getByHour(), false), new char[] {','})}));
		}
		if (getBySecond().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumberList(getBySecond(), false), new char[] {','})}));
		}
		if (getBySetPos().size() > 0)
		{
			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumberList(getBySetPos(), false), new char[] {','})}));
		}

		return StringHelper.trimEnd(sb.toString(), new char[] {','});
	}

	private String formatByDayList(ByDayCollection bydays)
	{
		TextBuilder sb = new TextBuilder();

		// And the days, with correct grammar to separate them:
		for (int i = 0; i < bydays.size(); i++)
		{
			String suffix = "";
			// The item before the last gets a different separator from the others, so the last two
			// items are joined differently from the rest; the comma after the last item is trimmed
			// by the caller.
			String separator = (i == bydays.size() - 2) ? StringDecoder.decode(new byte[]{}) : ",";

			// An ordinal suffix is chosen by the last digit (1, 2 or 3, otherwise the default),
			// and negative ordinals use a different pattern than positive ones.
			if (!bydays.get_Item(i).isAllOccurrences())
			{
				sb.append(StringHelper.trimStart(IntFormatter.format(bydays.get_Item(i).getNthOccurrence()), new char[] {}));
				if (StringHelper.endsWith(StringHelper.trimStart(IntFormatter.format(bydays.get_Item(i).getNthOccurrence()), new char[] {}), "1"))
				{
					suffix = "";
				}
				else if (StringHelper.endsWith(StringHelper.trimStart(IntFormatter.format(bydays.get_Item(i).getNthOccurrence()), new char[] {}), "2"))
				{
					suffix = "";
				}
				else if (StringHelper.endsWith(StringHelper.trimStart(IntFormatter.format(bydays.get_Item(i).getNthOccurrence()), new char[] {}), "3"))
				{
					suffix = "";
				}

				if (bydays.get_Item(i).getNthOccurrence() > 0)
				{
					sb.append(suffix);
				}else
				{
					sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{suffix}));
				}
			}

			sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(Weekday.class, bydays.get_Item(i).getDayOfWeek()), separator}));

		}

		return sb.toString();
	}

	private String formatNumberList(ByNumberCollection numbers, boolean months)
	{
		TextBuilder sb = new TextBuilder();

		for (int i = 0; i < numbers.size(); i++)
		{
			String separator = (i == numbers.size() - 2) ? StringDecoder.decode(new byte[]{}) : ",";

			// Months are written by name; any other list is written as numbers with an ordinal
			// suffix chosen by the last digit, with separate patterns for positive and
			// non-positive values.
			if (months)
			{
				sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{monthName(numbers.get_Item(i).intValue()), separator}));
			}
			else
			{
				String suffix = "";
				sb.append(StringHelper.trimStart(IntFormatter.format(numbers.get_Item(i).intValue()), new char[] {}));
				if (StringHelper.endsWith(StringHelper.trimStart(IntFormatter.format(numbers.get_Item(i).intValue()), new char[] {}), "1"))
				{
					suffix = "";
				}
				else if (StringHelper.endsWith(StringHelper.trimStart(IntFormatter.format(numbers.get_Item(i).intValue()), new char[] {}), "2"))
				{
					suffix = "";
				}
				else if (StringHelper.endsWith(StringHelper.trimStart(IntFormatter.format(numbers.get_Item(i).intValue()), new char[] {}), "3"))
				{
					suffix = "";
				}

				if (numbers.get_Item(i).intValue() > 0)
				{
					sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{suffix, separator}));
				}else
				{
					sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{suffix, separator}));
				}
			}
		}

		return sb.toString();
	}

	private String monthName(int m)
	{
		// Only 1 to 12 have names; any other value throws ArgumentOutOfRangeException.
		switch (m)
		{
			case 1:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 4:
				return StringDecoder.decode(new byte[]{});
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			case 8:
				return StringDecoder.decode(new byte[]{});
			case 9:
				return StringDecoder.decode(new byte[]{});
			case 10:
				return StringDecoder.decode(new byte[]{});
			case 11:
				return StringDecoder.decode(new byte[]{});
			case 12:
				return StringDecoder.decode(new byte[]{});
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
	}

	/// 
	/// Takes the expanded candidates and adds to the collection only those at the BYSETPOS indices;
	/// without indices every expanded candidate is added.
	/// <param name="candidates"></param>
	/// <param name="expansion"></param>
	/// <remarks></remarks>
	private void mergeSetPos(DateCollection[] candidates, DateCollection[] expansion)
	{
		// Sorting comes first so positions count from the earliest date of the period; an empty
		// expansion adds nothing.
		expansion[0].sort();
		ArrayList indeces = new ArrayList();

		if (expansion[0].size() <= 0)
		{
			return;
		}

		Iterator iterator = getBySetPos().iterator();
		while (iterator.hasNext())
		{
			// Positions are resolved against the expansion size and made zero-based, so with 5
			// dates a position of 2 becomes index 1, the second earliest.
			indeces.addItem(RecurrenceCalculator.resolveOccurrence(((Integer) iterator.next()).intValue(), expansion[0].size()) - 1);
		}

		if (indeces.size() > 0)
		{
			// Indices are sorted so chosen dates are added in time order; the count in isBeyondEnd
			// then grows in step with the series.
			indeces.sort();

			for (Integer index : (Iterable<Integer>) indeces)
			{
				int i = index;
				// A picked date must be inside the expansion, not past the end for the current
				// count, not already present, not before the start and inside the requested range.
				if (i < expansion[0].size() && i >= 0 && !this.isBeyondEnd(expansion[0].getDateTimeAt(i).Clone(), candidates[0].size()) && !candidates[0].containsItem(expansion[0].getDateTimeAt(i).Clone()) && DateTime.op_GreaterThanOrEqual(expansion[0].getDateTimeAt(i), this.startTime) && this.isInRange(expansion[0].getDateTimeAt(i).Clone()))
				{
					candidates[0].addItem(expansion[0].getDateTimeAt(i).Clone());
				}
			}
		}else
		{
			for (DateTime d : expansion[0])
			{
				addCandidate(candidates, d.Clone());
			}
		}
	}

	public boolean equals(RecurrenceRule other)
	{
		// Compares every recurrence field through the getters, which creates any missing BY-part
		// collections; value, source, version, limit, comment and the lists of the second group
		// take no part.
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}
		return ObjectHelper.areEqual((Object)other.getWeekStart(), (Object)this.getWeekStart()) && ObjectHelper.areEqual((Object)other.getFrequency(), (Object)this.getFrequency()) && ObjectHelper.areEqual(other.getUntilDateTime().Clone(), this.getUntilDateTime().Clone()) && ObjectHelper.areEqual((Object)other.getCount(), (Object)this.getCount()) && ObjectHelper.areEqual((Object)other.getInterval(), (Object)this.getInterval()) && ObjectHelper.areEqual((Object)other.getEndType(), (Object)this.getEndType()) && ObjectHelper.areEqual(other.getBySecond(), this.getBySecond()) && ObjectHelper.areEqual(other.getByMinute(), this.getByMinute()) && ObjectHelper.areEqual(other.getByHour(), this.getByHour()) && ObjectHelper.areEqual(other.getByMonth(), this.getByMonth()) && ObjectHelper.areEqual(other.getBySetPos(), this.getBySetPos()) && ObjectHelper.areEqual(other.getByDay(), this.getByDay()) && ObjectHelper.areEqual(other.getByMonthDay(), this.getByMonthDay()) && ObjectHelper.areEqual(other.getByYearDay(), this.getByYearDay()) && ObjectHelper.areEqual(other.getByWeekNo(), this.getByWeekNo());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// Requires the exact class, so an instance of a subclass is never equal to a rule.
		if (obj.getClass() != RecurrenceRule.class)
		{
			return false;
		}
		return equals((RecurrenceRule) obj);
	}

	@Override
	public int hashCode()
	{
		// Folds the same fields that equals compares, multiplying by 397 and XOR-ing each in turn,
		// so equal rules get equal hashes; integer overflow only wraps.
		int hashCode;
		hashCode = getByDay().hashCode();
		hashCode = (hashCode * 397) ^ getByHour().hashCode();
		hashCode = (hashCode * 397) ^ getByMinute().hashCode();
		hashCode = (hashCode * 397) ^ getByMonth().hashCode();
		hashCode = (hashCode * 397) ^ getByMonthDay().hashCode();
		hashCode = (hashCode * 397) ^ getBySecond().hashCode();
		hashCode = (hashCode * 397) ^ getBySetPos().hashCode();
		hashCode = (hashCode * 397) ^ getByWeekNo().hashCode();
		hashCode = (hashCode * 397) ^ getByYearDay().hashCode();
		hashCode = (hashCode * 397) ^ getCount();
		hashCode = (hashCode * 397) ^ getEndType();
		hashCode = (hashCode * 397) ^ getFrequency();
		hashCode = (hashCode * 397) ^ getInterval();
		hashCode = (hashCode * 397) ^ getUntilDateTime().hashCode();
		hashCode = (hashCode * 397) ^ getWeekStart();
		return hashCode;
	}

	/**
	 * Generation state shared by the generator methods; each getOccurrences call overwrites it, so
	 * two calls running at once on one instance would mix their ranges.
	 */
	private DateTime startTime = new DateTime();
	private DateTime rangeStart = new DateTime();
	private DateTime rangeEnd = new DateTime();
	/**
	 * Switches depend on positions in this list: 0 to 6 are frequency words, 7 to 13 weekday
	 * codes, 14 to 22 BY-part names.
	 */
	private static final StringSwitchMap keywordMap = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "", "", "", "", "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Created on first access like the other lists; toString calls every list getter and so
     * creates them all.
     */
    public LanguageTagList getExtensions() {
        if (extensions == null) {
            extensions = new LanguageTagList();
        }
        return extensions;
    }

    public IntList getFilters() {
        if (filters == null) {
            filters = new IntList();
        }
        return filters;
    }

    public IntList getAttributes() {
        if (attributes == null) {
            attributes = new IntList();
        }
        return attributes;
    }

    public IntList getReferences() {
        if (references == null) {
            references = new IntList();
        }
        return references;
    }

    public IntList getOptions() {
        if (options == null) {
            options = new IntList();
        }
        return options;
    }

    public IntList getValues() {
        if (values == null) {
            values = new IntList();
        }
        return values;
    }

    public IntList getRules() {
        if (rules == null) {
            rules = new IntList();
        }
        return rules;
    }

    public IntList getTags() {
        if (tags == null) {
            tags = new IntList();
        }
        return tags;
    }

    public IntList getLabels() {
        if (labels == null) {
            labels = new IntList();
        }
        return labels;
    }

    /**
     * There is no setter: the version comes only from a constructor and is reset to -1 by
     * setSource.
     */
    public int getVersion() {
        return version;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public DateTimeValue getSource() {
        return source;
    }

    public void setSource(DateTimeValue source) {
        this.source = source;
        // Replacing the source resets the version to -1, so toString omits the version part
        // afterwards.
        version = -1;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Key names written by toString; parsing finds keys through KEYWORD_TABLE positions instead.
     */
    private static final String NAME_KEY = StringDecoder.decode(new byte[]{});
    private static final String SOURCE_KEY = StringDecoder.decode(new byte[]{});
    private static final String VERSION_KEY = StringDecoder.decode(new byte[]{});
    private static final String LIMIT_KEY = StringDecoder.decode(new byte[]{});
    private static final String VALUES_KEY = StringDecoder.decode(new byte[]{});
    private static final String ATTRIBUTES_KEY = StringDecoder.decode(new byte[]{});
    private static final String FILTERS_KEY = StringDecoder.decode(new byte[]{});
    private static final String EXTENSIONS_KEY = StringDecoder.decode(new byte[]{});
    private static final String REFERENCES_KEY = StringDecoder.decode(new byte[]{});
    private static final String LABELS_KEY = StringDecoder.decode(new byte[]{});
    private static final String TAGS_KEY = StringDecoder.decode(new byte[]{});
    private static final String OPTIONS_KEY = StringDecoder.decode(new byte[]{});
    private static final String RULES_KEY = StringDecoder.decode(new byte[]{});
    private static final String COMMENT_KEY = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_FIRST = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_SECOND = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_THIRD = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_FOURTH = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_FIFTH = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_SIXTH = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_SEVENTH = StringDecoder.decode(new byte[]{});
    private String value;
    private DateTimeValue source;
    /**
     * -1 means unset; toString writes version and limit only when they are at least 1, so 0 is
     * also left out.
     */
    private int version = -1;
    private int limit = -1;
    private IntList values;
    private IntList attributes;
    private IntList filters;
    private LanguageTagList extensions;
    private IntList references;
    private IntList labels;
    private IntList tags;
    private IntList options;
    private IntList rules;
    private String comment;
    /**
     * Pairs whose name is not in KEYWORD_TABLE are kept here by name; a repeated name overwrites
     * the earlier value.
     */
    private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

    public RecurrenceRule(String text) {
        // Both ';' and '=' are delimiters, so tokens alternate between name and value: "a=1;b=2"
        // gives a, 1, b, 2. Each case reads exactly one value token so the pairing stays aligned.
        Tokenizer tokenizer = new Tokenizer(text, ";=");

        while (tokenizer.hasMoreTokens()) {
            String name = tokenizer.nextToken();

            switch (KEYWORD_TABLE.indexOf(name)) {
            case 0:
                value = tokenizer.nextToken();
                break;

            case 1:
                String text2 = tokenizer.nextToken();

                // A ZonedDateTime built straight from the text is marked as UTC; otherwise the
                // text is parsed and wrapped in a DateTimeValue.
                if (text2 != null && StringHelper.indexOf(text2, "") > -1) {
                    source = new ZonedDateTime(text2);
                    ((ZonedDateTime) source).setUtc(true);
                } else {
                    source = new DateTimeValue(ZonedDateTime.parse(text2).Clone());
                }
                break;
            case 2:
                // Version and limit are parsed as integers with GenderFormatter.parseInt.
                version = GenderFormatter.parseInt(tokenizer.nextToken());
                break;

            case 3:
                limit = GenderFormatter.parseInt(tokenizer.nextToken());
                break;

            case 4:
                // Each list is built from its raw value token; a repeated key replaces the earlier
                // list.
                values = new IntList(tokenizer.nextToken());
                break;

            case 5:
                attributes = new IntList(tokenizer.nextToken());
                break;

            case 6:
                filters = new IntList(tokenizer.nextToken());
                break;

            case 7:
                extensions = new LanguageTagList(tokenizer.nextToken());
                break;

            case 8:
                references = new IntList(tokenizer.nextToken());
                break;

            case 9:
                labels = new IntList(tokenizer.nextToken());
                break;

            case 10:
                tags = new IntList(tokenizer.nextToken());
                break;

            case 11:
                options = new IntList(tokenizer.nextToken());
                break;

            case 12:
                rules = new IntList(tokenizer.nextToken());
                break;

            case 13:
                comment = tokenizer.nextToken();
                break;

            default:
                extraParameters.set_Item(name, tokenizer.nextToken());
                break;
            }
        }
    }

    /**
     * Sets only the value and version; the lists stay null until their getters create them.
     */
    public RecurrenceRule(String value, int version) {
        this.value = value;
        this.version = version;
    }

    @Override
    public String toString() {
        // The name part comes first, then the optional parts in a fixed order, each as ';' key '='
        // value. Limit and version appear only when at least 1, lists only when not empty, and
        // comment and source only when not null.
        TextBuilder b = new TextBuilder();
        b.append(NAME_KEY);
        b.append('=');
        b.append(value);

        if (comment != null) {
            b.append(';');
            b.append(COMMENT_KEY);
            b.append('=');
            b.append(comment);
        }

        if (limit >= 1) {
            b.append(';');
            b.append(LIMIT_KEY);
            b.append('=');
            b.append(limit);
        }

        if (source != null) {
            b.append(';');
            b.append(SOURCE_KEY);
            b.append('=');
            b.append(source);
        }

        if (version >= 1) {
            b.append(';');
            b.append(VERSION_KEY);
            b.append('=');
            b.append(version);
        }

        if (getTags().size() != 0) {
            b.append(';');
            b.append(TAGS_KEY);
            b.append('=');
            b.append(tags);
        }

        if (getLabels().size() != 0) {
            b.append(';');
            b.append(LABELS_KEY);
            b.append('=');
            b.append(labels);
        }

        if (getReferences().size() != 0) {
            b.append(';');
            b.append(REFERENCES_KEY);
            b.append('=');
            b.append(references);
        }

        if (getExtensions().size() != 0) {
            b.append(';');
            b.append(EXTENSIONS_KEY);
            b.append('=');
            b.append(extensions);
        }

        if (getOptions().size() != 0) {
            b.append(';');
            b.append(OPTIONS_KEY);
            b.append('=');
            b.append(options);
        }

        if (getFilters().size() != 0) {
            b.append(';');
            b.append(FILTERS_KEY);
            b.append('=');
            b.append(filters);
        }

        if (getAttributes().size() != 0) {
            b.append(';');
            b.append(ATTRIBUTES_KEY);
            b.append('=');
            b.append(attributes);
        }

        if (getValues().size() != 0) {
            b.append(';');
            b.append(VALUES_KEY);
            b.append('=');
            b.append(values);
        }

        if (getRules().size() != 0) {
            b.append(';');
            b.append(RULES_KEY);
            b.append('=');
            b.append(rules);
        }

        return b.toString();
    }

    /**
     * Fourteen names whose positions 0 to 13 match the constructor's switch cases; the order must
     * not change.
     */
    private static final KeywordSet KEYWORD_TABLE = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
