/*
 * Callback run for each element of a range array inside a calendar object. It reads one range
 * through FreebusyReader.readRange and appends it to the calendar info's range list unless the
 * result is null.
 */
package com.aspose.email;

class FreebusyCalendarRangeAction extends com.aspose.email.system.Action<Integer> 
{
	final FreebusyReader$4 parent;

	FreebusyCalendarRangeAction(FreebusyReader$4 parent) 
	{
		this.parent = parent;
	}

	@Override
        public void invoke(Integer t) 
	{
		Range[] range = new Range[1];
		
		parent.outer.readRange(parent.reader, range);
		
		if (range[0] != null)
			parent.infos[0].getRangeList().addItem(range[0]);		
	}
}
