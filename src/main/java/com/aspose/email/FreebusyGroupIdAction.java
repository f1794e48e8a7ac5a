/*
 * Callback run for each element of a group's id array. It reads one string into the shared names
 * holder and adds it to the group info's id list, ignoring null or empty strings.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class FreebusyGroupIdAction extends com.aspose.email.system.Action<Integer> 
{
	final String[] names;
	final FreebusyReader$2 parent;

	FreebusyGroupIdAction(FreebusyReader$2 o, String[] text) 
	{
		this.parent = o;
		this.names = text;
	}

		@Override
        public void invoke(Integer t)
	{
		// The holder is shared across all elements of the array, so each call overwrites names[0]
		// before it is checked.
		parent.outer.readString(parent.reader, names);
		
		if (!StringHelper.isNullOrEmpty(names[0]))
			parent.infos[0].getIdList().addItem(names[0]);
	}
}
