/*
 * Names the categories of postal addresses. There is one shared instance each for home, work and
 * custom, each with an empty description. Custom categories can also carry a caller's description.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of postal addresses of a contact; a custom category carries a free description.
 */
public class PostalAddressCategory extends ContactCategory {

    static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
    static final String WORK_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Each call to getCustom, getHome or getWork returns this same shared instance.
     */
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

    PostalAddressCategory(String value, String description) {
        super(value, description);
    }

    /** Creates a custom category with the given description. */
    public PostalAddressCategory(String description) {
        // Uses the custom value, so it differs from getCustom only in its description.
        this(CUSTOM_VALUE, description);
    }
}
