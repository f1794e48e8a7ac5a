/*
 * Turns an iCalendar event component into a CalendarRecurrence holding a single RecurrenceRule.
 * toRecurrence stores the rule and the component in fields that every helper reads. It then builds
 * the start, exclusion and extra dates, and fills in the end condition and the frequency-specific
 * parts. Text values are matched by their position in the shared keyword set: positions 0–8 pick a
 * frequency, 9–13 an ordinal, 14–16 an end type and 17–23 a weekday. Unknown frequency, end type
 * or weekday text raises an AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.calendar.Component4;
import com.aspose.email.internal.calendar.RecordFilter;
import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;

class RecurrenceConverter
{
	/** 
	 Converts an iCalendar component to a CalendarRecurrence.

	 @param iCalendarEvent An iCalendar event
	 @return The converted recurrence.
	*/
	final CalendarRecurrence toRecurrence(Component4 iCalendarEvent)
	{
		// Both fields are reset before any helper runs. Each call overwrites them, so one instance
		// should handle one conversion at a time.
		Arguments.requireNotNull(iCalendarEvent, StringDecoder.decode(new byte[]{}));
		m_rule = new RecurrenceRule();
		m_iCalEvent = iCalendarEvent;
		CalendarRecurrence recurrence = buildRecurrence();
		// The end condition is applied before the frequency. Neither step reads what the other
		// writes, and the rule is attached to the recurrence only after both are done.
		applyEndType();
		applyFrequency();
		recurrence.getRRules().add(m_rule);
		return recurrence;
	}

	private void applyFrequency()
	{
		// The frequency text is lowercased before lookup. Position 8 is rejected with its own
		// message; text outside positions 0–8 reaches the default and is reported with its value.
		switch (m_keywords.indexOf(StringExtensions.toLowerCase(m_iCalEvent.getFrequency())))
		{
			case 0:
				setDaily();
				break;
			case 1:
				setWeekly();
				break;
			case 2:
				setMonthlyByDate();
				break;
			case 3:
				setMonthlyByDay();
				break;
			case 4:
				setMonthlyWeekdays();
				break;
			case 5:
				setYearlyByDate();
				break;
			case 6:
				setYearlyByDay();
				break;
			case 7:
				setYearlyWeekdays();
				break;
			case 8:
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			default:
				throw new AsposeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{m_iCalEvent.getFrequency()}));
		}
	}

	private CalendarRecurrence buildRecurrence()
	{
		CalendarRecurrence recurrence = new CalendarRecurrence();

		// Every date here passes through parseDate, so only its first 10 characters count.
		recurrence.setStartTime(parseDate(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());

		for (RecordFilter excl : (Iterable<RecordFilter>) m_iCalEvent.getChildren(StringDecoder.decode(new byte[]{})))
		{
			recurrence.getExDates().addItem(parseDate(excl.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
		}

		// Each child of this second kind contributes two dates: one to the exclusion list and one
		// to the extra recurrence dates.
		for (RecordFilter exRule : (Iterable<RecordFilter>) m_iCalEvent.getChildren(StringDecoder.decode(new byte[]{})))
		{
			recurrence.getExDates().addItem(parseDate(exRule.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
			recurrence.getRDates().addItem(parseDate(exRule.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
		}

		return recurrence;
	}

	private void addByMonth()
	{
		m_rule.getByMonth().add(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
	}

	private void addByMonthDay()
	{
		m_rule.getByMonthDay().add(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
	}

	private void addByDay()
	{
		// The ordinal stays 0 when the property text is not at positions 9–13. A match maps to 1,
		// 2, 3, 4, or -1 for position 13.
		int m = 0;
		switch (m_keywords.indexOf(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			case 9:
				m = 1;
				break;
			case 10:
				m = 2;
				break;
			case 11:
				m = 3;
				break;
			case 12:
				m = 4;
				break;
			case 13:
				m = -1;
				break;
			default:
				break;
		}

		// The weekday is read from a different property than the ordinal. For example, text at
		// position 10 and a weekday at position 19 give ByDay(2, 3).
		m_rule.getByDay().add(new ByDay(m, toWeekday(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue())));
	}

	/**
	 In iCalendar format, weekdays are represented as assembly of BYSETPOS and BYDAY.

	*/
	private void addWeekdays()
	{
		// The four checks are independent, so more than one can add entries. The first adds day
		// indices 1 to 5 and the second adds 6 and 0, all with ordinal 0; the last two add set
		// position 1 or -1.
		if (StringDecoder.decode(new byte[]{}).equals(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			m_rule.getByDay().add(new ByDay(0, 1));
			m_rule.getByDay().add(new ByDay(0, 2));
			m_rule.getByDay().add(new ByDay(0, 3));
			m_rule.getByDay().add(new ByDay(0, 4));
			m_rule.getByDay().add(new ByDay(0, 5));
		}

		if (StringDecoder.decode(new byte[]{}).equals(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			m_rule.getByDay().add(new ByDay(0, 6));
			m_rule.getByDay().add(new ByDay(0, 0));
		}

		if (StringDecoder.decode(new byte[]{}).equals(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			m_rule.getBySetPos().add(1);
		}

		if (StringDecoder.decode(new byte[]{}).equals(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()))
		{
			m_rule.getBySetPos().add(-1);
		}
	}

	private void setDaily()
	{
		// Each setter stores its frequency code and reads the interval text from the event through
		// ConversionHelper.toInt32.
		m_rule.setFrequency(4);
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
	}

	private void setWeekly()
	{
		m_rule.setFrequency(5);
		// Week start is fixed at 0, and the days come from the event's children rather than from a
		// single property.
		m_rule.setWeekStart(0);
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		addWeeklyByDay();
	}

	private void setMonthlyByDate()
	{
		m_rule.setFrequency(6);
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		addByMonthDay();
	}

	private void setMonthlyByDay()
	{
		m_rule.setFrequency(6);
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		addByDay();
	}

	private void setMonthlyWeekdays()
	{
		m_rule.setFrequency(6);
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		addWeekdays();
	}

	private void setYearlyByDate()
	{
		m_rule.setFrequency(7);
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		addByMonth();
		addByMonthDay();
	}

	private void setYearlyByDay()
	{
		// Uses the same frequency code as the monthly setters, then scales the interval.
		m_rule.setFrequency(6);
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));

		// the interval is counted in months here
		if (m_rule.getInterval() > 1)
		{
			// For example, an interval of 2 becomes 24.
			m_rule.setInterval(m_rule.getInterval() * 12);
		}

		addByMonth();
		addByDay();
	}

	private void setYearlyWeekdays()
	{
		m_rule.setFrequency(7);
		// Combines one month from addByMonth with the day and set-position entries from
		// addWeekdays.
		m_rule.setInterval(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		addByMonth();
		addWeekdays();
	}

	private void applyEndType()
	{
		m_rule.setEndType(toEndType(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		// End type 2 also reads a count and end type 1 an until date; end type 0 adds nothing
		// more.
		if (m_rule.getEndType() == 2)
		{
			m_rule.setCount(ConversionHelper.toInt32(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()));
		}
		if (m_rule.getEndType() == 1)
		{
			m_rule.setUntilDateTime(parseDate(m_iCalEvent.getProperties().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
		}
	}

	private void addWeeklyByDay()
	{
		for (RecordFilter by : (Iterable<RecordFilter>) m_iCalEvent.getChildren(StringDecoder.decode(new byte[]{})))
		{
			// Each child's own text, not a property value, is turned into a weekday index.
			m_rule.getByDay().add(new ByDay(0, toWeekday(by.getText())));
		}
	}

	static DateTime parseDate(String date)
	{
		// Empty input is rejected first. Only the first 10 characters are then parsed with the
		// invariant culture, so anything after them is ignored.
		Arguments.ensureNotEmpty(date, StringDecoder.decode(new byte[]{}));

		return DateTime.parse(StringExtensions.substring(date, 0, 10), CultureContext.getInvariantCulture());
	}

	/** 
	 Converts an end type value to its recurrence rule constant.

	 @param freq The end type value.
	 @return The end type constant.
	*/
	private static int toEndType(String freq)
	{
		// Positions 14, 15 and 16 map to end types 0, 1 and 2.
		switch (m_keywords.indexOf(StringExtensions.toLowerCase(freq)))
		{
			case 14:
				return 0;
			case 15:
				return 1;
			case 16:
				return 2;
			default:
				throw new AsposeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{freq}));
		}
	}

	/** 
	 Converts a weekday value to its index.

	 @return Index of weekday.
	*/
	private static int toWeekday(String wday)
	{
		// The text is lowercased before lookup; positions 17 to 22 map to indices 1 to 6, and
		// position 23 maps to 0.
		switch (m_keywords.indexOf(StringExtensions.toLowerCase(wday)))
		{
			case 17:
				return 1;
			case 18:
				return 2;
			case 19:
				return 3;
			case 20:
				return 4;
			case 21:
				return 5;
			case 22:
				return 6;
			case 23:
				return 0;
			default:
				throw new AsposeException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{wday}));
		}
	}

	/**
	 * Every switch in this class selects by position in this list, so inserting or reordering an
	 * entry shifts the meaning of all later cases.
	 */
	private final static KeywordSet m_keywords = new KeywordSet(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	/**
	 * The rule being filled by the current conversion, replaced on each toRecurrence call.
	 */
	private RecurrenceRule m_rule;

	/** 
	 Temporary reference to component

	*/
	private Component4 m_iCalEvent;
}
