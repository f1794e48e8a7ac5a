/*
 * Converts calendar recurrence patterns between a packed binary blob and pattern objects, and
 * builds patterns from recurrence rules. fromBytes reads the blob field by field and picks the
 * daily, weekly or yearly-and-monthly pattern class from its frequency word. fromAppointment turns
 * an appointment property into a pattern with fromRecurrenceRule, adds exception instances and
 * excluded dates, and hands the result to serialize, which writes the same layout fromBytes reads.
 * serialize changes its input pattern as it goes: it can set the first date, the day of month and
 * the occurrence count. fromString builds a smaller pattern from a recurrence string.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 <p>Istance provider for concrete types of recurrence pattern.</p>*/
public class MapiCalendarRecurrencePatternFactory
{
	/** 
	 <p>Creates an instance of concrete type of <see cref="com.aspose.email.MapiCalendarRecurrencePattern"/> from byte array.</p>
	 
	 @param recurrencePattern byte array with recurrence pattern data.
	 @return Returns insance of <see cref="com.aspose.email.MapiCalendarRecurrencePattern"/>.*/
	static MapiCalendarRecurrencePattern fromBytes(byte[] recurrencePattern)
	{
		// A null blob is rejected at once, before any reader is opened.
		if (recurrencePattern == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		MapiCalendarRecurrencePattern rp = null;
		// The reader is disposed in the finally block, so the stream is released on the early
		// returns and on exceptions too.
		com.aspose.email.internal.io.BinaryReader reader
		= new com.aspose.email.internal.io.BinaryReader(new MemoryStream(recurrencePattern));
		try
		{
			//Reader and writer versions
			reader.readBytes(4);

			//Int16 frequency
			int frequency = reader.readUInt16() & 0xFFFF;

			//Int16 PatternType
			int pt = reader.readUInt16() & 0xFFFF;

			// The frequency word alone picks the concrete class; 0x200c and 0x200d share the
			// yearly-and-monthly class.
			switch (frequency)
			{
				case 0x200a:
					rp = new MapiCalendarDailyRecurrencePattern();
					break;
				case 0x200b:
					rp = new MapiCalendarWeeklyRecurrencePattern();
					break;
				case 0x200c:
				case 0x200d:
					rp = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
					break;
				default:
					// An unknown frequency throws before any field is set, so no partly filled
					// pattern is returned.
					throw new ArgumentOutOfRangeException();
			}

			rp.setPatternType(pt);

			//Int16 CalendarType
			rp.setCalendarType(reader.readUInt16() & 0xffff);

			//Int32 FirstDatetime                
			long firstDateTime = reader.readUInt32();
			// For 0x200d the first-date field stores minutes from 1601-01-01 to the first day of a
			// month in 1601. Only the month is kept: 84960 minutes is 59 days, which lands on
			// March 1, so the month is 3.
			if (frequency == 0x200d)
			{
				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setMonth(
				(new DateTime(1601, 1, 1)).addMinutes(
				(long)firstDateTime & 0xFFFFFFFFL).getMonth());
			}

			//Int32 Period              
			long period = reader.readUInt32();
			// A daily period is stored in minutes and turned back into days here, matching the
			// multiply by 1440 in serialize. For example, 2880 becomes 2.
			rp.setPeriod(frequency == 0x200a
					? (period & 0xFFFFFFFFL) / 1440
					: (long)period & 0xFFFFFFFFL);

			//int slidingFlag   
			int slidingFlag = reader.readByte() & 0xff;
			// Any nonzero byte counts as set. Only one byte is read here, and the three bytes
			// after it are skipped as padding; serialize writes the same four bytes as one 32-bit
			// word.
			if (slidingFlag > 0)
			{
				rp.setSlidingFlag(true);
			}
			else
			{
				rp.setSlidingFlag(false);
			}

			//padding
			reader.readBytes(3);

			//pattern type specific data
			rp.readPatternSpecific(reader);

			//EndType
			rp.setEndType((int) (reader.readUInt32() & 0xFFFFFFFFL));

			// An end type whose unsigned value is all ones is treated as 0x2023, the same value
			// resolveEndType uses when the rule has no single end condition.
			if ((rp.getEndType() & 0xFFFFFFFFL) == 0xFFFFFFFFL)
			{
				rp.setEndType(0x2023);
			}

			//OccurenceCount
			if (rp.getEndType() == 0x2022 || rp.getEndType() == 0x2021)
			{
				// Only count-based and until-based end types keep this word. For other end types
				// the same four bytes are read into a local and dropped, so the offsets of the
				// later fields stay the same.
				long ocurrencesCount = reader.readUInt32();
				rp.setOccurrenceCount(ocurrencesCount);
			}
			else
			{
				long endDateTime = reader.readUInt32();
			}

			// The week start word comes right after the count or end-date word, in the same order
			// serialize writes them.
			rp.setWeekStartDay((int) (reader.readUInt32() & 0xFFFFFFFFL));

			//int exceptionsCount
			DateTime startOfTime = new DateTime(1601, 1, 1, 0, 0, 0, 2L);
			// The deleted-instance list is a 32-bit count followed by that many minute offsets
			// from 1601-01-01. Entries holding the no-date value are skipped, so the list can end
			// up shorter than the count.
			int exceptionsCount = reader.readInt32();
			for (int i = 0; i < exceptionsCount; i++)
			{
				int exceptionDateTime = reader.readInt32();

				if (exceptionDateTime == 1525252319) // 0x5AE980DF: no date
				{
					continue;
				}

				rp.getDeletedInstanceDates().addItem(
				(DateTime) startOfTime.addMinutes(exceptionDateTime).Clone());
			}

			//int exceptionsCount2
			int exceptionsCount2 = reader.readInt32();
			// The modified-instance list uses the same count-then-minutes layout and the same
			// no-date skip as the deleted list.
			for (int i = 0; i < exceptionsCount2; i++)
			{
				int exceptionDateTime = reader.readInt32();

				if (exceptionDateTime == 1525252319) // 0x5AE980DF: no date
				{
					continue;
				}

				rp.getModifiedInstanceDates().addItem(
				(DateTime) startOfTime.addMinutes(exceptionDateTime).Clone());
			}

			//Int32 FirstDatetime
			int fdt = reader.readInt32();
			if (fdt != 1525252319) // 0x5AE980DF: no date
			{
				rp.setFirstDateTime((DateTime) startOfTime.addMinutes(fdt).Clone());
			}

			//Int32 EndDatetime - may be invalid
			int ddt = reader.readInt32();
			if (ddt != 1525252319) // 0x5AE980DF: no date
			{
				rp.setDueDateTime((DateTime) startOfTime.addMinutes(ddt).Clone());
			}

			// A blob that ends after the base fields is valid and is returned without the extended
			// block.
			if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition())
			{
				return rp;
			}

			// The extended block is read only when its version pair matches what serialize writes:
			// 12294 is 0x3006, and 12297 is 0x3009 (12296, 0x3008, is also accepted). Any other
			// value returns the base pattern.
			int r0 = reader.readInt32();
			if (r0 != 12294)
			{
				return rp;
			}

			int patternTypeSpecific = reader.readInt32();
			if (patternTypeSpecific != 12297 && patternTypeSpecific != 12296) 
			{
				return rp;
			}

			// The extended block holds time-of-day offsets in minutes, which are added to the
			// first date and due date read above. For example, 570 minutes added to a date at
			// midnight gives 09:30.
			int firstDateTime_Long = reader.readInt32();

			rp.setFirstDateTime(
			(DateTime) rp.getFirstDateTime().addMinutes(firstDateTime_Long).Clone());

			int endDatetime_Long = reader.readInt32();
			rp.setDueDateTime(
			(DateTime) rp.getDueDateTime().addMinutes(endDatetime_Long).Clone());

			// The exception count is a 16-bit value, and each MapiCalendarExceptionInfo reads its
			// own record straight from the reader.
			short exceptionCount = reader.readInt16();
			if (exceptionCount != 0)
			{
				for (int i = 0; i < exceptionCount; i++)
				{
					rp.getExceptions().addItem(new MapiCalendarExceptionInfo(reader));
				}
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

		return rp;
	}

	/**
	 * With no time zone the date is returned as it is; otherwise a clone is converted, so the
	 * argument is left unchanged.
	 */
	private static DateTime applyTimeZone(DateTime d, MapiCalendarTimeZone tz)
	{
		if (tz == null)
		{
			return d;
		}

		return tz.convertTime((DateTime) d.Clone());
	}

	/** 
	 <p>Builds Outlook recurrence data for an appointment recurrence property.</p>
	 
	 @param appointmentProp Property holding the recurrence.
	 @param exceptions Modified instances of the series.
	 @param fictiveTz Time zone used to convert exception times.
	 @param model Message that owns the exception attachments.
	 @return byte[]*/
	static byte[] fromAppointment(Property appointmentProp, 
		List<PropertyContainer> exceptions, MapiCalendarTimeZone fictiveTz, MapiMessageItemBase model)
	{
		// Returns null at each step where the property has no recurrence parameter, the parameter
		// has no rule, or the rule's frequency maps to no pattern class.
		Arguments.requireNotNull(appointmentProp, StringDecoder.decode(new byte[] {}));

		RecurrenceProperty recProp = Bits.tryCast(appointmentProp.getParameter(StringDecoder.decode(new byte[] {}))
			, RecurrenceProperty.class);
		if (recProp == null)
		{
			return null;
		}

		//Get AppointmentRecurrence
		RecurrenceRuleValue appRec = recProp.getRule();
		if (appRec == null)
		{
			return null;
		}

		//Get MapiCalendarRecurrencePattern
		MapiCalendarRecurrencePattern rPattern = fromRecurrenceRule(appRec);
		if (rPattern == null)
		{
			return null;
		}

		//Add exceptions
		if (exceptions != null)
		{
			//Create new MapiCalendar for attachments
			MapiCalendar mcal = new MapiCalendar(model, false);

			//Add exception details
			for (PropertyContainer exc : exceptions)
			{
				// For each exception, the footer block gives the new start, the schedule gives the
				// original start and the summary block gives the end, as the setters below show.
				// Any of these with kind 1 is converted through fictiveTz and relabeled as kind 2.
				DateTime start = exc.getFooterBlock().getDateValue().getDateTime().Clone();
				if (start.getKind() == 1)
				{
					start = applyTimeZone(start.Clone(), fictiveTz);
					start = DateTime.specifyKind(start.Clone(), 2).Clone();
				}
				start.CloneTo(start);

				DateTime orig = exc.getSchedule().getDateValue().getDateTime().Clone();
				if (orig.getKind() == 1)
				{
					orig = applyTimeZone(orig.Clone(), fictiveTz);
					orig = DateTime.specifyKind(orig.Clone(), 2).Clone();
				}
				orig.CloneTo(orig);

				DateTime end = exc.getSummaryBlock().getDateValue().getDateTime().Clone();
				if (end.getKind() == 1)
				{
					end = applyTimeZone(end.Clone(), fictiveTz);
					end = DateTime.specifyKind(end.Clone(), 2).Clone();
				}
				end.CloneTo(end);

				//Convert attachments
				MapiAttachmentCollection attachments = new MapiAttachmentCollection(model);
				// Attachments are converted with the message's Unicode setting and code page, and
				// each one is numbered by its index in the exception's header group.
				boolean isUnicode = model.isStoreUnicodeOk();
				HeaderCollection headers = exc.getParameterGroup(StringDecoder.decode(new byte[] {}));

				for (int i = 0; i < headers.getCount(); i++)
				{
					TextPart tpCurrent = (TextPart) headers.getHeaderAt(i);

					MapiAttachment ma = tpCurrent.toAttachment().toMapiAttachment(isUnicode ? 1 : 0, model.getCodePage(), i, true);
					attachments.addMapiAttachment(ma);
				}

				MapiCalendarExceptionInfo exception = new MapiCalendarExceptionInfo();
				exception.setStartTime(start.Clone());
				exception.setOriginalStartTime(orig.Clone());
				exception.setEndTime(end.Clone());
				exception.setSubject(exc.getEncryption() != null ? exc.getEncryption().getValue() : null);
				exception.setLocation(exc.getSignature() != null ? exc.getSignature().getValue() : null);
				exception.setBody(exc.getBodyBlock() != null ? exc.getBodyBlock().getValue() : null);
				exception.setAttachments(attachments);

				// The exception is attached through a separate MapiCalendar created for this call,
				// not through the message itself.
				exception.attachTo(mcal, model);

				rPattern.getExceptions().addItem(exception);

				// Each exception records its new start as a modified instance and its original
				// start as a deleted instance, so serialize writes both lists.
				rPattern.getModifiedInstanceDates().addItem(start.Clone());
				rPattern.getDeletedInstanceDates().addItem(orig.Clone());
			}
		}

		//Add exdates
		Iterable<HeaderField> exdateHeaders
			= appointmentProp.getParameterGroup(StringDecoder.decode(new byte[] {}));
		if (exdateHeaders != null)
		{
			// Each excluded-date header is cast to ValueKind18, and each of its values to
			// ZonedDateTime; only the local date-time part goes into the deleted list.
			for (HeaderField exdate : exdateHeaders)
			{
				for (Object d : ((ValueKind18) exdate).getValues())
				{
					ZonedDateTime date = (ZonedDateTime) d;
					rPattern.getDeletedInstanceDates().addItem(date.getDateTime().Clone());
				}
			}
		}

		//Correct pattern data for appointment with duration
		CalendarRecurrence cr = new CalendarRecurrence(appointmentProp.toString());
		DateTime startDate = cr.getStartTime().Clone();
		DateTime endDate = cr.getEndTime().Clone();

		// For count-based or until-based series, every occurrence is generated. The count is set
		// from the number generated, and the end is moved to the last occurrence's date at the
		// series end time of day. For example, a last occurrence on March 10 with an end of 11:00
		// gives March 10 at 11:00.
		if (rPattern.getEndType() == 0x2022 || rPattern.getEndType() == 0x2021 )
		{
			DateCollection dt = cr.generateAllOccurrences();
			if (dt != null)
			{
				rPattern.setOccurrenceCount(dt.size());

				if (dt.size() > 0)
				{
					DateTime last = dt.get_Item(dt.size() - 1);
					last.CloneTo(endDate);

					DateTime dtendtmp = cr.getEndTime().Clone();
					endDate = new DateTime(endDate.getYear(), endDate.getMonth(), endDate.getDay(),
							dtendtmp.getHour(), dtendtmp.getMinute(), dtendtmp.getSecond());
				}
			}
		}

		MapiCalendarWeeklyRecurrencePattern wrp 
			= Bits.tryCast(rPattern, MapiCalendarWeeklyRecurrencePattern.class);
		// A weekly pattern whose rule had no day mask takes the single bit for the weekday of the
		// series start.
		if ((wrp != null) && (wrp.getDayOfWeek() == 0)) 
		{
			//Set day-of-week for corresponding weekDay
			wrp.setDayOfWeek(toDayMask(cr.getStartTime().getDayOfWeek()));
		}

		boolean isAllDayEvent = false;
		HeaderField allDayHeader = appointmentProp.getParameter(HeaderField.headerTextAn);
		if ((allDayHeader != null) && StringHelper.equals(allDayHeader.getValue(), StringDecoder.decode(new byte[] {}), (short) 5))
		{
			isAllDayEvent = true;
		}

		//encode pattern
		byte[] recurrence = serialize(rPattern, (DateTime) startDate.Clone()
			, (DateTime) endDate.Clone(), fictiveTz, isAllDayEvent);

		return recurrence;
	}

	static MapiCalendarRecurrencePattern fromRecurrenceRule(RecurrenceRuleValue rr)
	{
		MapiCalendarRecurrencePattern rp = null;
		// When the rule has no count (-1) the pattern gets 10, and when it has no interval (-1) it
		// gets 1. The end type still comes from resolveEndType, which looks at the rule's own
		// count.
		long count = 10; //default count

		//get count
		if (rr.getCount() != -1)
		{
			count = (long) rr.getCount() & 0xFFFFFFFFL;
		}

		long interval = 1; //default interval
		if (rr.getInterval() != -1)
		{
			interval = (long) rr.getInterval() & 0xFFFFFFFFL;
		}

		// The position of the rule's frequency in defaultProps selects the class: 0 daily, 1
		// weekly, 2 or 3 yearly-and-monthly. A frequency at any other position leaves rp null.
		switch (defaultProps.indexOf(rr.getFrequency()))
		{
			case 0:
				rp = new MapiCalendarDailyRecurrencePattern();
				((MapiCalendarDailyRecurrencePattern) rp).setEndType(resolveEndType(rr));
				((MapiCalendarDailyRecurrencePattern) rp).setOccurrenceCount(count);
				rp.setPatternType(0);
				((MapiCalendarDailyRecurrencePattern) rp).setPeriod(interval);
				((MapiCalendarDailyRecurrencePattern) rp).setWeekStartDay(toWeekDay(rr.getWeekStart()));
				break;

			case 1:
				rp = new MapiCalendarWeeklyRecurrencePattern();
				((MapiCalendarWeeklyRecurrencePattern) rp).setEndType(resolveEndType(rr));
				((MapiCalendarWeeklyRecurrencePattern) rp).setOccurrenceCount(count);
				rp.setPatternType(1);
				((MapiCalendarWeeklyRecurrencePattern) rp).setPeriod(interval);
				((MapiCalendarWeeklyRecurrencePattern) rp).setWeekStartDay(toWeekDay(rr.getWeekStart()));
				((MapiCalendarWeeklyRecurrencePattern) rp).setDayOfWeek(collectDayMask(rr.getByDay()));
				break;

			case 2:
			case 3:
				// Yearly rules store their interval in months, so an interval of 2 becomes a
				// period of 24, while monthly keeps 2.
				rp = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setEndType(resolveEndType(rr));
				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setOccurrenceCount(count);
				//monthly keeps the interval, yearly counts it in months
				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setPeriod(
						(long)((interval & 0xFFFFFFFFL) 
						* (RecurrenceRuleValue.MONTHLY.equals(rr.getFrequency()) ? 1: 12)) & 0xFFFFFFFFL & 0xFFFFFFFFL);
				// Only the first BYMONTHDAY and the first BYMONTH entry are used; further entries
				// are ignored.
				if (rr.getByMonthDay().size() != 0)
				{
					((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setDay(
							com.aspose.email.internal.lang.ConversionHelper.toUInt32(rr.getByMonthDay().get_Item(0)));
				}

				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setPatternType(rr.getByDay().size() == 0 ? 2 : 3);

				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setWeekStartDay(toWeekDay(rr.getWeekStart()));
				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setDayOfWeek(collectDayMask(rr.getByDay()));
				((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setPosition(computePosition(rr));

				if (rr.getByMonth().size() > 0)
				{
					((MapiCalendarYearlyAndMonthlyRecurrencePattern) rp).setMonth(rr.getByMonth().get_Item(0));
				}

				break;
		}
		return rp;
	}

	/** 
	 Serializes the specified recurrence pattern.
	 
	 @param rpInput The recurrence pattern.
	 @param startDateTime DateTime of appointment calendar start. Appointment start for the first time
	 in series.
	 @param endDateTime DateTime of appointment calendar end. Appointment end for the first time in series.
	 @param timeZone Time Zone property value for the associated MAPI message.
	 @param isAllDayEvent Whether the appointment is an all-day event.
	 @return byte[]*/
	static byte[] serialize(MapiCalendarRecurrencePattern rpInput, DateTime startDateTime, 
		DateTime endDateTime, MapiCalendarTimeZone timeZone, boolean isAllDayEvent)
	{
		// The stream is disposed in finally after toArray has already copied out the result.
		MemoryStream mstr = new MemoryStream();
		try 
		{
			com.aspose.email.internal.io.BinaryWriter writer
			= new com.aspose.email.internal.io.BinaryWriter(mstr);

			//Write reader version
			writer.writeUInt16(0x3004);

			//Write Writer version
			writer.writeUInt16(0x3004);

			//Write frequency
			writer.writeUInt16(rpInput.getFrequency());

			//Write PatternType
			writer.writeUInt16(rpInput.getPatternType());

			//Write CalendarType
			writer.writeUInt16(rpInput.getCalendarType());

			DateTime reference = new DateTime(1601, 1, 1);

			switch (rpInput.getFrequency())
			{
				case 0x200a:
					// The daily first-date field is the minutes from 1601-01-01 to the start date,
					// modulo the period in minutes. For example, a period of 3 gives a modulus of
					// 4320, so the result is 0, 1440 or 2880.
					double idt = DateTime.op_Subtraction(startDateTime.getDate(), reference).getTotalMinutes()
							% ((rpInput.getPeriod() & 0xffffffffL) * 0x5a0L & 0xffffffffL);
					writer.writeUInt32(Bits.toUInt32(Double.valueOf(idt), 14));
					break;

				case 0x200b:
					// The weekly start is first moved back or forward to the week start day, then
					// taken modulo the period in weeks of 10080 minutes.
					double idt_ = DateTime.op_Subtraction(startDateTime.addDays(rpInput.getWeekStartDay()
							- startDateTime.getDayOfWeek()).Clone().getDate(), reference).getTotalMinutes();
					writer.writeUInt32(((Bits.toInt32(Double.valueOf(idt_), 14))
									% ((rpInput.getPeriod() & 0xffffffffL) * 10080L & 0xffffffffL)) & 0xffffffffL & 0xffffffffL);
					break;

				case 0x200c:
				case 0x200d:
					// The first occurrence is found by running a one-rule recurrence built from
					// the pattern itself. It is stored back on the input as FirstDateTime, and
					// only its month is encoded, as the minutes to the first of that month in
					// 1601.
					RecurrenceRuleValue yrecValue = rpInput.createRuleValue();
					RecurrenceRule yrec = RecurrenceRule
							.parse(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { yrecValue }));
					CalendarRecurrence recur = new CalendarRecurrence();
					recur.getRRules().add(yrec);
					recur.setStartTime((DateTime) startDateTime.Clone());

					DateCollection dt = recur.generateNextOccurrences(1);
					rpInput.setFirstDateTime(dt.size() > 0 ? dt.get_Item(0) : ((DateTime) startDateTime.Clone()).Clone());

					double idt_yrec = DateTime.op_Subtraction(
					new DateTime(1601, rpInput.getFirstDateTime().getMonth(), 1), reference).getTotalMinutes();
					writer.writeUInt32(Bits.toUInt32(Double.valueOf(idt_yrec), 14));
					break;

				default:
					writer.writeUInt32(0L);
					break;
			}

			// Only daily patterns of type 0 have their period written in minutes; all others write
			// the period unchanged.
			if (rpInput.getFrequency() == 0x200a && rpInput.getPatternType() == 0)
			{
				//Period should be interval (1440 multiplier) 
				writer.writeUInt32((long)(rpInput.getPeriod() & 0xffffffffL) * 1440 );
			}
			else
			{
				writer.writeUInt32(rpInput.getPeriod());
			}

			// slidingFlag
			if (rpInput.getSlidingFlag())
			{
				writer.writeUInt32(1L);
			}
			else
			{
				writer.writeUInt32(0L);
			}

			// PatternTypeSpecific
			if (rpInput.getPatternType() == 1 && rpInput.getFrequency() == 0x200b)
			{
				// Weekly and daily patterns of type 1 write a one-byte day mask padded to four
				// bytes.
				writer.writeByte((byte) ((MapiCalendarWeeklyRecurrencePattern) rpInput).getDayOfWeek());
				writer.writeBytes(new byte[] { 0, 0, 0 });
			}
			else if (rpInput.getPatternType() == 1 && rpInput.getFrequency() == 0x200a)
			{
				writer.writeByte((byte) ((MapiCalendarDailyRecurrencePattern) rpInput).getDayOfWeek());
				writer.writeBytes(new byte[] { 0, 0, 0 });
			}
			else if (rpInput.getPatternType() == 2 || rpInput.getPatternType() == 4 
				|| rpInput.getPatternType() == 10 || rpInput.getPatternType() == 12)
			{
				MapiCalendarYearlyAndMonthlyRecurrencePattern sp
				= (MapiCalendarYearlyAndMonthlyRecurrencePattern) rpInput;

				// A day of 0 is replaced by the start date's day of month, and this change stays
				// on the input pattern.
				if ((sp.getDay() & 0xffffffffL) == 0)
				{
					sp.setDay((long) startDateTime.getDay());
				}
				writer.writeUInt32(sp.getDay());
			}
			else if (rpInput.getPatternType() == 3 || rpInput.getPatternType() == 11)
			{
				// Types 3 and 11 write a padded day mask and then the position from
				// computePosition.
				MapiCalendarYearlyAndMonthlyRecurrencePattern sp
				= (MapiCalendarYearlyAndMonthlyRecurrencePattern) rpInput;

				writer.writeByte((byte) sp.getDayOfWeek());
				writer.writeBytes(new byte[] { 0, 0, 0 });
				writer.writeUInt32((long) sp.getPosition());
			}

			//EndType
			writer.writeUInt32((long) rpInput.getEndType());

			//EndDate
			long _startDate = 1525252320; //0x5AE980E0
			// vEnd stays MinValue unless an end is worked out below, and in that case the end-date
			// word falls back to the value in _startDate.
			DateTime vEnd = DateTime.MinValue.Clone();

			// 8227 is 0x2023; neither it nor 0 has an end date, so no occurrences are generated
			// for them.
			if (rpInput.getEndType() != 8227 && rpInput.getEndType() != 0)
			{
				RecurrenceRuleValue yrecValue = rpInput.createRuleValue();
				RecurrenceRule yrec = RecurrenceRule
						.parse(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { yrecValue }));
				CalendarRecurrence recur = new CalendarRecurrence();
				recur.getRRules().add(yrec);
				recur.setStartTime((DateTime) startDateTime.Clone());

				DateCollection dt = null;

				// A count-based end generates exactly OccurrenceCount occurrences. Otherwise
				// occurrences run up to the due date, or to endDateTime when there is no due date.
				if (rpInput.getEndType() == 0x2022)
				{
					dt = recur.generateNextOccurrences((int) rpInput.getOccurrenceCount());
				}
				else
				{
					dt = recur.generateOccurrencesFrom(DateTime.op_Inequality(rpInput.getDueDateTime(), 
							DateTime.MinValue)? rpInput.getDueDateTime() : endDateTime.Clone());
				}

				if (dt != null && dt.size() > 0)
				{
					// 8225 is 0x2021, the until-based type. It takes its count from the
					// occurrences generated, and its end from the due date or end date, moved one
					// day earlier when that equals the rule's until value.
					if (rpInput.getEndType() == 8225)
					{
						//Set occurance count
						rpInput.setOccurrenceCount(dt.size());

						if (DateTime.op_Inequality(endDateTime, DateTime.MinValue))
						{
							((DateTime) (DateTime.op_Inequality(rpInput.getDueDateTime(), DateTime.MinValue) ? rpInput.getDueDateTime()
								: endDateTime.Clone())).CloneTo(vEnd);
						}

						if (DateTime.op_Equality(vEnd, recur.getRRules().get_Item(0).getUntilDateTime()))
						{
							recur.getRRules().get_Item(0).getUntilDateTime().addDays(-1).CloneTo(vEnd);
						}
					}
					else
					{
						dt.get_Item(dt.size() - 1).CloneTo(vEnd);
					}
				}
			}

			// The occurrence count word is always written. The no-end type writes the fixed 10 and
			// the others write the stored count, which matches the four bytes fromBytes reads at
			// that point.
			writer.writeUInt32((long) rpInput.getEndType() == 8227 ? (long)(10) : (long) rpInput.getOccurrenceCount());
			writer.writeUInt32((long) rpInput.getWeekStartDay());
			writer.writeUInt32((long)(rpInput.getDeletedInstanceDates().size() & 0xffffffffL));

			// Instance dates are cut to midnight before conversion, so each entry is a whole
			// number of days in minutes since 1601-01-01.
			for (DateTime addedDate : rpInput.getDeletedInstanceDates())
			{
				writer.writeUInt32(Bits.toUInt32(Double.valueOf(
						DateTime.op_Subtraction(new DateTime(addedDate.getYear(), addedDate.getMonth(),
								addedDate.getDay()), reference).getTotalMinutes()), 14));
			}

			writer.writeUInt32((long)(rpInput.getModifiedInstanceDates().size() & 0xffffffffL));

			for (DateTime removedDate : rpInput.getModifiedInstanceDates())
			{
				writer.writeUInt32(Bits.toUInt32(Double.valueOf(DateTime.op_Subtraction(
						new DateTime(removedDate.getYear(), removedDate.getMonth(),
								removedDate.getDay()), reference).getTotalMinutes()), 14));
			}

			//Write Start Date
			DateTime t = new DateTime(startDateTime.getYear(), startDateTime.getMonth(), startDateTime.getDay());
			// A MinValue start writes the value just above the no-date marker that fromBytes
			// checks for, so that reader does not skip it.
			if (DateTime.op_Inequality(startDateTime, DateTime.MinValue))
			{
				writer.writeUInt32((long) DateTime.op_Subtraction(t, reference).getTotalMinutes() );
			}
			else
			{
				//invalid date start
				writer.writeUInt32(1525252320L);
			}

			//Write End Date
			if (DateTime.op_Inequality(vEnd, DateTime.MinValue))
			{
				_startDate = Bits.toUInt32(DateTime.op_Subtraction(new DateTime(vEnd.getYear(), vEnd.getMonth(),
						vEnd.getDay()), reference).getTotalMinutes(), 14);
			}
			writer.writeUInt32(_startDate);

			//Write reader version 2
			writer.writeInt32(0x3006);

			//Write writer version 2
			writer.writeInt32(0x3009);

			DateTime sdt = new DateTime(startDateTime.getYear(), startDateTime.getMonth(), startDateTime.getDay());
			if (DateTime.op_Inequality(startDateTime, DateTime.MinValue))
			{
				//Write start time offset in minutes
				int dν = 0;

				// The start offset is the minutes from midnight of the start day to the start
				// time. A start of kind 1 is converted through the time zone first. For example,
				// 09:30 gives 570.
				if (startDateTime.getKind() == 1) 
				{
					dν = Bits.toInt32(Double.valueOf(
					DateTime.op_Subtraction(applyTimeZone(startDateTime.Clone(), timeZone), sdt).getTotalMinutes()),
							14);
				}
				else
				{
					dν = Bits.toInt32(Double.valueOf(DateTime.op_Subtraction(startDateTime, sdt).getTotalMinutes()), 14);
				}
				writer.writeInt32(dν);
			}
			else
			{
				writer.writeUInt32(0L);
			}

			DateTime edt = new DateTime(endDateTime.getYear(), endDateTime.getMonth(), endDateTime.getDay());

			//Write end time offset in minutes
			if (isAllDayEvent)
			{
				// An all-day event always writes 1440 as its end offset, whatever endDateTime
				// holds.
				writer.writeInt32(1440); //ν is 1440 for all day event
			}
			else if (DateTime.op_Inequality(endDateTime, DateTime.MinValue))
			{
				int ν = 0;

				if (endDateTime.getKind() == 1)
				{
					ν = Bits.toInt32(Double.valueOf(DateTime.op_Subtraction(applyTimeZone(
									endDateTime.Clone(), timeZone), edt).getTotalMinutes())
										, 14);
				}
				else
				{
					ν = Bits.toInt32(Double.valueOf(DateTime.op_Subtraction(endDateTime, edt).getTotalMinutes()), 14);
				}
				writer.writeInt32(ν);
			}
			else
			{
				writer.writeUInt32(0L);
			}

			// The exception count is cut to 16 bits. Each exception then writes its start, end and
			// original start in minutes since 1601, followed by its override flags.
			writer.writeUInt16((int) (rpInput.getExceptions().size() & 0xFFFF));
			DateTime reference2 = new DateTime(1601, 1, 1);
			for (MapiCalendarExceptionInfo ei : rpInput.getExceptions())
			{
				writer.writeUInt32(Bits.toUInt32(Double.valueOf(DateTime.op_Subtraction(ei.getStartTime(), reference2).getTotalMinutes()), 14)); //start
				writer.writeUInt32(Bits.toUInt32(Double.valueOf(DateTime.op_Subtraction(ei.getEndTime(), reference2).getTotalMinutes()), 14)); //end
				writer.writeUInt32(Bits.toUInt32(Double.valueOf(DateTime.op_Subtraction(ei.getOriginalStartTime(), reference2).getTotalMinutes()), 14)); //original start
				writer.writeUInt16((int) (ei.getOverrideFlags() & 0xFFFF));

				//add subject
				if (ei.hasOverrideFlag(1))
				{
					// Each flagged field is written in flag order from 0x01 to 0x80. A string is
					// written as its byte length plus one, then the byte length, then the bytes in
					// the default encoding; a 3-byte subject writes 4, 3 and the three bytes.
					String subject = ei.getSubject() != null ? ei.getSubject() : "";
					byte[] sbuffer = StringEncoder.getDefaultEncoding().getBytes(subject);
					writer.writeUInt16((int) ((sbuffer.length + 1) & 0xFFFF));
					writer.writeUInt16((int) (sbuffer.length & 0xFFFF));
					writer.writeBytes(sbuffer);
				}

				//add meetingtype
				if (ei.hasOverrideFlag(2))
				{
					writer.writeInt32(ei.getMeetingType());
				}

				//add reminder
				if (ei.hasOverrideFlag(4))
				{
					writer.writeInt32(ei.getReminderDelta());
				}

				//add reminder set
				if (ei.hasOverrideFlag(8))
				{
					writer.writeInt32(com.aspose.email.internal.lang.ConversionHelper.toInt32(ei.getReminderSet()));
				}

				//add location
				if (ei.hasOverrideFlag(16))
				{
					String location
					= ei.getLocation() != null ? ei.getLocation() : "";
					byte[] sbuffer = StringEncoder.getDefaultEncoding().getBytes(location);
					writer.writeUInt16((int) ((sbuffer.length + 1) & 0xFFFF));
					writer.writeUInt16((int) (sbuffer.length & 0xFFFF));
					writer.writeBytes(sbuffer);
				}

				if (ei.hasOverrideFlag(0x20))
				{
					writer.writeInt32(ei.getBusyStatus());
				}

				if (ei.hasOverrideFlag(0x40))
				{
					// Flag 0x40 writes the fixed value 1 instead of a value taken from the
					// exception.
					writer.writeInt32((int) 0x01);
				}

				if (ei.hasOverrideFlag(0x80))
				{
					writer.writeInt32(ei.getSubType());
				}
			}

			// A zero word separates the exception records from the second per-exception block.
			writer.writeUInt32(0L);

			// The second block repeats the three timestamps only when the subject or location is
			// non-empty. The strings that follow are UTF-16 and are prefixed with their character
			// count, not their byte count.
			for (MapiCalendarExceptionInfo ei : rpInput.getExceptions())
			{
				writer.writeUInt32(0L);
				writer.writeUInt32(0L);

				boolean hSubject = !StringHelper.isNullOrEmpty(ei.getSubject());
				boolean hLocation = !StringHelper.isNullOrEmpty(ei.getLocation());

				if (hSubject || hLocation)
				{
					writer.writeUInt32(Bits.toUInt32(Double.valueOf(DateTime.op_Subtraction(ei.getStartTime(), reference2).getTotalMinutes()), 14)); //start
					writer.writeUInt32(Bits.toUInt32(Double.valueOf(DateTime.op_Subtraction(ei.getEndTime(), reference2).getTotalMinutes()), 14)); //end
					writer.writeUInt32(Bits.toUInt32(Double.valueOf(DateTime.op_Subtraction(ei.getOriginalStartTime(), reference2).getTotalMinutes()), 14)); //original start
				}

				if (hSubject)
				{
					writer.writeInt16((short) ei.getSubject().length());
					writer.writeBytes((StringEncoder.getUnicodeEncoding().getBytes(ei.getSubject())));
				}

				if (hLocation)
				{
					writer.writeInt16((short) ei.getLocation().length());
					writer.writeBytes((StringEncoder.getUnicodeEncoding().getBytes(ei.getLocation())));
				}

				writer.writeUInt32(0L);
			}
			// A final zero word ends the blob after the last extended exception record.
			writer.writeUInt32(0L);
			writer.flush();
			return mstr.toArray();
		}
		finally 
		{
			if (mstr != null) 
			{
				mstr.dispose();
			}
		}
	}

	/**
	 * The position comes from the first BYDAY entry's level. Only when that maps to 0 does the
	 * first BYSETPOS value take over.
	 */
	private static int computePosition(RecurrenceRuleValue rr)
	{
		int pos = 0;
		LanguageTagList weeks = rr.getByDay();
		if (weeks.size() > 0)
		{
			pos = toPosition(weeks.get_Item(0).getLevel());
		}

		if (pos == 0)
		{
			IntList days = rr.getBySetPos();
			if (days.size() > 0)
			{
				pos = toPosition(days.get_Item(0));
			}
		}
		return pos;
	}

	private static int toPosition(int occurrence)
	{
		// Levels 1 to 4 are kept as they are, -1 and 5 both become 5, and anything else becomes 0.
		switch (occurrence)
		{
			case -1:
			case 5:
				return 5;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			default:
				return 0;
		}
	}

	private static int resolveEndType(RecurrenceRuleValue rr)
	{
		int count = rr.getCount();
		DateTimeValue until = rr.getUntil();

		// Exactly one of count and until picks its end type; having both or neither gives 0x2023.
		if (count != -1 && until == null)
		{
			return 0x2022;
		}
		else if (count == -1 && until != null)
		{
			return 0x2021;
		}
		else
		{
			return 0x2023;
		}
	}

	private static int toWeekDay(String wkst)
	{
		// Positions 4 to 10 of defaultProps map to week days 0 to 6, and a week start found at no
		// such position gives 1.
		switch (defaultProps.indexOf(wkst))
		{
			case 4:
				return 0;
			case 5:
				return 1;
			case 6:
				return 2;
			case 7:
				return 3;
			case 8:
				return 4;
			case 9:
				return 5;
			case 10:
				return 6;
			default:
				return 1;
		}
	}

	private static int toDayMask(int weekDay)
	{
		// Day numbers 0 to 6 become single bits 1 to 64, so 3 gives 8; any other value falls back
		// to 2.
		switch (weekDay)
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 4;
			case 3:
				return 8;
			case 4:
				return 16;
			case 5:
				return 32;
			case 6:
				return 64;
			default:
				return 2;
		}
	}

	private static int collectDayMask(LanguageTagList daysOfWeek)
	{
		// The mask starts at 0, so an empty BYDAY list gives 0, which fromAppointment then
		// replaces for weekly patterns.
		int mask = 0;
		Iterator iterator = daysOfWeek.iterator();
		while (iterator.hasNext())
		{
			LanguageTag dayOfWeek = (LanguageTag) iterator.next();

			if ("".equals(dayOfWeek.getLabel()))
			{
				mask |= 0x01;
				continue;
			}
			if ("".equals(dayOfWeek.getLabel())) 
			{
				mask |= 0x02;
				continue;
			}
			if ("".equals(dayOfWeek.getLabel())) 
			{
				mask |= 0x04;
				continue;
			}
			if ("".equals(dayOfWeek.getLabel())) 
			{
				mask |= 0x08;
				continue;
			}
			if ("".equals(dayOfWeek.getLabel())) 
			{
				mask |= 0x10;
				continue;
			}
			if ("".equals(dayOfWeek.getLabel())) 
			{
				mask |= 0x20;
				continue;
			}
			if ("".equals(dayOfWeek.getLabel())) 
			{
				mask |= 0x40;
			}
		}
		return mask;
	}

	/** 
	 <p>Initializes a new instance of the <strong>MapiCalendarRecurrencePattern</strong> class from a <see cref="String"/>-based recurrence pattern data.</p>
	 
	 @param recurrence A <see cref="String"/> that contains a recurrence pattern representation.
	 @return recurrence rule in internal format.*/
	public static MapiCalendarRecurrencePattern fromString(String recurrence)
	{
		if (recurrence == null)
		{
			return null;
		}

		MapiCalendarRecurrencePattern rp = null;

		// Only the first rule of the parsed recurrence is used. Frequency codes 4 to 7 pick the
		// class, and any other code returns null.
		CalendarRecurrence cr = new CalendarRecurrence(recurrence);
		if (cr.getRRules().size() > 0)
		{
			RecurrenceRule rr = cr.getRRules().get_Item(0);
			switch (rr.getFrequency())
			{
				case 4:
					rp = new MapiCalendarDailyRecurrencePattern();
					rp.setPatternType(0);
					break;

				case 5:
					rp = new MapiCalendarWeeklyRecurrencePattern();
					rp.setPatternType(1);
					break;

				case 6:
				case 7:
					rp = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
					rp.setPatternType(2);
					break;
			}

			if (rp != null)
			{
				
				// Frequency 7 stores its interval in months, as fromRecurrenceRule does for yearly
				// rules.
				rp.setPeriod(rr.getFrequency() == 7 
						? (rr.getInterval() * 12) & 0xFFFFFFFFL
						: rr.getInterval() & 0xFFFFFFFFL);
				
				rp.setEndType(toEndType(rr.getEndType()));

				rp.setWeekStartDay(rr.getWeekStart());
				// Without a positive count, the occurrence count is the size of the full generated
				// occurrence set.
				rp.setOccurrenceCount(rr.getCount() > 0
						? rr.getCount() & 0xFFFFFFFFL
						: (long) (cr.generateAllOccurrences().size() & 0xFFFFFFFFL));

				// Excluded dates from the string become deleted instances; no modified instances
				// or exceptions are filled in here.
				for (DateTime ex : cr.getExDates())
				{
					rp.getDeletedInstanceDates().addItem(ex.Clone());
				}
			}
		}
		return rp;
	}

	private static int toEndType(int endType)
	{
		// Codes 1 and 2 map to the until-based and count-based types, 0 stays 0, and anything else
		// becomes 0x2023.
		switch (endType)
		{
			case 0:
				return 0;
			case 1:
				return 0x2021;
			case 2:
				return 0x2022;
			default:
				return 0x2023;
		}
	}

	/**
	 * fromRecurrenceRule matches the frequency against positions 0 to 3, and toWeekDay matches the
	 * week start against positions 4 to 10.
	 */
	private static final KeywordSet defaultProps = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", "", "", "", "", "", "");
}
