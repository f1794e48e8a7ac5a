/*
 * Wraps a date-time in a NamedDateValue with one fixed pattern; both constructors clone the time
 * before storing it.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeValue extends NamedDateValue
{
    private static final String PATTERN = StringDecoder.decode(new byte[] {});

    public DateTimeValue()
    { super(DateTime.getNow().Clone(), PATTERN); }

    public DateTimeValue(DateTime time)
    { super(time.Clone(), PATTERN); }
}
