/*
 * Action that, on each invoke, reads one appointment from the owner's input through owner.outer
 * and appends it to the owner's first result list unless the read yields null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class NestedReader extends Action {
	final AppointmentListScope owner;

	NestedReader(AppointmentListScope owner) {
		this.owner = owner;
	}

	public void addAppointment(Integer uid) {
		Appointment[] appointment = new Appointment[] { null };
		this.owner.outer.readAppointment(this.owner.input, appointment);
		if (appointment[0] != null)
			this.owner.results[0].addItem(appointment[0]);
	}

	@Override
	public void invoke(Object obj) {
		addAppointment((Integer) obj);
	}
}
