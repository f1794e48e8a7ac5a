package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

// What an appointment-array callback works on: the reader that reads each element, its input,
// and the list the read appointments are added to.
class AppointmentListScope {
	/**
	 * The reader whose element-reading code the callback runs.
	 */
	final EntryReader outer;
	final StreamReader input;
	/**
	 * Held as an array, so the list it points to can be replaced through this scope.
	 */
	final ArrayList[] results;

	AppointmentListScope(EntryReader outer, StreamReader input, ArrayList[] results) {
		this.outer = outer;
		this.input = input;
		this.results = results;
	}
}
