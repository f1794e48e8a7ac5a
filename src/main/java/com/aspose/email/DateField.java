/*
 * Holds a named date value that also carries a flag and a CalendarInfo. The flag chooses which of
 * two fixed name texts the value is registered under.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateField extends NamedDateValue {
    private boolean m_Flagged;

    public boolean isFlagged() {
        return m_Flagged;
    }

    public void setFlagged(boolean value) {
        m_Flagged = value;
    }

    private CalendarInfo info;

    public final CalendarInfo getInfo() {
        return info;
    }

    public final void setInfo(CalendarInfo value) {
        info = value;
    }

    private static final String plainValueText = StringDecoder.decode(new byte[] {});
    private static final String flaggedValueText = StringDecoder.decode(new byte[] {});

    public DateField(DateTime d, CalendarInfo info, boolean flagged) {
        // The base gets a clone of `d`, and the `flagged` argument picks the name text passed to
        // it.
        super(d.Clone(), flagged ? flaggedValueText : plainValueText);
        m_Flagged = flagged;
        this.info = info;
    }

    public DateField(DateTime d, CalendarInfo info) {
        // Without an explicit flag, it is derived from `MessageTypes.isGroupOrList(info)` and then
        // chosen as in the three-argument constructor.
        this(d.Clone(), info, MessageTypes.isGroupOrList(info));
    }
}
