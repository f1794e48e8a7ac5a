package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Base of the categories of the entries of a contact (addresses, events, persons...): a category
 * value and, for a custom category, a free description. Categories of different kinds never equal.
 */
abstract class ContactCategory {

    /** Any non-standard category; the description names it. */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

    private final String value;
    private final String description;

    ContactCategory(String value, String description) {
        this.value = value;
        // A null description becomes empty, so toString, equals and hashCode need no null checks.
        this.description = description == null ? StringHelper.EMPTY : description;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // A custom category with a non-empty description prints the description; every other
        // category prints its value.
        return CUSTOM_VALUE.equals(value) && description.length() > 0 ? description : value;
    }

    @Override
    public int hashCode() {
        // Needs a non-null value; a null value throws here and in equals.
        return value.hashCode() * 31 + description.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Exact class match: two different kinds with the same value and description are not
        // equal.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        ContactCategory other = (ContactCategory) obj;
        return value.equals(other.value) && description.equals(other.description);
    }

    public static boolean op_Equality(ContactCategory a, ContactCategory b) {
        // Two nulls are equal; null never equals a category.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Inequality(ContactCategory a, ContactCategory b) {
        return !op_Equality(a, b);
    }
}
