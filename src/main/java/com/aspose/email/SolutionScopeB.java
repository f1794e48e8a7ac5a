package com.aspose.email;

import com.aspose.email.system.io.StreamReader;

/**
 * What a member handler of a Calendar object needs while the reader reads one member: the calendar
 * reader, the stream it reads and the Calendar being filled.
 */
class SolutionScopeB {
    /**
     * These are references shared with the reader while the member is read; nothing is copied.
     */
    final CalendarReader reader;
    final StreamReader key;
    final Calendar[] target;

    SolutionScopeB(CalendarReader reader, StreamReader key, Calendar[] target) {
        this.reader = reader;
        this.key = key;
        this.target = target;
    }
}
