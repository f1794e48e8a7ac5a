/*
 * Defines the categories of instant messenger addresses. There are eleven named value strings and
 * twelve shared instances: the custom one plus one per named value, each with an empty
 * description. Twelve static getters return those shared instances. The public constructors make
 * further categories with any value and description. The one-argument form always uses
 * CUSTOM_VALUE. Both forms pass value and description to ContactCategory.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Categories of instant messenger addresses of a contact; a custom category carries a free description.
 */
public class InstantMessengerCategory extends ContactCategory {

    /**
     * These strings are not compile-time constants, so they are set in declaration order during
     * class initialization. They must stay above the shared instances that use them, or those
     * instances would be built with null values.
     */
    static final String A_I_M_VALUE = StringDecoder.decode(new byte[]{});
    static final String GOOGLE_TALK_VALUE = StringDecoder.decode(new byte[]{});
    static final String I_C_Q_VALUE = StringDecoder.decode(new byte[]{});
    static final String IM_ADDRESS1_VALUE = StringDecoder.decode(new byte[]{});
    static final String IM_ADDRESS2_VALUE = StringDecoder.decode(new byte[]{});
    static final String IM_ADDRESS3_VALUE = StringDecoder.decode(new byte[]{});
    static final String JABBER_VALUE = StringDecoder.decode(new byte[]{});
    static final String M_S_N_VALUE = StringDecoder.decode(new byte[]{});
    static final String Q_Q_VALUE = StringDecoder.decode(new byte[]{});
    static final String SKYPE_VALUE = StringDecoder.decode(new byte[]{});
    static final String YAHOO_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Each shared instance is built once with an empty description. The getters below hand out
     * these same objects rather than new ones.
     */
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

    /**
     * Each call returns the same shared object. InstantMessengerList compares categories through
     * op_Equality.
     */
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

    /**
     * Builds a new object even when the value matches a named category, so the result is a
     * different instance from the shared one.
     */
    public InstantMessengerCategory(String value, String description) {
        super(value, description);
    }

    /** Creates a custom category with the given description. */
    public InstantMessengerCategory(String description) {
        // For example, new InstantMessengerCategory("Work") has value CUSTOM_VALUE and description
        // "Work".
        this(CUSTOM_VALUE, description);
    }
}
