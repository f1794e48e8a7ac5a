package com.aspose.email;

/**
 * Options for loading an appointment from an iCalendar file.
 */
public class AppointmentLoadOptions {
    private boolean applyLocalTZ;
    private boolean detectEncoding;
    private boolean ignoreSmtpAddressCheck;
    private int eventIndex;

    /**
     * A new instance has every flag off and event index 0, since no field is given a starting
     * value.
     */
    public AppointmentLoadOptions() {
    }

    /** Whether the times are converted to the local time zone. */
    public boolean getApplyLocalTZ() {
        return applyLocalTZ;
    }

    public void setApplyLocalTZ(boolean value) {
        applyLocalTZ = value;
    }

    /** Whether the text encoding of the file is detected instead of assumed. */
    public boolean getDetectEncoding() {
        return detectEncoding;
    }

    public void setDetectEncoding(boolean value) {
        detectEncoding = value;
    }

    /** Whether attendee addresses that are not SMTP addresses are accepted. */
    public boolean getIgnoreSmtpAddressCheck() {
        return ignoreSmtpAddressCheck;
    }

    public void setIgnoreSmtpAddressCheck(boolean value) {
        ignoreSmtpAddressCheck = value;
    }

    /** The index of the event to load when the file holds several. */
    public int getEventIndex() {
        return eventIndex;
    }

    /**
     * Stored as given; no range check is made here, so a negative index is kept.
     */
    public void setEventIndex(int value) {
        eventIndex = value;
    }
}
