package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of web addresses of a contact; a custom category carries a free description.
 */
public class UrlCategory {

    /** Any non-standard category; the description names it. */
    public static final String CUSTOM_VALUE = "Custom";

    static final String BLOG_VALUE = "Blog";
    static final String FTP_VALUE = "Ftp";
    static final String HOME_VALUE = "Home";
    static final String HOME_PAGE_VALUE = "HomePage";
    static final String PROFILE_VALUE = "Profile";
    static final String WORK_VALUE = "Work";

    private static final UrlCategory customCategory = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final UrlCategory blogCategory = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY);
    private static final UrlCategory ftpCategory = new UrlCategory(FTP_VALUE, StringHelper.EMPTY);
    private static final UrlCategory homeCategory = new UrlCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final UrlCategory homePageCategory = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY);
    private static final UrlCategory profileCategory = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY);
    private static final UrlCategory workCategory = new UrlCategory(WORK_VALUE, StringHelper.EMPTY);

    public static UrlCategory getCustom() {
        return customCategory;
    }

    public static UrlCategory getBlog() {
        return blogCategory;
    }

    public static UrlCategory getFtp() {
        return ftpCategory;
    }

    public static UrlCategory getHome() {
        return homeCategory;
    }

    public static UrlCategory getHomePage() {
        return homePageCategory;
    }

    public static UrlCategory getProfile() {
        return profileCategory;
    }

    public static UrlCategory getWork() {
        return workCategory;
    }

    private final String value;
    private final String description;

    UrlCategory(String value, String description) {
        this.value = value;
        this.description = description == null ? StringHelper.EMPTY : description;
    }

    /** Creates a custom category with the given description. */
    public UrlCategory(String description) {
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
        return obj instanceof UrlCategory && equals((UrlCategory) obj);
    }

    public boolean equals(UrlCategory other) {
        return other != null && value.equals(other.value) && description.equals(other.description);
    }

    public static boolean op_Equality(UrlCategory a, UrlCategory b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Inequality(UrlCategory a, UrlCategory b) {
        return !op_Equality(a, b);
    }
}
