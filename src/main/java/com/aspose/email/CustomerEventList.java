/*
 * Keeps a contact's dated events as a list and maps the birthday and the wedding anniversary onto
 * it by category. The getters read through find, and the setters replace through put, so after a
 * set each of these categories holds at most one event.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * The dated events of a contact; the primary date is the birthday, the secondary
 * date the wedding anniversary.
 */
public class CustomerEventList extends List<CustomerEvent> {

    /**
     * Returns the date of the first event whose category matches, or null when none does.
     */
    private DateTime find(EventCategory category) {
        for (CustomerEvent event : this) {
            if (EventCategory.op_Equality(event.getCategory(), category)) {
                return event.getDate();
            }
        }
        return null;
    }

    private void put(EventCategory category, DateTime date) {
        // Walks backwards so removeAt does not shift events not yet checked; every event of the
        // category is removed, not just the first.
        for (int i = size() - 1; i >= 0; i--) {
            if (EventCategory.op_Equality(get(i).getCategory(), category)) {
                removeAt(i);
            }
        }
        // A null date only clears the category, so setPrimaryDate(null) removes the birthday.
        if (date != null) {
            CustomerEvent event = new CustomerEvent();
            event.setDate(date.Clone());
            event.setCategory(category);
            add(event);
        }
    }

    public DateTime getBirthday() {
        return find(EventCategory.getBirthday());
    }

    public DateTime getBirthdayValue() {
        return getBirthday();
    }

    public DateTime getAnniversary() {
        return find(EventCategory.getAnniversary());
    }

    public DateTime getAnniversaryValue() {
        return getAnniversary();
    }

    public DateTime getWeddingAnniversary() {
        return getAnniversary();
    }

    public void setPrimaryDate(DateTime value) {
        put(EventCategory.getBirthday(), value);
    }

    public void setSecondaryDate(DateTime value) {
        put(EventCategory.getAnniversary(), value);
    }

    void setBirthdayDateTime(DateTime value) {
        setPrimaryDate(value);
    }

    void setWeddingAnniversaryDateTime(DateTime value) {
        setSecondaryDate(value);
    }
}
