package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of postal addresses of a contact; a custom category carries a free description.
 */
public class PostalAddressCategory {

    /** Any non-standard category; the description names it. */
    public static final String CUSTOM_VALUE = "Custom";

    static final String HOME_VALUE = "Home";
    static final String WORK_VALUE = "Work";

    private static final PostalAddressCategory customCategory = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final PostalAddressCategory homeCategory = new PostalAddressCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final PostalAddressCategory workCategory = new PostalAddressCategory(WORK_VALUE, StringHelper.EMPTY);

    public static PostalAddressCategory getCustom() {
        return customCategory;
    }

    public static PostalAddressCategory getHome() {
        return homeCategory;
    }

    public static PostalAddressCategory getWork() {
        return workCategory;
    }

    private final String value;
    private final String description;

    PostalAddressCategory(String value, String description) {
        this.value = value;
        this.description = description == null ? StringHelper.EMPTY : description;
    }

    /** Creates a custom category with the given description. */
    public PostalAddressCategory(String description) {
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
        return obj instanceof PostalAddressCategory && equals((PostalAddressCategory) obj);
    }

    public boolean equals(PostalAddressCategory other) {
        return other != null && value.equals(other.value) && description.equals(other.description);
    }

    public static boolean op_Equality(PostalAddressCategory a, PostalAddressCategory b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Inequality(PostalAddressCategory a, PostalAddressCategory b) {
        return !op_Equality(a, b);
    }
}
