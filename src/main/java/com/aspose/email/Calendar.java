package com.aspose.email;

/**
 * A calendar of a Google account (the "calendar" resource of the Calendar API).
 */
public class Calendar {
    /** The kind of the calendar resource. */
    static final String CALENDAR_KIND = "calendar#calendar";

    private String id;
    private String eTag;
    private String summary;
    private String description;
    private String location;
    private String timeZone;
    /**
     * Created once and never replaced; callers change the returned object in place.
     */
    private final ConferenceProperties conferenceProperties = new ConferenceProperties();

    public Calendar() {
    }

    /**
     * Id and ETag stay null here.
     */
    public Calendar(String summary, String description, String location, String timeZone) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.timeZone = timeZone;
    }

    public String getId() {
        return id;
    }

    /**
     * Id and ETag have package-level setters only, so public callers can read them but not set
     * them.
     */
    void setId(String value) {
        id = value;
    }

    String getETag() {
        return eTag;
    }

    void setETag(String value) {
        eTag = value;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String value) {
        summary = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        location = value;
    }

    /** The time zone name of the calendar (an IANA name such as Europe/Zurich). */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String value) {
        timeZone = value;
    }

    /** The conferencing settings of the calendar. */
    public ConferenceProperties getConferenceProperties() {
        return conferenceProperties;
    }
}
