/*
 * A plain holder of a start and an end DateTime; both begin as new DateTime() values, and the
 * setters store what is passed without checking their order.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/** A busy time range of a free/busy reply. */
public final class Range {
    private DateTime start = new DateTime();
    private DateTime end = new DateTime();

    public DateTime getStart() {
        return start;
    }

    public void setStart(DateTime value) {
        start = value;
    }

    public DateTime getEnd() {
        return end;
    }

    public void setEnd(DateTime value) {
        end = value;
    }
}
