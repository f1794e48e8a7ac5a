/*
 * Keeps the EXDATE dates in its own DateList. The constructor copies the given dates in, getValue
 * writes the list as text, and setValue replaces the list with dates parsed from comma-separated
 * text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * The EXDATE line: the dates a recurring component leaves out.
 */
class ExceptionDatesProperty extends CalendarProperty {
    private final DateList dates = new DateList();

    ExceptionDatesProperty(DateList dates) {
        super(CalendarProperty.EXDATE);
        if (dates != null) {
            this.dates.addRange(dates);
        }
    }

    DateList getDates() {
        return dates;
    }

    @Override
    public String getValue() {
        return dates.toString();
    }

    @Override
    public void setValue(String text) {
        dates.clear();
        // Null or empty text leaves the list empty because it was cleared just above.
        if (StringHelper.isNullOrEmpty(text)) {
            return;
        }
        for (String part : StringHelper.split(text, ',')) {
            // Each part is trimmed before parsing, so "a, b" gives two dates. If parsing throws,
            // the dates added before that part stay in the list.
            dates.addItem(new DateValue(ZonedDateTime.parse(part.trim())));
        }
    }
}
