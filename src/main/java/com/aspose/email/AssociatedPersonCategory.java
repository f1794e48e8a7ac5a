package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of associated persons of a contact; a custom category carries a free description.
 */
public class AssociatedPersonCategory {

    /** Any non-standard category; the description names it. */
    public static final String CUSTOM_VALUE = "Custom";

    static final String ASSISTANT_VALUE = "Assistant";
    static final String BROTHER_VALUE = "Brother";
    static final String CHILD_VALUE = "Child";
    static final String DOMESTIC_PARTNER_VALUE = "DomesticPartner";
    static final String FATHER_VALUE = "Father";
    static final String FRIEND_VALUE = "Friend";
    static final String MANAGER_VALUE = "Manager";
    static final String MOTHER_VALUE = "Mother";
    static final String PARENT_VALUE = "Parent";
    static final String PARTNER_VALUE = "Partner";
    static final String REFERRED_BY_VALUE = "ReferredBy";
    static final String RELATIVE_VALUE = "Relative";
    static final String SISTER_VALUE = "Sister";
    static final String SPOUSE_VALUE = "Spouse";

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

    public static AssociatedPersonCategory getCustom() {
        return customCategory;
    }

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

    public static AssociatedPersonCategory getSpouse() {
        return spouseCategory;
    }

    private final String value;
    private final String description;

    AssociatedPersonCategory(String value, String description) {
        this.value = value;
        this.description = description == null ? StringHelper.EMPTY : description;
    }

    /** Creates a custom category with the given description. */
    public AssociatedPersonCategory(String description) {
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
        return obj instanceof AssociatedPersonCategory && equals((AssociatedPersonCategory) obj);
    }

    public boolean equals(AssociatedPersonCategory other) {
        return other != null && value.equals(other.value) && description.equals(other.description);
    }

    public static boolean op_Equality(AssociatedPersonCategory a, AssociatedPersonCategory b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Inequality(AssociatedPersonCategory a, AssociatedPersonCategory b) {
        return !op_Equality(a, b);
    }
}
