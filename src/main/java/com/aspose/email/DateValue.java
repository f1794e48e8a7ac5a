package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A date value (no time of day) of a calendar property.
 */
class DateValue extends DateTimeValue {

    DateValue(DateTime date) {
        super(date.getDate());
    }
}
