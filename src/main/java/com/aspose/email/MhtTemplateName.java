/*
 * Holds field names as string constants, each produced once by StringDecoder.decode. Message and
 * appointment field names sit in the outer class, and contact field names sit in the nested
 * Contact class. Neither class can be instantiated, because each has only a private constructor.
 */
package com.aspose.email;

/** Names of the fields an MHTML rendering shows; each can be given its own template. */
final class MhtTemplateName {
    /**
     * Private, so the class only holds constants.
     */
    private MhtTemplateName() {
    }

    /**
     * Each value is decoded when the class is initialized, and the result stays fixed from then on
     * because the fields are final.
     */
    static final String SUBJECT = StringDecoder.decode(new byte[] {});
    static final String FROM = StringDecoder.decode(new byte[] {});
    static final String SENT = StringDecoder.decode(new byte[] {});
    static final String BCC = StringDecoder.decode(new byte[] {});
    static final String ATTACHMENTS = StringDecoder.decode(new byte[] {});
    static final String IMPORTANCE = StringDecoder.decode(new byte[] {});
    static final String DATE_TIME = StringDecoder.decode(new byte[] {});
    static final String PAGE_HEADER = StringDecoder.decode(new byte[] {});
    static final String TAB_FIELD = StringDecoder.decode(new byte[] {});
    /**
     * These constants are decoded in the same pass as the ones above, since all of them are static
     * fields of the outer class.
     */
    static final String LOCATION = StringDecoder.decode(new byte[] {});
    static final String START = StringDecoder.decode(new byte[] {});
    static final String END = StringDecoder.decode(new byte[] {});
    static final String SHOW_TIME_AS = StringDecoder.decode(new byte[] {});
    static final String RECURRENCE = StringDecoder.decode(new byte[] {});
    static final String RECURRENCE_PATTERN = StringDecoder.decode(new byte[] {});
    static final String ORGANIZER = StringDecoder.decode(new byte[] {});
    static final String REQUIRED_ATTENDEES = StringDecoder.decode(new byte[] {});

    /** Field names of contact items. */
    static final class Contact {
        /**
         * Private, so Contact also only holds constants.
         */
        private Contact() {
        }

        /**
         * These fields are initialized when Contact itself is first used, which by Java rules
         * happens apart from the initialization of the outer class.
         */
        static final String ANNIVERSARY = StringDecoder.decode(new byte[] {});
        static final String BIRTHDAY = StringDecoder.decode(new byte[] {});
        static final String BUSINESS = StringDecoder.decode(new byte[] {});
        static final String BUSINESS_ADDRESS = StringDecoder.decode(new byte[] {});
        static final String BUSINESS_FAX = StringDecoder.decode(new byte[] {});
        static final String BUSINESS_HOME_PAGE = StringDecoder.decode(new byte[] {});
        static final String COMPANY = StringDecoder.decode(new byte[] {});
        static final String DEPARTMENT = StringDecoder.decode(new byte[] {});
        static final String EMAIL = StringDecoder.decode(new byte[] {});
        /**
         * EMAIL, EMAIL_2 and EMAIL_3 are three separate constants, and each is decoded on its own.
         */
        static final String EMAIL_2 = StringDecoder.decode(new byte[] {});
        static final String EMAIL_3 = StringDecoder.decode(new byte[] {});
        static final String FIRST_NAME = StringDecoder.decode(new byte[] {});
        static final String FULL_NAME = StringDecoder.decode(new byte[] {});
        static final String GENDER = StringDecoder.decode(new byte[] {});
        static final String HOBBIES = StringDecoder.decode(new byte[] {});
        static final String HOME = StringDecoder.decode(new byte[] {});
        static final String HOME_ADDRESS = StringDecoder.decode(new byte[] {});
        static final String JOB_TITLE = StringDecoder.decode(new byte[] {});
        static final String LAST_NAME = StringDecoder.decode(new byte[] {});
        static final String MIDDLE_NAME = StringDecoder.decode(new byte[] {});
        static final String MOBILE = StringDecoder.decode(new byte[] {});
        static final String OTHER_ADDRESS = StringDecoder.decode(new byte[] {});
        static final String PERSONAL_HOME_PAGE = StringDecoder.decode(new byte[] {});
        static final String PROFESSION = StringDecoder.decode(new byte[] {});
        static final String SPOUSE_PARTNER = StringDecoder.decode(new byte[] {});
        /**
         * USER_FIELD_1 to USER_FIELD_4 are likewise four distinct constants.
         */
        static final String USER_FIELD_1 = StringDecoder.decode(new byte[] {});
        static final String USER_FIELD_2 = StringDecoder.decode(new byte[] {});
        static final String USER_FIELD_3 = StringDecoder.decode(new byte[] {});
        static final String USER_FIELD_4 = StringDecoder.decode(new byte[] {});
    }
}
