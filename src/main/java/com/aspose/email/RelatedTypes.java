/*
 * Holds string constants only, with no behaviour: GD values are full rel URIs made of the
 * namespace, '#' and a kind, while GContact values are bare words. Several names (HOME, OTHER,
 * WORK, ASSISTANT) exist in both nested classes with different values, so the class chosen must
 * match the namespace of the element being read or written.
 */
package com.aspose.email;

/**
 * The "rel" values of the Google contacts data format: gd (phone, e-mail, address kinds) and
 * gContact (relation and website kinds).
 */
final class RelatedTypes {
    /**
     * Private constructors here and in the nested classes keep these holders from being
     * instantiated.
     */
    private RelatedTypes() {
    }

    /** Kinds of the gd namespace (http://schemas.google.com/g/2005). */
    static final class GD {
        /**
         * Every GD constant is PREFIX plus its kind, so HOME ends in #home and does not equal
         * GContact.HOME.
         */
        private static final String PREFIX = "http://schemas.google.com/g/2005#";
        static final String ASSISTANT = PREFIX + "assistant";
        static final String CALLBACK = PREFIX + "callback";
        static final String CAR = PREFIX + "car";
        static final String COMPANY_MAIN = PREFIX + "company_main";
        static final String HOME = PREFIX + "home";
        static final String HOME_FAX = PREFIX + "home_fax";
        static final String ISDN = PREFIX + "isdn";
        static final String MAIN = PREFIX + "main";
        static final String MOBILE = PREFIX + "mobile";
        static final String OTHER = PREFIX + "other";
        static final String OTHER_FAX = PREFIX + "other_fax";
        static final String PAGER = PREFIX + "pager";
        static final String TELEX = PREFIX + "telex";
        static final String TTY_TDD = PREFIX + "tty_tdd";
        static final String WORK = PREFIX + "work";
        static final String WORK_FAX = PREFIX + "work_fax";

        private GD() {
        }
    }

    /** Relation and website kinds of the gContact namespace. */
    static final class GContact {
        /**
         * Relation kinds, from ASSISTANT to SPOUSE, and website kinds, from BLOG to WORK, share
         * this class.
         */
        static final String ASSISTANT = "assistant";
        static final String BROTHER = "brother";
        static final String CHILD = "child";
        static final String DOMESTIC_PARTNER = "domestic-partner";
        static final String FATHER = "father";
        static final String FRIEND = "friend";
        static final String MANAGER = "manager";
        static final String MOTHER = "mother";
        static final String PARENT = "parent";
        static final String PARTNER = "partner";
        static final String REFERRED_BY = "referred-by";
        static final String RELATIVE = "relative";
        static final String SISTER = "sister";
        static final String SPOUSE = "spouse";
        static final String BLOG = "blog";
        static final String FTP = "ftp";
        /**
         * Website kinds; their values are bare words, so they never equal a GD value.
         */
        static final String HOME = "home";
        static final String HOME_PAGE = "home-page";
        static final String OTHER = "other";
        static final String PROFILE = "profile";
        static final String WORK = "work";

        private GContact() {
        }
    }
}
