package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A dated event of a contact (birthday, anniversary or a custom one).
 */
public class CustomerEvent {
    /**
     * A new event is custom until a category is set.
     */
    private EventCategory category = EventCategory.getCustom();
    private DateTime date;

    public EventCategory getCategory() {
        return category;
    }

    public void setCategory(EventCategory value) {
        this.category = value;
    }

    /** The date of the event, or null when it has none. */
    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime value) {
        this.date = value;
    }

    /** Sets the date of the event (same as setDate). */
    public void setEventDate(DateTime value) {
        setDate(value);
    }

    void setDateInternal(DateTime value) {
        this.date = value;
    }

    /** The date of the event, DateTime.MinValue when it has none. */
    public DateTime getDateTimeValue() {
        // MinValue stands for "no date" for callers that need a non-null value.
        return date != null ? date : DateTime.MinValue;
    }
}
