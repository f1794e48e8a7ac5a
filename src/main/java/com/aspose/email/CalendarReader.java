/*
 * Parses calendar JSON from a StreamReader into ExtendedCalendar, Calendar and calendar-list
 * results, driving the JsonReader base through readMembers and readArray callbacks. Each member
 * name is looked up by position in the shared propertyKeys set, and that index picks the value
 * reader and the setter to call. Every callback returns true, so reading goes on to the next
 * member. Results leave through one-element arrays: each public method writes only slot 0 of the
 * array it is given. Arrays of reminders and notification settings are first gathered as boxed
 * pairs in an ArrayList and then copied into typed pair arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarReader extends JsonReader {
	/// Converts the list to an array of pairs
	private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list) {

		// Sized from list.size(), so an empty list gives a zero-length array rather than null;
		// each element must be a KeyValuePair or the cast throws.
		KeyValuePair<Integer, Integer>[] pairs = new KeyValuePair[list.size()];

		for (int i = 0; i < list.size(); i++) {
			pairs[i] = (KeyValuePair<Integer, Integer>) list.get(i);
		}

		return pairs;
	}

	/**
	 * Each element of the JSON array is read as one reminder object and becomes a pair whose key
	 * is the method value and whose value is the minutes, e.g. method 2 with 30 minutes gives (2,
	 * 30).
	 */
	public final void readReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs) {
		final ArrayList pairList = new ArrayList();

		// The Integer handed to the action is not used; the reader's current position is what
		// readReminder consumes.
		readArray(reader, new Action<Integer>() {

			@Override
			public void invoke(Integer t) {
				int methodValue = 0;
				int minutesValue = 0;
				int[] method = new int[] { methodValue };
				int[] minutes = new int[] { minutesValue };

				// readReminder writes its results into slot 0 of method and minutes, which are
				// then unpacked into the pair.
				readReminder(reader, method, minutes);

				methodValue = method[0];
				minutesValue = minutes[0];
				pairList.addItem(Bits.box(new KeyValuePair<Integer, Integer>(methodValue, minutesValue)));
			}
		});

		// The caller passes an outer array with at least one slot, such as new KeyValuePair[1][],
		// and receives the pairs in slot 0.
		pairs[0] = toPairArray(pairList);
	}

	/// Reads an object of string members as name/value pairs
	public final void readPairs(final StreamReader reader, KeyValuePair<String, String>[][] pairs) {
		final ArrayList pairList = new ArrayList();

		readMembers(reader, new Predicate<String>() {

			@Override
			public boolean invoke(String name) {
				// Every member value is read as a string; pairs keep document order, and a
				// repeated name adds a second pair rather than replacing the first.
				String[] value = new String[1];
				readString(reader, value);
				pairList.addItem(Bits.box(new KeyValuePair<String, String>(name, value[0])));
				return true;
			}
		});

		// Same copy as toPairArray, done inline because these pairs carry String keys and values.
		KeyValuePair<String, String>[] result = new KeyValuePair[pairList.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (KeyValuePair<String, String>) pairList.get(i);
		}
		pairs[0] = result;
	}

	/// Reads notification settings
	public final void readNotificationSettings(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs) {
		final ArrayList pairList = new ArrayList();
		readArray(reader, new Action<Integer>() {
			@Override
			public void invoke(Integer t) {
				int typeValue = 0;
				int methodValue = 0;
				int[] type = new int[] { typeValue };
				int[] method = new int[] { methodValue };

				// Unlike reminders, the pair here puts the type first and the method second.
				readNotificationSetting(reader, type, method);

				typeValue = type[0];
				methodValue = method[0];

				pairList.addItem(Bits.box(new KeyValuePair<Integer, Integer>(typeValue, methodValue)));
			}
		});

		pairs[0] = toPairArray(pairList);

	}

	/// Reads a reminder
	public final void readReminder(final StreamReader reader, int[] methods, int[] minutes) {
		// A reminder without a method member keeps 2, and one without a minutes member keeps 0;
		// these defaults reach the caller unchanged.
		int[] method = new int[] { 2 };
		int[] minute = new int[] { 0 };

		readMembers(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String key) {
				String[] stringValue = new String[] { null };
				Integer[] intValue = new Integer[] { 0 };
				// Index 0 carries the method name, parsed into ReminderMethods, and index 1
				// carries the minutes; other names read no value here.
				switch (propertyKeys.indexOf(key)) {
				case 0:	
					readString(reader, stringValue);
					if (StringHelper.isNullOrEmpty(stringValue[0]))	{
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { stringValue[0] }));
					}

					method[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, stringValue[0], true);
					break;
				case 1:
					readNumber(reader, intValue);

					// A null left by readNumber is rejected before intValue() would unbox it and
					// throw a NullPointerException.
					if (intValue[0] == null) {
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { Bits.box(intValue[0]) }));
					}
					minute[0] = intValue[0].intValue();
					break;
				default:
					// unknown key value skipped
					break;
				}

				return true;
			}
		});

		// The out arrays are written only after the whole object has been read, so a thrown
		// exception leaves them untouched.
		methods[0] = method[0];
		minutes[0] = minute[0];
	}

	/// Reads notificationSetting
	public final void readNotificationSetting(final StreamReader reader, final int[] types, int[] methods) {
		int[] type = new int[] { 0 };
		int[] method = new int[] { 0 };

		readMembers(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String key) {
				String[] stringValue = new String[] { null };
				// The value is read as a string before the key is checked, so even an unrecognised
				// member must hold a non-empty string or an exception is thrown.
				readString(reader, stringValue);

				if (StringHelper.isNullOrEmpty(stringValue[0]))	{
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { stringValue[0] }));
				}
				
				// Index 0 sets the method from NotificationMethod and index 2 sets the type from
				// NotificationType; both stay 0 when absent.
				switch (propertyKeys.indexOf(key)) {
				case 0:
						method[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, stringValue[0], true);
					break;
				case 2:

						type[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, stringValue[0], true);
					break;

				default:
					// unknown key value skipped
					break;
				}
				return true;
			}
		});

		methods[0] = method[0];
		types[0] = type[0];
	}

	/// Reads extendedCalendar
	public final void readExtendedCalendar(final StreamReader reader, ExtendedCalendar[] calendars) {
		// The calendar is created on the first member, so an empty JSON object leaves calendars[0]
		// null.
		final ExtendedCalendar[] calendar = new ExtendedCalendar[] { null };
		readMembers(reader, new Predicate<String>() {

			public boolean invoke(String key) {
				// readBool may leave null in the slot, which is why each boolean case maps null to
				// false.
				final Boolean boolValue[] = new Boolean[] { false };
				final String[] stringValue = new String[] { null };

				if (calendar[0] == null) {
					calendar[0] = new ExtendedCalendar();
				}

				// Index 3 checks the kind, 4 to 13 copy strings, 14 parses the access role with
				// empty mapping to 0, 15 to 17 set flags, and 18 to 20 read nested structures;
				// names matching no case read no value.
				switch (propertyKeys.indexOf(key)) {
				case 3:
					readString(reader, stringValue);
					if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(stringValue[0])) {
						throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { stringValue[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND }));
					}
					break;
				case 4:
					readString(reader, stringValue);
					calendar[0].setETag(stringValue[0]);
					break;
				case 5:
					readString(reader, stringValue);
					calendar[0].setId(stringValue[0]);
					break;
				case 6:
					readString(reader, stringValue);
					calendar[0].setSummary(stringValue[0]);
					break;
				case 7:
					readString(reader, stringValue);
					calendar[0].setDescription(stringValue[0]);
					break;
				case 8:
					readString(reader, stringValue);
					calendar[0].setLocation(stringValue[0]);
					break;
				case 9:
					readString(reader, stringValue);
					calendar[0].setTimeZone(stringValue[0]);
					break;

				case 10:
					readString(reader, stringValue);
					calendar[0].setSummaryOverride(stringValue[0]);
					break;
				case 11:
					readString(reader, stringValue);
					calendar[0].setColorId(stringValue[0]);
					break;
				case 12:
					readString(reader, stringValue);
					calendar[0].setBackgroundColor(stringValue[0]);
					break;
				case 13:
					readString(reader, stringValue);
					calendar[0].setForegroundColor(stringValue[0]);
					break;
				case 14:
					readString(reader, stringValue);
					calendar[0].setAccessRole(StringHelper.isNullOrEmpty(stringValue[0])? 0 : (int) com.aspose.email.system.Enum.parse(AccessRole.class, stringValue[0], true));
					break;
				case 15:
					readBool(reader, boolValue);
					calendar[0].setHidden(boolValue[0] == null? false : boolValue[0]);
					break;
				case 16:
					readBool(reader, boolValue);
					calendar[0].setSelected( boolValue[0] == null? false :boolValue[0] );
					break;
				case 17:
					readBool(reader, boolValue);
					calendar[0].setPrimary(boolValue[0] == null? false : boolValue[0]);
					break;
				case 18:
					KeyValuePair<Integer, Integer>[][] pairs = new KeyValuePair[1][];
					readReminders(reader, pairs);
					calendar[0].setDefaultReminders(pairs[0]);
					break;
				case 19:
					// The pairs variable declared under case 18 is in scope for the whole switch
					// block, so case 19 assigns a fresh one-slot array instead of redeclaring it.
					pairs = new KeyValuePair[1][];
					// Whatever PairsHandler leaves in pairs[0] becomes the notification settings;
					// if it sets nothing, null is stored.
					readMembers(reader, new PairsHandler(new SolutionScopeA(CalendarReader.this, reader, calendar), pairs));
					calendar[0].setNotificationSettings( pairs[0]);
					break;
				case 20:
					// Conference solutions are handed to ConferenceSolutionsHandler together with
					// the calendar holder; nothing is set on the calendar at this level.
					readMembers(reader, new ConferenceSolutionsHandler(new SolutionScopeA(CalendarReader.this, reader, calendar)));
					break;
				}

				return true;
			}

		});

		calendars[0] = calendar[0];
	}

	/// Reads calendar
	public final void readCalendar(final StreamReader reader, Calendar[] calendars) {
		final Calendar[] calendar = new Calendar[] { null };
		readMembers(reader, new Predicate<String>() {

			public boolean invoke(String key) {
				final String[] stringValue = new String[] { null };

				// Same lazy creation as readExtendedCalendar: no members means calendars[0] stays
				// null.
				if (calendar[0] == null) {
					calendar[0] = new com.aspose.email.Calendar();
				}

				// Only the kind, the string fields 4 to 9 and the solutions member at 20 are
				// handled for a plain Calendar.
				switch (propertyKeys.indexOf(key)) {
				case 3:
					readString(reader, stringValue);
					if (!Calendar.CALENDAR_KIND.equals(stringValue[0])) {
						throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { stringValue[0], Calendar.CALENDAR_KIND }));
					}
					break;
				case 4:
					readString(reader, stringValue);
					calendar[0].setETag(stringValue[0]);
					break;
				case 5:
					readString(reader, stringValue);
					calendar[0].setId(stringValue[0]);
					break;
				case 6:
					readString(reader, stringValue);
					calendar[0].setSummary(stringValue[0]);
					break;
				case 7:
					readString(reader, stringValue);
					calendar[0].setDescription(stringValue[0]);
					break;
				case 8:
					readString(reader, stringValue);
					calendar[0].setLocation(stringValue[0]);
					break;
				case 9:
					readString(reader, stringValue);
					calendar[0].setTimeZone(stringValue[0]);
					break;
				case 20:
					// Allowed solutions go through AllowedSolutionsHandler with a SolutionScopeB
					// built on the same reader and calendar holder.
					readMembers(reader, new AllowedSolutionsHandler(new SolutionScopeB(CalendarReader.this, reader, calendar)));
					break;
				}

				return true;
			}
		});

		calendars[0] = calendar[0];
	}

	/// Reads calendar list with its page and sync tokens
	public final void readCalendarList(final StreamReader reader, ExtendedCalendar[][] calendars, String[] pageToken, String[] syncToken) {
		final ArrayList calendarList = new ArrayList();
		// Tokens are gathered in local holders and copied out after the object ends, so an absent
		// token comes back as null.
		final String[] pToken = new String[] { null };
		final String[] sToken = new String[] { null };
		readMembers(reader, new Predicate<String>() {

			public boolean invoke(String key) {
				final String[] stringValue = new String[] { null };

				switch (propertyKeys.indexOf(key)) {
				case 3:
					readString(reader, stringValue);
					if (!ExtendedCalendar.LIST_KIND.equals(stringValue[0])) {
						throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { stringValue[0], ExtendedCalendar.LIST_KIND }));
					}

					break;
				case 4:
					readString(reader, stringValue);
					// value is read and ignored
					break;
				case 23:
					readString(reader, pToken);
					break;
				case 24:
					readString(reader, sToken);
					break;
				case 25:
					// Each element of the items array is parsed and appended to calendarList
					// through CalendarAddAction and CalendarScope.
					readArray(reader, new CalendarAddAction(new CalendarScope(CalendarReader.this, reader, calendarList)));
					break;
				}

				return true;
			}
		});

		// The collected list is turned into a typed ExtendedCalendar array; without an items
		// member the list is empty when converted.
		calendars[0] = Bits.cast(calendarList.toArray(Bits.createArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
		pageToken[0] = pToken[0];
		syncToken[0] = sToken[0];
	}

	/**
	 * Positions in this set are the indexes the switch statements test, so reordering entries
	 * changes which setter each member name reaches in every reader method.
	 */
	static final KeywordSet propertyKeys = new KeywordSet(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
