/*
 * A date-time kind property, built holding a new ZonedDateTime, from text parsed within a context,
 * or from an existing DateTimeValue.
 */
package com.aspose.email;

class DateTimeProperty extends ValueProperty {
    public DateTimeProperty() {
        super(dateTimeKind);
        
        setValue(new ZonedDateTime());
    }

    public DateTimeProperty(Context context, String value) {
        super(dateTimeKind, context);
        setValue(value);
    }

    public DateTimeProperty(DateTimeValue value) {
        super(dateTimeKind);
        setValue(value);
    }

}
