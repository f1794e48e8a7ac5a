package com.aspose.email;

import com.aspose.email.system.DateTime;
import java.util.Date;

/** Converts library date-times to java.util.Date. */
final class DateConverter {
    private DateConverter() {
    }

    /** The date of the value; null for MinValue, which stands for "not set". */
    static Date toJava(DateTime value) {
        // Any value equal to MinValue maps to null, not only the constant itself.
        if (value == null || DateTime.op_Equality(value, DateTime.MinValue)) {
            return null;
        }
        return DateTime.toJava(value);
    }
}
