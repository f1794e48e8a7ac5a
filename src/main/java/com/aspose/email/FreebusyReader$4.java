/*
 * Member callback for one calendar object. It creates the calendar info on the first member,
 * normalizes the member name with StringHelper.normalize, and looks up its TAG_NAMES index: 2
 * reads an error array and 4 reads a range array. Other names cause no read, and it always returns
 * true.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.StreamReader;

class FreebusyReader$4 extends com.aspose.email.system.Predicate<String> 
{
	final FreebusyCalendarInfo[] infos;
	final StreamReader reader;
	final FreebusyReader outer;

	FreebusyReader$4(FreebusyReader outer, FreebusyCalendarInfo[] infos, StreamReader reader) 
	{
		this.outer = outer;
		this.infos = infos;
		this.reader = reader;
	}

	@Override
        public boolean invoke(String t) 
	{
		// Created on the first member of any name, so readCalendar yields null only for an object
		// without members.
		if (infos[0] == null)
			infos[0] = new FreebusyCalendarInfo();

		switch (FreebusyReader.TAG_NAMES.indexOf(StringHelper.normalize(t)))
		{
		case 2:
			outer.readArray(reader, new FreebusyCalendarErrorAction(this));
			break;
		case 4:
			outer.readArray(reader, new FreebusyCalendarRangeAction(this));
			break;
		}

		return true;
	}
}
