package com.aspose.email;

/**
 * The reminders of a calendar event: whether the calendar's default reminders apply.
 */
class Reminders {
    /**
     * True until set, so an event uses the calendar's default reminders unless told otherwise.
     */
    private boolean useDefault = true;

    boolean getUseDefault() {
        return useDefault;
    }

    void setUseDefault(boolean value) {
        useDefault = value;
    }
}
