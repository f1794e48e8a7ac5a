/*
 * A calendar property with the fixed name X-MICROSOFT-CDO-ALLDAYEVENT; each constructor passes
 * that name to CalendarProperty, optionally with a value and parameters.
 */
package com.aspose.email;

/**
 * The all-day event marker line.
 */
class AllDayEventProperty extends CalendarProperty {
    AllDayEventProperty() {
        super("X-MICROSOFT-CDO-ALLDAYEVENT");
    }

    AllDayEventProperty(String value) {
        super("X-MICROSOFT-CDO-ALLDAYEVENT", value);
    }

    AllDayEventProperty(Context parameters, String value) {
        super("X-MICROSOFT-CDO-ALLDAYEVENT", parameters, value);
    }
}
