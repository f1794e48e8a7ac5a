/*
 * Contact event categories, each holding a value and a description stored by ContactCategory.
 * Three shared instances (custom, anniversary, birthday) have an empty description. The
 * one-argument constructor makes a custom category with the caller's description.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of dated events of a contact; a custom category carries a free description.
 */
public class EventCategory extends ContactCategory {

    static final String ANNIVERSARY_VALUE = StringDecoder.decode(new byte[]{});
    static final String BIRTHDAY_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * CUSTOM_VALUE is not declared here, so it is inherited; StringHelper.EMPTY gives the shared
     * instances no description.
     */
    private static final EventCategory customCategory = new EventCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final EventCategory anniversaryCategory = new EventCategory(ANNIVERSARY_VALUE, StringHelper.EMPTY);
    private static final EventCategory birthdayCategory = new EventCategory(BIRTHDAY_VALUE, StringHelper.EMPTY);

    /**
     * Each call returns the same shared instance rather than a new object.
     */
    public static EventCategory getCustom() {
        return customCategory;
    }

    public static EventCategory getAnniversary() {
        return anniversaryCategory;
    }

    public static EventCategory getBirthday() {
        return birthdayCategory;
    }

    public EventCategory(String value, String description) {
        super(value, description);
    }

    /** Creates a custom category with the given description. */
    public EventCategory(String description) {
        this(CUSTOM_VALUE, description);
    }
}
