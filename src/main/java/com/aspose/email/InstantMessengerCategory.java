package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of instant messenger addresses of a contact; a custom category carries a free description.
 */
public class InstantMessengerCategory {

    /** Any non-standard category; the description names it. */
    public static final String CUSTOM_VALUE = "Custom";

    static final String A_I_M_VALUE = "AIM";
    static final String GOOGLE_TALK_VALUE = "GoogleTalk";
    static final String I_C_Q_VALUE = "ICQ";
    static final String IM_ADDRESS1_VALUE = "ImAddress1";
    static final String IM_ADDRESS2_VALUE = "ImAddress2";
    static final String IM_ADDRESS3_VALUE = "ImAddress3";
    static final String JABBER_VALUE = "Jabber";
    static final String M_S_N_VALUE = "MSN";
    static final String Q_Q_VALUE = "QQ";
    static final String SKYPE_VALUE = "Skype";
    static final String YAHOO_VALUE = "Yahoo";

    private static final InstantMessengerCategory customCategory = new InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory aIMCategory = new InstantMessengerCategory(A_I_M_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory googleTalkCategory = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory iCQCategory = new InstantMessengerCategory(I_C_Q_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory imAddress1Category = new InstantMessengerCategory(IM_ADDRESS1_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory imAddress2Category = new InstantMessengerCategory(IM_ADDRESS2_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory imAddress3Category = new InstantMessengerCategory(IM_ADDRESS3_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory jabberCategory = new InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory mSNCategory = new InstantMessengerCategory(M_S_N_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory qQCategory = new InstantMessengerCategory(Q_Q_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory skypeCategory = new InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);
    private static final InstantMessengerCategory yahooCategory = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);

    public static InstantMessengerCategory getCustom() {
        return customCategory;
    }

    public static InstantMessengerCategory getAIM() {
        return aIMCategory;
    }

    public static InstantMessengerCategory getGoogleTalk() {
        return googleTalkCategory;
    }

    public static InstantMessengerCategory getICQ() {
        return iCQCategory;
    }

    public static InstantMessengerCategory getImAddress1() {
        return imAddress1Category;
    }

    public static InstantMessengerCategory getImAddress2() {
        return imAddress2Category;
    }

    public static InstantMessengerCategory getImAddress3() {
        return imAddress3Category;
    }

    public static InstantMessengerCategory getJabber() {
        return jabberCategory;
    }

    public static InstantMessengerCategory getMSN() {
        return mSNCategory;
    }

    public static InstantMessengerCategory getQQ() {
        return qQCategory;
    }

    public static InstantMessengerCategory getSkype() {
        return skypeCategory;
    }

    public static InstantMessengerCategory getYahoo() {
        return yahooCategory;
    }

    private final String value;
    private final String description;

    public InstantMessengerCategory(String value, String description) {
        this.value = value;
        this.description = description == null ? StringHelper.EMPTY : description;
    }

    /** Creates a custom category with the given description. */
    public InstantMessengerCategory(String description) {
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
        return obj instanceof InstantMessengerCategory && equals((InstantMessengerCategory) obj);
    }

    public boolean equals(InstantMessengerCategory other) {
        return other != null && value.equals(other.value) && description.equals(other.description);
    }

    public static boolean op_Equality(InstantMessengerCategory a, InstantMessengerCategory b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Inequality(InstantMessengerCategory a, InstantMessengerCategory b) {
        return !op_Equality(a, b);
    }
}
