/*
 * Header of a fixed kind that can be built empty, from text, or from a date-time value.
 */
package com.aspose.email;

class ValueKind23 extends ParameterHeader {
	public ValueKind23() {
		super(kind);
	}

	public ValueKind23(Context context, String value) {
		super(kind, context);
		setValue(value);
	}

	public ValueKind23(ZonedDateTime value) {
		super(kind);
		// The caller's object is marked UTC in place before it is cast to DateTimeValue.
		value.setUtc(true);
		setValue((DateTimeValue) value);
	}
}
