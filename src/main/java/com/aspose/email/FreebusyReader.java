/*
 * Parses a free/busy JSON response from a StreamReader into a FreebusyResponse, dispatching each
 * object member through readMembers callbacks keyed by TAG_NAMES indices. readResponse handles the
 * top level and passes the response's calendar and group maps to readCalendars and readGroups.
 * Those read each member as a nested object whose name becomes its id, delegating member handling
 * to FreebusyReader$4 and FreebusyReader$2. Every reader fills a one-element array as its out
 * parameter; the holder is created on the first member, so it stays null for an object without
 * members.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class FreebusyReader extends com.aspose.email.JsonReader
{
	/**
	 * The position of each entry is what every switch in the reader callbacks tests. 0 and 1 are
	 * range start and end; 2 is an error array; 3 is calendars at the top level and ids inside a
	 * group; 4 is a range array; 5 is the kind; 6 and 7 are response start and end; 8 is groups.
	 * Reordering the entries breaks all of these.
	 */
	static final KeywordSet TAG_NAMES = new KeywordSet(
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));
	
	public final void readRange(final StreamReader reader, Range[] range)
	{
		final Range[] holder = new Range[1];
		
		readMembers(reader, new Predicate<String>() 
				{
					public boolean invoke(String s) 
					{
						String[] value = new String[1];
						
						if (holder[0] == null)
							holder[0] = new Range();

						// The value is read as a string before the name is checked, so every
						// member of a range, recognized or not, must hold a string, and each value
						// is consumed.
						readString(reader, value);
					
						switch (TAG_NAMES.indexOf(s))
						{
						case 0:
							// Index 0 sets the start and index 1 the end, each parsed with
							// DateTime.parse.
							holder[0].setStart(DateTime.parse(value[0]).Clone());
							break;
						case 1:
							holder[0].setEnd(DateTime.parse(value[0]).Clone());
							break;
						}
						
						return true;
					}
				});
		
		range[0] = holder[0];
	}
	
	public final void readGroup(final StreamReader reader, FreebusyGroupInfo[] group)
	{
		final FreebusyGroupInfo[] info = new FreebusyGroupInfo[1];
		
		readMembers(reader, new FreebusyReader$2(this, info, reader));

		group[0] = info[0];
	}	
	
	public final void readGroups(final StreamReader reader, final Dictionary<String, FreebusyGroupInfo> groups)
	{
		readMembers(reader, new Predicate<String>() 
				{
					public boolean invoke(String s) 
					{
						FreebusyGroupInfo[] info = new FreebusyGroupInfo[1];
						
						readGroup(reader, info);
						
						// A null info means the group object had no members; such a group is not
						// added to the map.
						if (info[0] != null)
						{
							info[0].setGroupId(s);
							groups.addItem(s, info[0]);
						}

						return true;
					}
				});
	}
	
	public final void readCalendar(final StreamReader reader, FreebusyCalendarInfo[] calendar)
	{
		final FreebusyCalendarInfo[] info = new FreebusyCalendarInfo[1];
		
		readMembers(reader, new FreebusyReader$4(this, info, reader));
		
		calendar[0] = info[0];
	}
	
	public final void readCalendars(final StreamReader reader, final Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		readMembers(reader, new Predicate<String>() 
				{
					public boolean invoke(String s) 
					{
						FreebusyCalendarInfo[] info = new FreebusyCalendarInfo[1];
												
						readCalendar(reader, info);
						
						// Calendars whose object had no members come back null and are left out of
						// the map.
						if (info[0] != null)
						{
							info[0].setCalendarId(s);
							calendars.addItem(s, info[0]);
						}

						return true;
					}
				});		
	}
	
	public final void readResponse(final StreamReader reader, FreebusyResponse[] response)
	{
		final FreebusyResponse[] holder = new FreebusyResponse[1];
		
		readMembers(reader, new Predicate<String>() 
				{
					public boolean invoke(String s) 
					{
						String[] value = new String[1];
						
						if (holder[0] == null)
							holder[0] = new FreebusyResponse();

						switch (TAG_NAMES.indexOf(s))
						{
						case 3:
							readCalendars(reader, holder[0].getCalendars());
							break;
						case 8:
							readGroups(reader, holder[0].getGroups());
							break;
						case 7:
							readString(reader, value);							
							holder[0].setEnd(DateTime.parse(value[0]).Clone());
							break;
						case 6:
							readString(reader, value);							
							holder[0].setStart(DateTime.parse(value[0]).Clone());
							break;
						// The kind value must equal FreebusyResponse.KIND exactly. Otherwise
						// reading stops with a GoogleClientException that names both the value
						// read and the value expected.
						case 5:
							readString(reader, value);
							
							if (!FreebusyResponse.KIND.equals(value[0]))
								throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], FreebusyResponse.KIND }));
							
							break;						
						}
						
						return true;
					}
				});
		
		response[0] = holder[0];
	}
}
