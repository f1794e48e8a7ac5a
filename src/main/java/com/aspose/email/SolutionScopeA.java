package com.aspose.email;

import com.aspose.email.system.io.StreamReader;

/**
 * What a member handler of a ExtendedCalendar object needs while the reader reads one member: the calendar
 * reader, the stream it reads and the ExtendedCalendar being filled.
 */
class SolutionScopeA {
    /**
     * These are references shared with the reader while the member is read; nothing is copied.
     */
    final CalendarReader reader;
    final StreamReader key;
    final ExtendedCalendar[] target;

    SolutionScopeA(CalendarReader reader, StreamReader key, ExtendedCalendar[] target) {
        this.reader = reader;
        this.key = key;
        this.target = target;
    }
}
