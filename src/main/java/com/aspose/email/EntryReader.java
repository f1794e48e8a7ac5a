/*
 * Turns JSON objects read from a StreamReader into Appointment objects and the smaller values
 * nested in them. Each object reader hands a callback to readMembers. That callback maps the
 * member name to its position in the shared tagLookup list, switches on it, and reads the value
 * with inherited helpers such as readString, readBoolInto and readIntInto. readAppointments reads
 * a page of entries plus its continuation tokens and calls readAppointment for each array element.
 * readAppointment in turn calls readMailAddress, readMailAddresses, readDateTime and the other
 * helpers for nested members. Results come back through one-element arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/**
 * Outputs travel through one-element arrays because the anonymous callbacks may only capture final
 * locals. Each method fills a local holder inside its callback and copies it to the caller's array
 * after readMembers returns.
 */
class EntryReader extends JsonReader
{
	/**
	 * Creates the Reminders on the first callback, so value[0] stays null if the callback never
	 * runs; only position 0, the useDefault flag, is read into it.
	 */
	public final void readReminders(StreamReader reader, Reminders[] value)
	{
		final Reminders[] val = { null };
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				boolean[] b = new boolean[1];
				if (val[0] == null)
					val[0] = new Reminders();
				switch (tagLookup.indexOf(obj))
				{
					case 0:
						readBoolInto(reader, b);
						val[0].setUseDefault(b[0]);
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
		value[0] = val[0];
	}

	/**
	 * Reads every member value as a string before the switch, so each member of this object is
	 * consumed with readString. Position 4 goes to value1 and position 3 to value2, and a member
	 * that never appears leaves null.
	 */
	public final void readStringPair(StreamReader reader, String[] value1, String[] value2)
	{
		final String[] value1Val = { null };
		final String[] value2Val = { null };
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				String[] s = new String[1];
				readString(reader, s);
				switch (tagLookup.indexOf(obj))
				{
					case 3:
						value2Val[0] = s[0];
						break;
					case 4:
						value1Val[0] = s[0];
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
		value1[0] = value1Val[0];
		value2[0] = value2Val[0];
	}

	/**
	 * Creates the Gadget on the first callback as readReminders does, but each case reads its own
	 * value, so string and integer members can be mixed. Position 3 is the title here, while
	 * readStringPair stores the same position as its second string.
	 */
	public final void readGadget(StreamReader reader, Gadget[] value)
	{
		final Gadget[] val = { null };
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				int[] l = new int[1];
				String[] s = new String[1];
				if (val[0] == null)
					val[0] = new Gadget();
				switch (tagLookup.indexOf(obj))
				{
					case 3:
						readString(reader, s);
						val[0].setTitle(s[0]);
						break;
					case 5:
						readString(reader, s);
						val[0].setType(s[0]);
						break;
					case 6:
						readString(reader, s);
						val[0].setLink(s[0]);
						break;
					case 7:
						readString(reader, s);
						val[0].setIconLink(s[0]);
						break;
					case 8:
						readIntInto(reader, l);
						val[0].setWidth(l[0]);
						break;
					case 9:
						readIntInto(reader, l);
						val[0].setHeight(l[0]);
						break;
					case 10:
						readString(reader, s);
						val[0].setDisplay(s[0]);
						break;
					case 11:
						readObject(reader, val[0].getPreferences());
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
		value[0] = val[0];
	}

	/**
	 * Fills the caller's two dictionaries in place from positions 12 and 13; other names read
	 * nothing in this callback.
	 */
	public final void readDictionaries(StreamReader reader, Dictionary<String, String> value1, Dictionary<String, String> value2)
	{
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				switch (tagLookup.indexOf(obj))
				{
					case 12:
						readObject(reader, value1);
						break;
					case 13:
						readObject(reader, value2);
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
	}

	/**
	 * Keeps only the display name (position 15) and the address (position 16); the other listed
	 * members are read into scratch locals and dropped. The MailAddress is built unconditionally
	 * after readMembers, so a constructor argument is null when its member was absent.
	 */
	public final void readMailAddress(StreamReader reader, MailAddress[] value)
	{
		final String[] displayNameVal = { null };
		final String[] addressVal = { null };
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				String[] s = new String[1];
				int[] l = new int[1];
				boolean[] b = new boolean[1];
				// Position 17 is read as a boolean here but as an organizer object in
				// readAppointment, so the value type of a position depends on which reader
				// switches on it.
				switch (tagLookup.indexOf(obj))
				{
					case 14:
						readString(reader, s);
						break;
					case 15:
						readString(reader, displayNameVal);
						break;
					case 16:
						readString(reader, addressVal);
						break;
					case 17:
						readBoolInto(reader, b);
						break;
					case 18:
						readBoolInto(reader, b);
						break;
					case 19:
						readBoolInto(reader, b);
						break;
					case 20:
						readBoolInto(reader, b);
						break;
					case 21:
						readString(reader, s);
						break;
					case 22:
						readString(reader, s);
						break;
					case 23:
						readIntInto(reader, l);
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
		value[0] = new MailAddress(displayNameVal[0], addressVal[0]);
	}

	/**
	 * Each callback invocation reads one address with readMailAddress and appends it to the list.
	 * The list is converted to a MailAddress[] once readArray returns, and an empty JSON array
	 * leaves the list empty.
	 */
	public final void readMailAddresses(StreamReader reader, MailAddress[][] value)
	{
		final ArrayList[] list = { new ArrayList() };
		readArray(reader, new Action()
		{
			public void invoke(Integer obj)
			{
				MailAddress[] val = { null };
				readMailAddress(reader, val);
				if (val[0] != null)
					list[0].addItem(val[0]);
			}

			@Override
			public void invoke(Object x0)
			{
				invoke((Integer) x0);
			}
		});
		value[0] = Bits.cast(list[0].toArray(Bits.typeOf(MailAddress.class)), MailAddress[].class);
	}

	/**
	 * Reads every member value as a string before the switch. Positions 24 and 25 both parse the
	 * string with DateTime.parse; 24 sets allDay true and 25 sets it false, so if both appear the
	 * later one decides both the date and the flag. Position 26 is the zone. With no date member
	 * the result stays DateTime.MinValue and allDay false, and with no zone member zone[0] is
	 * null.
	 */
	public final void readDateTime(StreamReader reader, DateTime[] dateVal, String[] zone, boolean[] allDay)
	{
		final DateTime[] dateValValue = { DateTime.MinValue.Clone() };
		final String[] zoneValue = { null };
		final boolean[] allDayValue = { false };
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				String[] dates = new String[1];
				readString(reader, dates);
				switch (tagLookup.indexOf(obj))
				{
					case 24:
						allDayValue[0] = true;
						DateTime.parse(dates[0]).CloneTo(dateValValue[0]);
						break;
					case 25:
						allDayValue[0] = false;
						DateTime.parse(dates[0]).CloneTo(dateValValue[0]);
						break;
					case 26:
						zoneValue[0] = dates[0];
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
		// CloneTo is called with the instance already held in dateVal[0] rather than by assigning
		// the array slot; readAppointment puts a MinValue clone there before each call.
		dateValValue[0].CloneTo(dateVal[0]);
		zone[0] = zoneValue[0];
		allDay[0] = allDayValue[0];
	}
	
	/**
	 * Creates the Appointment on the first callback, so value[0] stays null only when the callback
	 * never runs. Only the organizer, summary, description, location, start and end with their
	 * zones, the all-day flag bit, unique id, status and attendees are stored. Every other case
	 * reads its value, nested objects included, into scratch locals that are then dropped.
	 */
	public final void readAppointment(StreamReader reader, Appointment[] value)
	{
		final Appointment[] val = { null };
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				String[] s = new String[1];
				Integer[] l = new Integer[1];
				Boolean[] b = new Boolean[1];
				boolean[] bl = new boolean[1];
				DateTime[] d = new DateTime[1];
				// Scratch holders are new on each callback, so nothing carries over between
				// members; d[0] gets a MinValue clone so readDateTime has an instance to pass to
				// CloneTo.
				d[0] = DateTime.MinValue.Clone();
				if (val[0] == null)
					val[0] = new Appointment();
				final String kindEvent = StringDecoder.decode(new byte[]{});
				switch (tagLookup.indexOf(obj))
				{
					case 14:
						readString(reader, s);
						break;
					case 17:
						MailAddress[] ma = new MailAddress[1];
						readMailAddress(reader, ma);
						val[0].setOrganizer(ma[0]);
						break;
					// A kind other than kindEvent stops the read with an exception whose message
					// names both the kind that was read and the expected one.
					case 27:
						readString(reader, s);
						if (!StringHelper.areEqual(s[0], kindEvent))
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
									new Object[] { s[0], kindEvent }));
						break;
					case 28:
						readString(reader, s);
						break;
					case 29:
						readString(reader, s);
						break;
					case 30:
						readString(reader, s);
						break;
					case 31:
						readString(reader, s);
						break;
					case 32:
						readString(reader, s);
						break;
					case 33:
						readString(reader, s);
						val[0].setSummary(s[0]);
						break;
					case 34:
						readString(reader, s);
						val[0].setDescription(s[0]);
						break;
					case 35:
						readString(reader, s);
						val[0].setLocation(s[0]);
						break;
					case 36:
						readString(reader, s);
						break;
					case 37:
						MailAddress[] ma2 = new MailAddress[1];
						readMailAddress(reader, ma2);
						break;
					// A null or empty zone leaves the start zone untouched. An all-day start ORs 1
					// into the flags, so flags 4 become 5, while a timed start leaves them as they
					// were; this case never clears the bit.
					case 38:
						readDateTime(reader, d, s, bl);
						val[0].setStartDateTime(d[0].Clone());
						if (!StringHelper.isNullOrEmpty(s[0]))
							val[0].setStartTimeZone(s[0]);
						if (bl[0])
							val[0].setFlags(val[0].getFlags() | 1);
						break;
					// Works like the start case except that the all-day result is ignored, so only
					// the start sets the flag bit.
					case 39:
						readDateTime(reader, d, s, bl);
						val[0].setEndDateTime(d[0].Clone());
						if (!StringHelper.isNullOrEmpty(s[0]))
							val[0].setEndTimeZone(s[0]);
						break;
					case 40:
						readBool(reader, b);
						break;
					case 41:
						String[][] sa = new String[1][];
						readStringArray(reader, sa);
						break;
					case 42:
						readString(reader, s);
						break;
					case 43:
						readDateTime(reader, d, s, bl);
						break;
					case 44:
						readString(reader, s);
						break;
					case 45:
						readString(reader, s);
						break;
					case 46:
						readString(reader, s);
						val[0].setUniqueId(s[0]);
						break;
					// The null check keeps setStatus from being called when readNumber leaves the
					// Integer holder null; otherwise the number goes through IntConverter.fromInt.
					case 47:
						readNumber(reader, l);
						if (l[0] != null)
							val[0].setStatus(IntConverter.fromInt(l[0].intValue()));
						break;
					// Every occurrence replaces the attendee collection with a new one holding the
					// addresses read here.
					case 48:
						MailAddress[][] mails = new MailAddress[1][];
						readMailAddresses(reader, mails);
						val[0].setAttendees(new MailAddressCollection());
						val[0].getAttendees().addRange(Array.toGenericList(mails[0]));
						break;
					case 49:
						readBool(reader, b);
						break;
					case 50:
						Dictionary<String, String> dc1 = new Dictionary<String, String>();
						Dictionary<String, String> dc2 = new Dictionary<String, String>();
						readDictionaries(reader, dc1, dc2);
						break;
					case 51:
						readString(reader, s);
						break;
					case 52:
						Gadget[] ga = new Gadget[1];
						readGadget(reader, ga);
						break;
					case 53:
						readBool(reader, b);
						break;
					case 54:
						readBool(reader, b);
						break;
					case 55:
						readBool(reader, b);
						break;
					case 56:
						readBool(reader, b);
						break;
					case 57:
						readBool(reader, b);
						break;
					case 58:
						readBool(reader, b);
						break;
					case 59:
						Reminders[] r = new Reminders[1];
						readReminders(reader, r);
						break;
				case 60:
					String[] valField = new String[1];
					String[] oldValField = new String[1];
					readStringPair(reader, valField, oldValField);
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
		value[0] = val[0];
	}

	/**
	 * Reads one collection object: position 27 must match kindCollection, positions 63 and 64 give
	 * the sync and page tokens, and position 65 holds the entries. Tokens that never appear come
	 * back as null, and the entries gathered from the array are returned in one Appointment[].
	 */
	public final void readAppointments(StreamReader reader, Appointment[][] value, String[] nextSyncToken, String[] nextPageToken)
	{
		final ArrayList[] list = { new ArrayList() };
		final String[] nextSync = { null };
		final String[] nextPage = { null };
		final String[] kindCollection = { StringDecoder.decode(new byte[]{}) };
		readMembers(reader, new Predicate()
		{
			public boolean invoke(String obj)
			{
				String[] s = new String[1];
				switch (tagLookup.indexOf(obj))
				{
					// Positions 33 and 34 are read and dropped at this level, although
					// readAppointment stores them as summary and description.
					case 26:
						readString(reader, s);
						break;
					case 27:
						readString(reader, s);
						if (!StringHelper.areEqual(s[0], kindCollection[0]))
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
									new Object[] { s[0], kindCollection[0] }));
						break;
					case 28:
						readString(reader, s);
						break;
					case 32:
						readString(reader, s);
						break;
					case 33:
						readString(reader, s);
						break;
					case 34:
						readString(reader, s);
						break;
					case 61:
						readString(reader, s);
						break;
					// A separate CalendarReader reads these pairs from the same stream, and its
					// result is not kept.
					case 62:
						KeyValuePair<String, String>[][] kvp = new KeyValuePair[1][];
						CalendarReader reader2 = new CalendarReader();
						reader2.readPairs(reader, kvp);
						break;
					case 63:
						readString(reader, nextSync);
						break;
					case 64:
						readString(reader, nextPage);
						break;
					case 65:
						// every array element is read as one appointment
						readArray(reader, new Action()
						{
							// readAppointment yields null only when its callback never ran; such
							// items are skipped, so the result can be shorter than the JSON array.
							public void invoke(Integer index)
							{
								Appointment[] item = { null };
								readAppointment(reader, item);
								if (item[0] != null)
									list[0].addItem(item[0]);
							}

							@Override
							public void invoke(Object x0)
							{
								invoke((Integer) x0);
							}
						});
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return invoke((String) x0);
			}
		});
		// The outputs are written only after readMembers returns, so an exception that escapes it,
		// such as a kind mismatch, leaves the caller's arrays unchanged.
		nextSyncToken[0] = nextSync[0];
		nextPageToken[0] = nextPage[0];
		value[0] = Bits.cast(list[0].toArray(Bits.typeOf(Appointment.class)), Appointment[].class);
	}

	/**
	 * Member names in a fixed order. indexOf gives a name's position, and that position is the
	 * case label in every switch above, so inserting or reordering an entry changes the meaning of
	 * those cases in all readers at once. Readers share positions with different meanings, as with
	 * 3 and 17.
	 */
	static final KeywordSet tagLookup = new KeywordSet(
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
			"",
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
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
	);
		
}
