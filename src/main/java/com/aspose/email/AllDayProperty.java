/*
 * A calendar property with the fixed name X-MICROSOFT-MSNCALENDAR-ALLDAYEVENT; the three
 * constructors differ only in whether they pass a value and parameters to CalendarProperty.
 */
package com.aspose.email;

/**
 * The all-day event marker line of calendar services.
 */
class AllDayProperty extends CalendarProperty {
    AllDayProperty() {
        super("X-MICROSOFT-MSNCALENDAR-ALLDAYEVENT");
    }

    AllDayProperty(String value) {
        super("X-MICROSOFT-MSNCALENDAR-ALLDAYEVENT", value);
    }

    AllDayProperty(Context parameters, String value) {
        super("X-MICROSOFT-MSNCALENDAR-ALLDAYEVENT", parameters, value);
    }
}
