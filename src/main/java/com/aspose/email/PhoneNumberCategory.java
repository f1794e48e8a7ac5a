package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

/**

 Defines categories of phone numbers.
 */
public class PhoneNumberCategory {

    /**

     Any non-standard phone category.

     Use the <c>description</c> argument of the constructor to specify
     the phone category.
     */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Home phone number category.
     */
    public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Work phone number category.
     */
    public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Office phone number category.
     */
    public static final String OFFICE_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Mobile phone number category.
     */
    public static final String MOBILE_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Fax number category.
     */
    public static final String FAX_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Home fax phone number category.
     */
    public static final String HOME_FAX_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Work fax phone number category.
     */
    public static final String WORK_FAX_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Pager phone number category.
     */
    public static final String PAGER_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Car phone number category.
     */
    public static final String CAR_VALUE = StringDecoder.decode(new byte[]{});

    /**
     ISDN phone number category.
     */
    public static final String ISDN_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Telex phone number category.
     */
    public static final String TELEX_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Callback phone number category.
     */
    public static final String CALLBACK_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Radio phone number category.
     */
    public static final String RADIO_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Company phone number category.
     */
    public static final String COMPANY_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Tty/Tdd phone number category.
     */
    public static final String TTY_TDD_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Assistant phone number category.
     */
    public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});

    /**
     Primary phone number category.
     */
    public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{});

    private static final PhoneNumberCategory customCategory = new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory homeCategory = new PhoneNumberCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory workCategory = new PhoneNumberCategory(WORK_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory officeCategory = new PhoneNumberCategory(OFFICE_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory mobileCategory = new PhoneNumberCategory(MOBILE_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory faxCategory = new PhoneNumberCategory(FAX_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory workFaxCategory = new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory homeFaxCategory = new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory pagerCategory = new PhoneNumberCategory(PAGER_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory carCategory = new PhoneNumberCategory(CAR_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory isdnCategory = new PhoneNumberCategory(ISDN_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory telexCategory = new PhoneNumberCategory(TELEX_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory callbackCategory = new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory radioCategory = new PhoneNumberCategory(RADIO_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory companyCategory = new PhoneNumberCategory(COMPANY_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory ttyTddCategory = new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory assistantCategory = new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
    private static final PhoneNumberCategory primaryCategory = new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.EMPTY);

    /**

     Custom phone type category.

     @return Returns the <see cref="CUSTOM_VALUE"/> phone type category.
     */
    public static PhoneNumberCategory getCustom() {
        return customCategory;
    }

    /**

     Home phone category.

     @return Returns a phone number category suitable for a home phone
     number.
     */
    public static PhoneNumberCategory getHome() {
        return homeCategory;
    }

    /**

     Work phone category.

     @return Returns a phone number category suitable for a work phone
     number.
     */
    public static PhoneNumberCategory getWork() {
        return workCategory;
    }

    /**

     Office phone category.

     @return Returns a phone number category suitable for an office phone
     number.
     */
    public static PhoneNumberCategory getOffice() {
        return officeCategory;
    }

    /**

     Mobile phone category.

     @return Returns a phone number category suitable for a mobile phone
     number.
     */
    public static PhoneNumberCategory getMobile() {
        return mobileCategory;
    }

    /**

     Fax category.

     @return Returns a phone number category suitable for a fax number.
     */
    public static PhoneNumberCategory getFax() {
        return faxCategory;
    }

    /**

     Home fax number phone category.

     @return Returns a phone number category suitable for a home fax
     number.
     */
    public static PhoneNumberCategory getHomeFax() {
        return homeFaxCategory;
    }

    /**

     Work fax number phone category.

     @return Returns a phone number category suitable for a work fax number.
     */
    public static PhoneNumberCategory getWorkFax() {
        return workFaxCategory;
    }

    /**

     Pager category.

     @return Returns a phone number category suitable for a pager number.
     */
    public static PhoneNumberCategory getPager() {
        return pagerCategory;
    }

    /**

     Car phone category.

     @return Returns a phone number category suitable for a car phone number.
     */
    public static PhoneNumberCategory getCar() {
        return carCategory;
    }

    /**

     ISDN number category.

     @return Returns a phone number category suitable for an ISDN number.
     */
    public static PhoneNumberCategory getIsdn() {
        return isdnCategory;
    }

    /**

     Telex number category.

     @return Returns a phone number category suitable for a telex number.
     */
    public static PhoneNumberCategory getTelex() {
        return telexCategory;
    }

    /**

     Callback number category.

     @return Returns a phone number category suitable for a callback number.
     */
    public static PhoneNumberCategory getCallback() {
        return callbackCategory;
    }

    /**

     Radio number category.

     @return Returns a phone number category suitable for a radio phone number.
     */
    public static PhoneNumberCategory getRadio() {
        return radioCategory;
    }

    /**

     Company number category.

     @return Returns a phone number category suitable for a company number.
     */
    public static PhoneNumberCategory getCompany() {
        return companyCategory;
    }

    /**

     TTY/TDD category.

     @return Returns a phone number category suitable to use with <see cref="TTY_TDD_VALUE"/>.
     */
    public static PhoneNumberCategory getTtyTdd() {
        return ttyTddCategory;
    }

    /**

     Assistant category.

     @return Returns a phone number category suitable to use with <see cref="ASSISTANT_VALUE"/>.
     */
    public static PhoneNumberCategory getAssistant() {
        return assistantCategory;
    }

    /**

     Primary category.

     @return Returns a phone number category suitable to use with <see cref="PRIMARY_VALUE"/>.
     */
    public static PhoneNumberCategory getPrimary() {
        return primaryCategory;
    }

    private final String value;
    private final String description;

    PhoneNumberCategory(String value, String description) {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(value)) {
            displayValue = value;
        } else {
            // custom value: combined with the description when one is given
            displayValue = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] {CUSTOM_VALUE, description});
        }

        hash = displayValue.hashCode();
    }

    /**

     Initializes a new empty custom phone number category.

     @param description Specifies a non-standard phone number category description.
     */
    public PhoneNumberCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    private final int hash;

    /**
     Specifies the phone number category.
     */
    public String getValue() {
        return this.value;
    }

    /**
     Provides the category description, when <see cref="Value"/> is
     set to <see cref="CUSTOM_VALUE"/>.
     */
    public String getDescription() {
        return this.description;
    }

    private final String displayValue;

    /**
     Returns human-readable description of object
     */
    public String toString() {
        return this.displayValue;
    }

    public int hashCode() {
        return hash;
    }

    public boolean equals(Object value) {
        if (value == null) {
            return false;
        }

        PhoneNumberCategory val = Bits.as(value, PhoneNumberCategory.class);

        return val != null && this.equals(val);
    }

    public static boolean op_Equality(PhoneNumberCategory a, PhoneNumberCategory b) {
        return a == null && b == null ? true : (a != null && b != null ? a.equals(b) : false);
    }

    public static boolean op_Inequality(PhoneNumberCategory a, PhoneNumberCategory b) {
        return !op_Equality(a, b);
    }

    public boolean equals(PhoneNumberCategory value) {
        return value != null && StringHelper.areEqual(this.toString(), value.toString());
    }
}
