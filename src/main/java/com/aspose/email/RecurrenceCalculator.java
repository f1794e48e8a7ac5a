/*
 * Date arithmetic for recurrence rules: finding the nth or last given weekday of a month or year,
 * counting weekday occurrences, and numbering weeks where a year's first week starts on a chosen
 * weekday. Negative occurrences are made positive by resolveOccurrence against a count from the
 * matching count method, and all weekday offsets go through daysBetweenWeekdays.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CalendarSystem;
import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceCalculator {

	static int countWeeksInMonth(DateTime dateTime) {
		DateTime previousDate = dateTime.Clone();
		int weekCount = 0;

		// Counts the date and each earlier date 7 days apart still in the month, giving its
		// weekday's ordinal: the 22nd counts 22, 15, 8, 1 and returns 4.
		while (previousDate.getMonth() == dateTime.getMonth()) {
			weekCount++;
			previousDate = previousDate.addDays(-7);

		}

		return weekCount;
	}

	static int countDayOfWeekInMonth(DateTime dateTime, int dayOfWeek) {
		DateTime firstOfMonth = new DateTime(dateTime.getYear(), dateTime.getMonth(), 1, 0, 0, 0);
		int dayCount = 0;
		int dayChange = 1;
		// Steps one day at a time until the first match, then by 7 so only matching weekdays are
		// visited; a 31-day month starting on that weekday returns 5.
		while (firstOfMonth.getMonth() == dateTime.getMonth()) {
			if (firstOfMonth.getDayOfWeek() == dayOfWeek) {
				dayCount++;
				dayChange = 7;
			}
			firstOfMonth = firstOfMonth.addDays(dayChange);
		}

		return dayCount;
	}

	static DateTime nthWeekdayOfMonth(DateTime dateTime, ByDay byDay) {
		Arguments.requireNotNull(byDay, StringDecoder.decode(new byte[] {}));

		// Enforced only while Logger2 assertions are on; otherwise an all-occurrences ByDay is not
		// rejected here.
		Logger2.check(!byDay.isAllOccurrences());

		// The first of the month keeps the input's time of day, which the result inherits.
		DateTime firstOfMonth = new DateTime(dateTime.getYear(), dateTime.getMonth(), 1, dateTime.getHour(),
				dateTime.getMinute(), dateTime.getSecond());

		// A negative occurrence is resolved against this month's count, so -1 with five matches
		// becomes the 5th.
		return nthWeekdayFromDate(
				firstOfMonth.Clone(), new ByDay(
						resolveOccurrence(byDay.getNthOccurrence(),
								countDayOfWeekInMonth(dateTime.Clone(), byDay.getDayOfWeek())),
						byDay.getDayOfWeek()));
	}

	static int countWeeksInYear(DateTime dateTime) {
		int weekCount = 0;
		DateTime previousDate = dateTime.Clone();
		// Same backward 7-day count as the month version, bounded by the year, giving the
		// weekday's ordinal within the year.
		while (previousDate.getYear() == dateTime.getYear()) {
			weekCount++;

			previousDate = previousDate.addDays(-7);
		}
		return weekCount;
	}

	static int countDayOfWeekInYear(DateTime dateTime, int dayOfWeek) {
		DateTime firstOfYear = new DateTime(dateTime.getYear(), 1, 1, 0, 0, 0);
		int dayCount = 0;
		int dayChange = 1;
		while (firstOfYear.getYear() == dateTime.getYear()) {
			if (firstOfYear.getDayOfWeek() == dayOfWeek) {
				dayCount++;
				dayChange = 7;
			}
			firstOfYear = firstOfYear.addDays(dayChange);
		}
		return dayCount;
	}

	static DateTime nthWeekdayOfYear(DateTime dateTime, ByDay byDay) {
		Logger2.check(!byDay.isAllOccurrences());

		DateTime firstOfYear = new DateTime(dateTime.getYear(), 1, 1, dateTime.getHour(), dateTime.getMinute(),
				dateTime.getSecond());

		return nthWeekdayFromDate(firstOfYear.Clone(),
				new ByDay(
						resolveOccurrence(byDay.getNthOccurrence(),
								countDayOfWeekInYear(dateTime.Clone(), byDay.getDayOfWeek())),
						byDay.getDayOfWeek()));
	}

	static int countRemainingWeekdaysInYear(DateTime dateTime, int dayOfWeek) {
		int dayCount = 0;
		DateTime date = dateTime.Clone();
		// Counting starts at next year's first-week start when the date has already reached it,
		// otherwise at this year's; a date two weeks after that start counts 3.
		DateTime lastFridayOfLastWeek = firstWeekStart(dateTime.getYear() + 1, dayOfWeek).Clone();

		if (DateTime.op_GreaterThan(lastFridayOfLastWeek, dateTime)) {
			firstWeekStart(dateTime.getYear(), dayOfWeek).CloneTo(lastFridayOfLastWeek);

		}

		while (DateTime.op_GreaterThanOrEqual(date, lastFridayOfLastWeek)) {
			dayCount++;
			date = date.addDays(-7);
		}

		return dayCount;
	}

	static int weeksInYear(int year, int firstDayOfWeek) {
		CalendarSystem calendar = CultureContext.getCurrentCulture().getCalendar();

		// Jan 1 three days after the week-start day gives 53 weeks, as does two days after in a
		// leap year of the current culture's calendar; every other case gives 52.
		if (daysBetweenWeekdays(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 3) {
			return 53;
		}
		if (calendar.isLeapYear(year)
				&& daysBetweenWeekdays(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), firstDayOfWeek) == 2) {
			return 53;
		}
		return 52;
	}

	static DateTime nthWeekdayOfYearStarting(int year, ByDay dayOfWeek, int firstDayOfWeek) {
		// Occurrence 0 is rejected, since resolveOccurrence would pass it through and move the
		// result back a week.
		if (dayOfWeek.getNthOccurrence() == 0) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		DateTime date = firstWeekStart(year, firstDayOfWeek).Clone();
		int daysUntilDayOfWeek = daysBetweenWeekdays(dayOfWeek.getDayOfWeek(), firstDayOfWeek);
		// -1 resolves against 52 or 53 weeks; in a 53-week year it becomes 53, moving 52 weeks
		// past the first matching day.
		int nthOccurrence = resolveOccurrence(dayOfWeek.getNthOccurrence(),
				weeksInYear(year, firstDayOfWeek));
		date = date.addDays(daysUntilDayOfWeek).Clone();

		return date.addDays(7 * (nthOccurrence - 1)).Clone();

	}

	static DateTime firstWeekStart(int year, int firstDayOfWeek) {
		DateTime first = new DateTime(year, 1, 1, 0, 0, 0);
		int daysToFirst = daysBetweenWeekdays(first.getDayOfWeek(), firstDayOfWeek);
		// Jan 1 more than three days past the week start moves forward to the next start,
		// otherwise back into December, so the first week always holds at least four days of the
		// year; an offset of 4 moves forward 3 days.
		if (daysToFirst > 3) {
			return first.addDays(7 - daysToFirst);
		}
		return first.addDays(-daysToFirst);

	}

	/**
	 * Turns a negative occurrence, counted from the end, into one counted from the start.
	 */
	static int resolveOccurrence(int nthOccurrence, int totalOccurrenceCount) {
		// -1 with 5 occurrences gives 5 and -2 gives 4; zero and positive values pass through
		// unchanged.
		return (nthOccurrence < 0) ? nthOccurrence + totalOccurrenceCount + 1 : nthOccurrence;
	}

	private static DateTime nthWeekdayFromDate(DateTime dateTime, ByDay dayOfWeek) {
		// The start day itself counts as the first match, and each further occurrence adds 7 days.
		return nextWeekday(dateTime.Clone(), dayOfWeek.getDayOfWeek()).addDays(7 * (dayOfWeek.getNthOccurrence() - 1));
	}

	private static DateTime nextWeekday(DateTime dateTime, int dayOfWeek) {
		int startDay = ConversionHelper.toInt32(dateTime.getDayOfWeek());
		int targetDay = ConversionHelper.toInt32(dayOfWeek);

		// Always 0 to 6 days forward: starting on day 5 with target 2 adds 4.
		int daysToAdd = (startDay > targetDay) ? targetDay + 7 - startDay : targetDay - startDay;
		return dateTime.addDays(daysToAdd);
	}

	static DateTime startOfWeek(DateTime dateTime, int startOfWeek) {
		DateTime startOfWeekDate = new DateTime();
		// Moves back to the week's start; the returned value then drops the time of day.
		dateTime.addDays(-daysBetweenWeekdays(dateTime.getDayOfWeek(), startOfWeek)).CloneTo(startOfWeekDate);

		return new DateTime(startOfWeekDate.getYear(), startOfWeekDate.getMonth(), startOfWeekDate.getDay(), 0, 0, 0);
	}

	static int daysBetweenWeekdays(int day, int weekStart) {
		int diff = day - weekStart;
		// Wraps the difference into 0 to 6: day 1 with week start 3 gives -2, returned as 5.
		return diff < 0 ? 7 + diff : diff;
	}
}
