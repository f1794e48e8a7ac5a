/*
 * Holds the per-field templates and CSS used to render an appointment. The constructor picks the
 * defaults once from textFormat: a bare "{0}" for every field in text mode, or h3 for the title, p
 * for the description and div for the other fields in HTML mode. Setters can replace any template
 * afterwards, but textFormat stays fixed.
 */
package com.aspose.email;

/**
 * Templates used to render an appointment as text or HTML; each template holds {0}
 * where the field value goes.
 */
public class AppointmentFormattingOptions {
    private final boolean textFormat;
    private String titleFormat;
    private String organizerFormat;
    private String startDateFormat;
    private String endDateFormat;
    private String timezoneFormat;
    private String locationFormat;
    private String descriptionFormat;
    /**
     * Starts empty in both modes, so no CSS is added unless it is set.
     */
    private String cssStyles = "";

    /**
     * The public constructor always gives the HTML defaults.
     */
    public AppointmentFormattingOptions() {
        this(false);
    }

    AppointmentFormattingOptions(boolean textFormat) {
        this.textFormat = textFormat;
        if (textFormat) {
            // With "Meeting" as the title, text mode yields "Meeting" and HTML mode
            // "<h3>Meeting</h3>".
            titleFormat = organizerFormat = startDateFormat = endDateFormat = "{0}";
            timezoneFormat = locationFormat = descriptionFormat = "{0}";
        } else {
            titleFormat = "<h3>{0}</h3>";
            organizerFormat = startDateFormat = endDateFormat = timezoneFormat = locationFormat = "<div>{0}</div>";
            descriptionFormat = "<p>{0}</p>";
        }
    }

    /** Whether the output is plain text rather than HTML. */
    final boolean isTextFormat() {
        return textFormat;
    }

    public String getTitleFormat() {
        return titleFormat;
    }

    public void setTitleFormat(String value) {
        titleFormat = value;
    }

    public String getOrganizerFormat() {
        return organizerFormat;
    }

    public void setOrganizerFormat(String value) {
        organizerFormat = value;
    }

    public String getStartDateFormat() {
        return startDateFormat;
    }

    public void setStartDateFormat(String value) {
        startDateFormat = value;
    }

    public String getEndDateFormat() {
        return endDateFormat;
    }

    public void setEndDateFormat(String value) {
        endDateFormat = value;
    }

    public String getTimezoneFormat() {
        return timezoneFormat;
    }

    public void setTimezoneFormat(String value) {
        timezoneFormat = value;
    }

    public String getLocationFormat() {
        return locationFormat;
    }

    public void setLocationFormat(String value) {
        locationFormat = value;
    }

    public String getDescriptionFormat() {
        return descriptionFormat;
    }

    public void setDescriptionFormat(String value) {
        descriptionFormat = value;
    }

    /** CSS put in the head of the HTML output. */
    public String getCssStyles() {
        return cssStyles;
    }

    public void setCssStyles(String value) {
        cssStyles = value;
    }
}
