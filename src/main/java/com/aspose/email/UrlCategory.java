/*
 * Provides the fixed web-address categories as shared instances, each built once from a category
 * value and an empty description. Callers can also create custom categories that carry their own
 * description. Every getter returns the same instance on each call, so Url and UrlList share these
 * objects rather than getting fresh ones.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of web addresses of a contact; a custom category carries a free description.
 */
public class UrlCategory extends ContactCategory {

    static final String BLOG_VALUE = StringDecoder.decode(new byte[]{});
    static final String FTP_VALUE = StringDecoder.decode(new byte[]{});
    static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
    static final String HOME_PAGE_VALUE = StringDecoder.decode(new byte[]{});
    static final String PROFILE_VALUE = StringDecoder.decode(new byte[]{});
    static final String WORK_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * These instances use the value constants above, so they must stay declared after them. Java
     * runs static initializers in text order, and moving one above its constant would pass null as
     * the value. The custom value comes from ContactCategory, which is initialized first.
     */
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

    /**
     * Package-private, so only code in this package can choose the category value; outside callers
     * can only make custom categories through the constructor below.
     */
    UrlCategory(String value, String description) {
        super(value, description);
    }

    /** Creates a custom category with the given description. */
    public UrlCategory(String description) {
        this(CUSTOM_VALUE, description);
    }
}
