/*
 * A ValueProperty fixed to VALUE_KIND_13; constructors route a string with context and a
 * DateTimeValue to setValue, and a DateTime to setDateTime.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class ValueKind13 extends ValueProperty {
	public ValueKind13() {
		super(VALUE_KIND_13);
	}
	
	public ValueKind13(DateTime dateTime) {
		super(VALUE_KIND_13);
		setDateTime(dateTime.Clone());
	}

	public ValueKind13(Context context, String value) {
		super(VALUE_KIND_13, context);
		setValue(value);
	}

	public ValueKind13(DateTimeValue value) {
		super(VALUE_KIND_13);
		setValue(value);
	}
}
