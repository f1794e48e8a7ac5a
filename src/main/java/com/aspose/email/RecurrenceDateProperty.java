package com.aspose.email;

/**
 * The RDATE line of a component: date-times added to the occurrences of its recurrence.
 */
class RecurrenceDateProperty extends CalendarProperty {
    private final MailAddressList dates;

    RecurrenceDateProperty(MailAddressList dates) {
        // The line's value text is taken from the list here, once.
        super("RDATE", dates.toString());
        this.dates = dates;
    }

    /** The dates, as DateTimeValue items. */
    MailAddressList getDates() {
        return dates;
    }
}
