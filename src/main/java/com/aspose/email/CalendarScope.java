package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

/**
 * What the reading of a calendar list shares with the action run for each entry: the
 * reader of the entries, the stream they come from and the list they are added to.
 */
class CalendarScope {
    /**
     * The fields are final, but the objects they refer to are shared with the caller, not copied.
     */
    final CalendarReader reader;
    final StreamReader key;
    final ArrayList target;

    CalendarScope(CalendarReader reader, StreamReader key, ArrayList target) {
        this.reader = reader;
        this.key = key;
        this.target = target;
    }
}
