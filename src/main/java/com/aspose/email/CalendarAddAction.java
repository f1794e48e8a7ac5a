/*
 * Callback that reads one extended calendar from the owner's reader at the owner's key and appends
 * it to the owner's target list.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action {
	final CalendarScope owner;
	
	CalendarAddAction(CalendarScope owner) { this.owner = owner; }
	
	public void addCalendar(Integer i) {
	    ExtendedCalendar[] value = new ExtendedCalendar[] { null };
	    owner.reader.readExtendedCalendar(owner.key, value);
	    // A null read adds nothing, so the target never gains null entries from here.
	    if (value[0] != null)
	        owner.target.addItem(value[0]);
	}

	@Override
	public void invoke(Object i) {
		addCalendar((Integer) i);
	}
}
