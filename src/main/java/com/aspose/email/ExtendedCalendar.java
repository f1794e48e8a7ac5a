package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * A calendar as it appears in the calendar list of a user: the calendar plus the
 * user's settings for it (colours, visibility, default reminders...).
 */
public class ExtendedCalendar extends Calendar {
    /** The kind of a calendar list entry. */
    static final String EXTENDED_CALENDAR_KIND = "calendar#calendarListEntry";
    /** The kind of the calendar list. */
    static final String LIST_KIND = "calendar#calendarList";

    /**
     * summaryOverride is kept apart from the summary in the base class, and setting it leaves that
     * summary unchanged.
     */
    private String summaryOverride;
    private String colorId;
    private String backgroundColor;
    private String foregroundColor;
    private boolean hidden;
    private boolean selected;
    private boolean primary;
    private int accessRole;
    /**
     * Both arrays start as null and are stored as given, without copying.
     */
    private KeyValuePair<Integer, Integer>[] defaultReminders;
    private KeyValuePair<Integer, Integer>[] notificationSettings;

    /**
     * This constructor leaves all base and own fields at their defaults.
     */
    public ExtendedCalendar() {
    }

    public ExtendedCalendar(String summary, String description, String location, String timeZone) {
        super(summary, description, location, timeZone);
    }

    public String getSummaryOverride() {
        return summaryOverride;
    }

    public void setSummaryOverride(String value) {
        summaryOverride = value;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String value) {
        colorId = value;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String value) {
        backgroundColor = value;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String value) {
        foregroundColor = value;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public boolean getPrimary() {
        return primary;
    }

    /**
     * primary, accessRole and notificationSettings have package-private setters, so callers
     * outside the package can read them but not set them.
     */
    void setPrimary(boolean value) {
        primary = value;
    }

    /** An AccessRole value. */
    public int getAccessRole() {
        return accessRole;
    }

    /**
     * The value is stored unchecked. Any int is accepted.
     */
    void setAccessRole(int value) {
        accessRole = value;
    }

    /** Default reminders: pairs of a ReminderMethods value and minutes before the event. */
    public KeyValuePair<Integer, Integer>[] getDefaultReminders() {
        return defaultReminders;
    }

    /**
     * A pair (method, 30) asks for a reminder by that method 30 minutes before the event.
     */
    public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value) {
        defaultReminders = value;
    }

    /** Notification settings: pairs of a notification type and a ReminderMethods value. */
    public KeyValuePair<Integer, Integer>[] getNotificationSettings() {
        return notificationSettings;
    }

    void setNotificationSettings(KeyValuePair<Integer, Integer>[] value) {
        notificationSettings = value;
    }
}
