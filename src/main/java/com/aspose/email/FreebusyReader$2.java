/*
 * Member callback for one group object. It creates the group info on the first member, then
 * dispatches on the member name's TAG_NAMES index: 2 reads an error array and 3 reads an id array.
 * Other names trigger no read here, and the callback always returns true to continue.
 */
package com.aspose.email;

import com.aspose.email.system.io.StreamReader;

class FreebusyReader$2 extends com.aspose.email.system.Predicate<String> 
{
	final FreebusyGroupInfo[] infos;
	final StreamReader reader;
	final FreebusyReader outer;

	FreebusyReader$2(FreebusyReader outer, FreebusyGroupInfo[] infos, StreamReader reader) 
	{
		this.outer = outer;
		this.infos = infos;
		this.reader = reader;
	}

	@Override
        public boolean invoke(String t)
	{
		// One holder for the whole id array; FreebusyGroupIdAction overwrites it for each element.
		String[] value = new String[1];
		
		// Created on the first member of any name, so readGroup yields a non-null info for every
		// object that has at least one member.
		if (infos[0] == null)
			infos[0] = new FreebusyGroupInfo();

		switch (FreebusyReader.TAG_NAMES.indexOf(t))
		{
		case 2:
			outer.readArray(reader, new FreebusyGroupErrorAction(this));
			break;
		case 3:
			outer.readArray(reader, new FreebusyGroupIdAction(this, value));
			break;
		}
		
		return true;
	}
}
