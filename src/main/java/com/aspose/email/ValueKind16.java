/*
 * A ValueProperty fixed to VALUE_KIND_16, created empty, from calendar info or from a string with
 * context.
 */
package com.aspose.email;

class ValueKind16 extends ValueProperty {
	public ValueKind16() {
		super(VALUE_KIND_16);
		// Only the no-argument form starts with a date value, a new ZonedDateTime built with true;
		// the other constructors leave that to their inputs.
		setDateValue(new ZonedDateTime(true));
	}
	
	public ValueKind16(CalendarInfo calendarInfo) {
		super(VALUE_KIND_16, calendarInfo);
	}
	
	public ValueKind16(Context context, String value) {
		super(VALUE_KIND_16, context);
		setValue(value);
	}
}
