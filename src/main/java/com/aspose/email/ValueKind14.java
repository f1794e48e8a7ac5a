/*
 * A TextProperty fixed to VALUE_KIND_14, built from a string, with or without context, or from a
 * DateTime.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class ValueKind14 extends TextProperty {
	public ValueKind14() {
		super(VALUE_KIND_14);
	}
	
	public ValueKind14(Context context, String value) {
		super(VALUE_KIND_14, context);
		setValue(value);
	}

	public ValueKind14(String value) {
		super(VALUE_KIND_14);
		setValue(value);
	}

	public ValueKind14(DateTime value) {
		super(VALUE_KIND_14);
		// The DateTime goes through setDateTimeWithKind with true, while the string forms use
		// setValue.
		setDateTimeWithKind(value.Clone(), true);
	}

}
