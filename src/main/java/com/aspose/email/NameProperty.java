/*
 * A ValueProperty fixed to NAME_KIND; constructors route a plain string or a string with context
 * to setValue, a DateTime to setDateTime, a DateTimeValue to setValue, and CalendarInfo to the
 * base class.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class NameProperty extends ValueProperty {
    public NameProperty() {
        super(NAME_KIND);
    }

    public NameProperty(com.aspose.email.CalendarInfo calendarInfo) {
        super(NAME_KIND, calendarInfo);
    }

    public NameProperty(DateTime dateTime) {
        super(NAME_KIND);
        setDateTime(dateTime.Clone());
    }

    public NameProperty(Context context, String s) {
        super(NAME_KIND, context);
        setValue(s);
    }

    public NameProperty(String s) {
        super(NAME_KIND);
        setValue(s);
    }

    public NameProperty(DateTimeValue value) {
        super(NAME_KIND);
        setValue(value);
    }
}
