package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of dated events of a contact; a custom category carries a free description.
 */
public class EventCategory {

    /** Any non-standard category; the description names it. */
    public static final String CUSTOM_VALUE = "Custom";

    static final String ANNIVERSARY_VALUE = "Anniversary";
    static final String BIRTHDAY_VALUE = "Birthday";

    private static final EventCategory customCategory = new EventCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final EventCategory anniversaryCategory = new EventCategory(ANNIVERSARY_VALUE, StringHelper.EMPTY);
    private static final EventCategory birthdayCategory = new EventCategory(BIRTHDAY_VALUE, StringHelper.EMPTY);

    public static EventCategory getCustom() {
        return customCategory;
    }

    public static EventCategory getAnniversary() {
        return anniversaryCategory;
    }

    public static EventCategory getBirthday() {
        return birthdayCategory;
    }

    private final String value;
    private final String description;

    public EventCategory(String value, String description) {
        this.value = value;
        this.description = description == null ? StringHelper.EMPTY : description;
    }

    /** Creates a custom category with the given description. */
    public EventCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return CUSTOM_VALUE.equals(value) && description.length() > 0 ? description : value;
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + description.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EventCategory && equals((EventCategory) obj);
    }

    public boolean equals(EventCategory other) {
        return other != null && value.equals(other.value) && description.equals(other.description);
    }

    public static boolean op_Equality(EventCategory a, EventCategory b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Inequality(EventCategory a, EventCategory b) {
        return !op_Equality(a, b);
    }
}
