/*
 * Defines the fixed relationship categories of a contact's associated persons as shared instances,
 * each built from a value constant and an empty description and returned by its own static getter.
 * The public constructor makes a custom category that carries a caller's description under
 * CUSTOM_VALUE, which comes from ContactCategory. Categories are compared with op_Equality, as
 * AssociatedPersonList does.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of associated persons of a contact; a custom category carries a free description.
 */
public class AssociatedPersonCategory extends ContactCategory {

    /**
     * The value constants must stay above the category fields, because static fields initialize in
     * textual order and a category built before its constant would receive null.
     */
    static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});
    static final String BROTHER_VALUE = StringDecoder.decode(new byte[]{});
    static final String CHILD_VALUE = StringDecoder.decode(new byte[]{});
    static final String DOMESTIC_PARTNER_VALUE = StringDecoder.decode(new byte[]{});
    static final String FATHER_VALUE = StringDecoder.decode(new byte[]{});
    static final String FRIEND_VALUE = StringDecoder.decode(new byte[]{});
    static final String MANAGER_VALUE = StringDecoder.decode(new byte[]{});
    static final String MOTHER_VALUE = StringDecoder.decode(new byte[]{});
    static final String PARENT_VALUE = StringDecoder.decode(new byte[]{});
    static final String PARTNER_VALUE = StringDecoder.decode(new byte[]{});
    static final String REFERRED_BY_VALUE = StringDecoder.decode(new byte[]{});
    static final String RELATIVE_VALUE = StringDecoder.decode(new byte[]{});
    static final String SISTER_VALUE = StringDecoder.decode(new byte[]{});
    static final String SPOUSE_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Each getter returns the one shared instance built here at class initialization, so all
     * callers hold the same object.
     */
    private static final AssociatedPersonCategory customCategory = new AssociatedPersonCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory assistantCategory = new AssociatedPersonCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory brotherCategory = new AssociatedPersonCategory(BROTHER_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory childCategory = new AssociatedPersonCategory(CHILD_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory domesticPartnerCategory = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory fatherCategory = new AssociatedPersonCategory(FATHER_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory friendCategory = new AssociatedPersonCategory(FRIEND_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory managerCategory = new AssociatedPersonCategory(MANAGER_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory motherCategory = new AssociatedPersonCategory(MOTHER_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory parentCategory = new AssociatedPersonCategory(PARENT_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory partnerCategory = new AssociatedPersonCategory(PARTNER_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory referredByCategory = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory relativeCategory = new AssociatedPersonCategory(RELATIVE_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory sisterCategory = new AssociatedPersonCategory(SISTER_VALUE, StringHelper.EMPTY);
    private static final AssociatedPersonCategory spouseCategory = new AssociatedPersonCategory(SPOUSE_VALUE, StringHelper.EMPTY);

    /**
     * The custom category with an empty description; a custom category with a description of its
     * own comes from the public constructor.
     */
    public static AssociatedPersonCategory getCustom() {
        return customCategory;
    }

    /**
     * Read by AssociatedPersonList.getAssistant and setAssistant to find and replace the preferred
     * assistant entry.
     */
    public static AssociatedPersonCategory getAssistant() {
        return assistantCategory;
    }

    public static AssociatedPersonCategory getBrother() {
        return brotherCategory;
    }

    public static AssociatedPersonCategory getChild() {
        return childCategory;
    }

    public static AssociatedPersonCategory getDomesticPartner() {
        return domesticPartnerCategory;
    }

    public static AssociatedPersonCategory getFather() {
        return fatherCategory;
    }

    public static AssociatedPersonCategory getFriend() {
        return friendCategory;
    }

    /**
     * Read by AssociatedPersonList.getManager and setManager, in the same way as the assistant
     * instance.
     */
    public static AssociatedPersonCategory getManager() {
        return managerCategory;
    }

    public static AssociatedPersonCategory getMother() {
        return motherCategory;
    }

    public static AssociatedPersonCategory getParent() {
        return parentCategory;
    }

    public static AssociatedPersonCategory getPartner() {
        return partnerCategory;
    }

    public static AssociatedPersonCategory getReferredBy() {
        return referredByCategory;
    }

    public static AssociatedPersonCategory getRelative() {
        return relativeCategory;
    }

    public static AssociatedPersonCategory getSister() {
        return sisterCategory;
    }

    /**
     * AssociatedPersonList uses this instance, together with the assistant, manager and
     * referred-by instances, for its four named shortcuts.
     */
    public static AssociatedPersonCategory getSpouse() {
        return spouseCategory;
    }

    /**
     * Package-private, so only code in this package pairs an arbitrary value with a description;
     * outside code gets the fixed instances or a custom one.
     */
    AssociatedPersonCategory(String value, String description) {
        super(value, description);
    }

    /** Creates a custom category with the given description. */
    public AssociatedPersonCategory(String description) {
        // Always uses CUSTOM_VALUE, so a description such as "Godparent" yields a custom category
        // whatever its text.
        this(CUSTOM_VALUE, description);
    }
}
