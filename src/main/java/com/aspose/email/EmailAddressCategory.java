/*
 * Categories of contact e-mail addresses: six shared instances, each pairing a value with an empty
 * description, plus constructors for other pairs. The one-argument constructor makes a custom
 * category that carries a description.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of e-mail addresses of a contact; a custom category carries a free description.
 */
public class EmailAddressCategory extends ContactCategory {

    /**
     * The category values are decoded from byte arrays when the class loads. They must stay above
     * the shared instances, because static fields initialize in textual order and the instances
     * would otherwise be built from null.
     */
    static final String EMAIL1_VALUE = StringDecoder.decode(new byte[]{});
    static final String EMAIL2_VALUE = StringDecoder.decode(new byte[]{});
    static final String EMAIL3_VALUE = StringDecoder.decode(new byte[]{});
    static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
    static final String WORK_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Each getter returns the same instance every time, so callers share these objects rather than
     * getting new ones.
     */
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

    public EmailAddressCategory(String value, String description) {
        super(value, description);
    }

    /** Creates a custom category with the given description. */
    public EmailAddressCategory(String description) {
        // Keeps the custom value, so categories built this way differ from getCustom only in their
        // description.
        this(CUSTOM_VALUE, description);
    }
}
