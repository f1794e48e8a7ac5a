package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of e-mail addresses of a contact; a custom category carries a free description.
 */
public class EmailAddressCategory {

    /** Any non-standard category; the description names it. */
    public static final String CUSTOM_VALUE = "Custom";

    static final String EMAIL1_VALUE = "Email1";
    static final String EMAIL2_VALUE = "Email2";
    static final String EMAIL3_VALUE = "Email3";
    static final String HOME_VALUE = "Home";
    static final String WORK_VALUE = "Work";

    private static final EmailAddressCategory customCategory = new EmailAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email1Category = new EmailAddressCategory(EMAIL1_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email2Category = new EmailAddressCategory(EMAIL2_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email3Category = new EmailAddressCategory(EMAIL3_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory homeCategory = new EmailAddressCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory workCategory = new EmailAddressCategory(WORK_VALUE, StringHelper.EMPTY);

    public static EmailAddressCategory getCustom() {
        return customCategory;
    }

    public static EmailAddressCategory getEmail1() {
        return email1Category;
    }

    public static EmailAddressCategory getEmail2() {
        return email2Category;
    }

    public static EmailAddressCategory getEmail3() {
        return email3Category;
    }

    public static EmailAddressCategory getHome() {
        return homeCategory;
    }

    public static EmailAddressCategory getWork() {
        return workCategory;
    }

    private final String value;
    private final String description;

    public EmailAddressCategory(String value, String description) {
        this.value = value;
        this.description = description == null ? StringHelper.EMPTY : description;
    }

    /** Creates a custom category with the given description. */
    public EmailAddressCategory(String description) {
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
        return obj instanceof EmailAddressCategory && equals((EmailAddressCategory) obj);
    }

    public boolean equals(EmailAddressCategory other) {
        return other != null && value.equals(other.value) && description.equals(other.description);
    }

    public static boolean op_Equality(EmailAddressCategory a, EmailAddressCategory b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Inequality(EmailAddressCategory a, EmailAddressCategory b) {
        return !op_Equality(a, b);
    }
}
