/*
 * A TextProperty fixed to VALUE_KIND_11, set from a string with context or from a ZonedDateTime.
 */
package com.aspose.email;

class ValueKind11 extends TextProperty {
	public ValueKind11() {
		super(VALUE_KIND_11);
	}
	
	public ValueKind11(Context context, String value) {
		super(VALUE_KIND_11, context);
		setValue(value);
	}

	public ValueKind11(ZonedDateTime value) {
		super(VALUE_KIND_11);
		// Marks the caller's object as UTC before storing it, so the argument itself changes.
		value.setUtc(true);
		setValue((DateTimeValue) value);
	}
}
