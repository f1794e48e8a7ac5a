/*
 * Defines a fixed catalogue of property descriptors as public constants and lists them in the
 * array all of one shared instance, which every lookup scans. The catalogue has three kinds of
 * entries: fixed tags built from a name, an id and a type code; numbered named properties that
 * also carry a property-set guid from KnownPropertySets; and string-named properties that carry a
 * name string, a type code and a set guid. Callers get the instance from getValues. Each lookup
 * walks all from the start and returns the first hit, whether by property set (getBySets, and find
 * as an array), by equality with a given descriptor (findOrGetCurrent), by name (findByName) or by
 * tag id (findByTagId). Nothing changes after class initialisation, so every call reads the same
 * data.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.collections.generic.List;

/**
 * The well-known properties (MS-OXPROPS) the library reads and writes by descriptor,
 * and look-ups over them by property set.
 */
public final class KnownPropertyList
{
    /**
     * The fixed-tag block starts here. These descriptors have no property set, so getBySets always
     * skips them, and findByTagId can only ever return one of them.
     */
    public static final PidTagPropertyDescriptor ACCOUNT = new PidTagPropertyDescriptor("PidTagAccount", 0x3A00, 0x001F);
    public static final PidTagPropertyDescriptor ASSISTANT = new PidTagPropertyDescriptor("PidTagAssistant", 0x3A30, 0x001F);
    public static final PidTagPropertyDescriptor ASSISTANT_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagAssistantTelephoneNumber", 0x3A2E, 0x001F);
    /**
     * Each of these fields is also listed in all. A constant that appears only as a field would
     * still be usable directly, but none of the lookups could find it.
     */
    public static final PidTagPropertyDescriptor ATTACHMENT_CONTACT_PHOTO = new PidTagPropertyDescriptor("PidTagAttachmentContactPhoto", 0x7FFF, 0x000B);
    public static final PidTagPropertyDescriptor ATTACH_CONTENT_ID = new PidTagPropertyDescriptor("PidTagAttachContentId", 0x3712, 0x001F);
    public static final PidTagPropertyDescriptor ATTACH_EXTENSION = new PidTagPropertyDescriptor("PidTagAttachExtension", 0x3703, 0x001F);
    public static final PidTagPropertyDescriptor ATTACH_MIME_TAG = new PidTagPropertyDescriptor("PidTagAttachMimeTag", 0x370E, 0x001F);
    public static final PidTagPropertyDescriptor ATTACH_SIZE = new PidTagPropertyDescriptor("PidTagAttachSize", 0x0E20, 0x0003);
    public static final PidTagPropertyDescriptor BIRTHDAY = new PidTagPropertyDescriptor("PidTagBirthday", 0x3A42, 0x0040);
    public static final PidTagPropertyDescriptor BODY = new PidTagPropertyDescriptor("PidTagBody", 0x1000, 0x001F);
    public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagBusiness2TelephoneNumber", 0x3A1B, 0x001F);
    public static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = new PidTagPropertyDescriptor("PidTagBusinessFaxNumber", 0x3A24, 0x001F);
    public static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = new PidTagPropertyDescriptor("PidTagBusinessHomePage", 0x3A51, 0x001F);
    public static final PidTagPropertyDescriptor BUSINESS_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagBusinessTelephoneNumber", 0x3A08, 0x001F);
    public static final PidTagPropertyDescriptor CALLBACK_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagCallbackTelephoneNumber", 0x3A02, 0x001F);
    public static final PidTagPropertyDescriptor CAR_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagCarTelephoneNumber", 0x3A1E, 0x001F);
    /**
     * Declaration order here does not drive any lookup. Only the order of all matters, because
     * every search returns the first match it meets there.
     */
    public static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = new PidTagPropertyDescriptor("PidTagClientSubmitTime", 0x0039, 0x0040);
    public static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagCompanyMainTelephoneNumber", 0x3A57, 0x001F);
    public static final PidTagPropertyDescriptor COMPANY_NAME = new PidTagPropertyDescriptor("PidTagCompanyName", 0x3A16, 0x001F);
    public static final PidTagPropertyDescriptor COMPUTER_NETWORK_NAME = new PidTagPropertyDescriptor("PidTagComputerNetworkName", 0x3A49, 0x001F);
    /**
     * The entries from here to the end of the fixed-tag block follow the same pattern: a name, an
     * id and a type code. findByTagId compares only the id, so two fixed tags with equal ids would
     * make the later one unreachable by id.
     */
    public static final PidTagPropertyDescriptor CONVERSATION_INDEX = new PidTagPropertyDescriptor("PidTagConversationIndex", 0x0071, 0x0102);
    public static final PidTagPropertyDescriptor CONVERSATION_TOPIC = new PidTagPropertyDescriptor("PidTagConversationTopic", 0x0070, 0x001F);
    public static final PidTagPropertyDescriptor CREATION_TIME = new PidTagPropertyDescriptor("PidTagCreationTime", 0x3007, 0x0040);
    public static final PidTagPropertyDescriptor DEPARTMENT_NAME = new PidTagPropertyDescriptor("PidTagDepartmentName", 0x3A18, 0x001F);
    public static final PidTagPropertyDescriptor DISPLAY_NAME = new PidTagPropertyDescriptor("PidTagDisplayName", 0x3001, 0x001F);
    public static final PidTagPropertyDescriptor DISPLAY_NAME_PREFIX = new PidTagPropertyDescriptor("PidTagDisplayNamePrefix", 0x3A45, 0x001F);
    public static final PidTagPropertyDescriptor FLAG_STATUS = new PidTagPropertyDescriptor("PidTagFlagStatus", 0x1090, 0x0003);
    public static final PidTagPropertyDescriptor FLAT_URL_NAME = new PidTagPropertyDescriptor("PidTagFlatUrlName", 0x670E, 0x001F);
    public static final PidTagPropertyDescriptor FTP_SITE = new PidTagPropertyDescriptor("PidTagFtpSite", 0x3A4C, 0x001F);
    public static final PidTagPropertyDescriptor GENDER = new PidTagPropertyDescriptor("PidTagGender", 0x3A4D, 0x0002);
    public static final PidTagPropertyDescriptor GENERATION = new PidTagPropertyDescriptor("PidTagGeneration", 0x3A05, 0x001F);
    public static final PidTagPropertyDescriptor GIVEN_NAME = new PidTagPropertyDescriptor("PidTagGivenName", 0x3A06, 0x001F);
    public static final PidTagPropertyDescriptor HAS_ATTACHMENTS = new PidTagPropertyDescriptor("PidTagHasAttachments", 0x0E1B, 0x000B);
    public static final PidTagPropertyDescriptor HOME_2_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagHome2TelephoneNumber", 0x3A2F, 0x001F);
    public static final PidTagPropertyDescriptor HOME_ADDRESS_CITY = new PidTagPropertyDescriptor("PidTagHomeAddressCity", 0x3A59, 0x001F);
    public static final PidTagPropertyDescriptor HOME_ADDRESS_COUNTRY = new PidTagPropertyDescriptor("PidTagHomeAddressCountry", 0x3A5A, 0x001F);
    public static final PidTagPropertyDescriptor HOME_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor("PidTagHomeAddressPostalCode", 0x3A5B, 0x001F);
    public static final PidTagPropertyDescriptor HOME_ADDRESS_POST_OFFICE_BOX = new PidTagPropertyDescriptor("PidTagHomeAddressPostOfficeBox", 0x3A5E, 0x001F);
    public static final PidTagPropertyDescriptor HOME_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagHomeAddressStateOrProvince", 0x3A5C, 0x001F);
    public static final PidTagPropertyDescriptor HOME_ADDRESS_STREET = new PidTagPropertyDescriptor("PidTagHomeAddressStreet", 0x3A5D, 0x001F);
    public static final PidTagPropertyDescriptor HOME_FAX_NUMBER = new PidTagPropertyDescriptor("PidTagHomeFaxNumber", 0x3A25, 0x001F);
    public static final PidTagPropertyDescriptor HOME_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagHomeTelephoneNumber", 0x3A09, 0x001F);
    public static final PidTagPropertyDescriptor IMPORTANCE = new PidTagPropertyDescriptor("PidTagImportance", 0x0017, 0x0003);
    public static final PidTagPropertyDescriptor INITIALS = new PidTagPropertyDescriptor("PidTagInitials", 0x3A0A, 0x001F);
    public static final PidTagPropertyDescriptor INTERNET_MESSAGE_ID = new PidTagPropertyDescriptor("PidTagInternetMessageId", 0x1035, 0x001F);
    public static final PidTagPropertyDescriptor ISDN_NUMBER = new PidTagPropertyDescriptor("PidTagIsdnNumber", 0x3A2D, 0x001F);
    public static final PidTagPropertyDescriptor LANGUAGE = new PidTagPropertyDescriptor("PidTagLanguage", 0x3A0C, 0x001F);
    public static final PidTagPropertyDescriptor LAST_MODIFICATION_TIME = new PidTagPropertyDescriptor("PidTagLastModificationTime", 0x3008, 0x0040);
    public static final PidTagPropertyDescriptor MANAGER_NAME = new PidTagPropertyDescriptor("PidTagManagerName", 0x3A4E, 0x001F);
    public static final PidTagPropertyDescriptor MESSAGE_CLASS = new PidTagPropertyDescriptor("PidTagMessageClass", 0x001A, 0x001F);
    public static final PidTagPropertyDescriptor MESSAGE_DELIVERY_TIME = new PidTagPropertyDescriptor("PidTagMessageDeliveryTime", 0x0E06, 0x0040);
    public static final PidTagPropertyDescriptor MESSAGE_SIZE = new PidTagPropertyDescriptor("PidTagMessageSize", 0x0E08, 0x0003);
    public static final PidTagPropertyDescriptor MIDDLE_NAME = new PidTagPropertyDescriptor("PidTagMiddleName", 0x3A44, 0x001F);
    public static final PidTagPropertyDescriptor MOBILE_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagMobileTelephoneNumber", 0x3A1C, 0x001F);
    public static final PidTagPropertyDescriptor NICKNAME = new PidTagPropertyDescriptor("PidTagNickname", 0x3A4F, 0x001F);
    public static final PidTagPropertyDescriptor OFFICE_LOCATION = new PidTagPropertyDescriptor("PidTagOfficeLocation", 0x3A19, 0x001F);
    public static final PidTagPropertyDescriptor ORGANIZATIONAL_ID_NUMBER = new PidTagPropertyDescriptor("PidTagOrganizationalIdNumber", 0x3A10, 0x001F);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_CITY = new PidTagPropertyDescriptor("PidTagOtherAddressCity", 0x3A5F, 0x001F);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_COUNTRY = new PidTagPropertyDescriptor("PidTagOtherAddressCountry", 0x3A60, 0x001F);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_POSTAL_CODE = new PidTagPropertyDescriptor("PidTagOtherAddressPostalCode", 0x3A61, 0x001F);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_POST_OFFICE_BOX = new PidTagPropertyDescriptor("PidTagOtherAddressPostOfficeBox", 0x3A64, 0x001F);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagOtherAddressStateOrProvince", 0x3A62, 0x001F);
    public static final PidTagPropertyDescriptor OTHER_ADDRESS_STREET = new PidTagPropertyDescriptor("PidTagOtherAddressStreet", 0x3A63, 0x001F);
    public static final PidTagPropertyDescriptor OTHER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagOtherTelephoneNumber", 0x3A1F, 0x001F);
    public static final PidTagPropertyDescriptor PAGER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagPagerTelephoneNumber", 0x3A21, 0x001F);
    public static final PidTagPropertyDescriptor PERSONAL_HOME_PAGE = new PidTagPropertyDescriptor("PidTagPersonalHomePage", 0x3A50, 0x001F);
    public static final PidTagPropertyDescriptor PRIMARY_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagPrimaryTelephoneNumber", 0x3A1A, 0x001F);
    public static final PidTagPropertyDescriptor PRIORITY = new PidTagPropertyDescriptor("PidTagPriority", 0x0026, 0x0003);
    public static final PidTagPropertyDescriptor PROFESSION = new PidTagPropertyDescriptor("PidTagProfession", 0x3A46, 0x001F);
    public static final PidTagPropertyDescriptor RADIO_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagRadioTelephoneNumber", 0x3A1D, 0x001F);
    public static final PidTagPropertyDescriptor REPLY_TIME = new PidTagPropertyDescriptor("PidTagReplyTime", 0x0030, 0x0040);
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor("PidTagSentRepresentingAddressType", 0x0064, 0x001F);
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor("PidTagSentRepresentingEmailAddress", 0x0065, 0x001F);
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor("PidTagSentRepresentingEntryId", 0x0041, 0x0102);
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor("PidTagSentRepresentingName", 0x0042, 0x001F);
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor("PidTagSentRepresentingSmtpAddress", 0x5D02, 0x001F);
    public static final PidTagPropertyDescriptor SPOUSE_NAME = new PidTagPropertyDescriptor("PidTagSpouseName", 0x3A48, 0x001F);
    public static final PidTagPropertyDescriptor SURNAME = new PidTagPropertyDescriptor("PidTagSurname", 0x3A11, 0x001F);
    public static final PidTagPropertyDescriptor SWAPPED_TO_DO_DATA = new PidTagPropertyDescriptor("PidTagSwappedToDoData", 0x0E2D, 0x0102);
    public static final PidTagPropertyDescriptor TAG_SUBJECT = new PidTagPropertyDescriptor("PidTagSubject", 0x0037, 0x001F);
    public static final PidTagPropertyDescriptor TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER = new PidTagPropertyDescriptor("PidTagTelecommunicationsDeviceForDeafTelephoneNumber", 0x3A4B, 0x001F);
    public static final PidTagPropertyDescriptor TELEX_NUMBER = new PidTagPropertyDescriptor("PidTagTelexNumber", 0x3A2C, 0x001F);
    public static final PidTagPropertyDescriptor TITLE = new PidTagPropertyDescriptor("PidTagTitle", 0x3A17, 0x001F);
    public static final PidTagPropertyDescriptor TO_DO_ITEM_FLAGS = new PidTagPropertyDescriptor("PidTagToDoItemFlags", 0x0E2B, 0x0003);
    public static final PidTagPropertyDescriptor WEDDING_ANNIVERSARY = new PidTagPropertyDescriptor("PidTagWeddingAnniversary", 0x3A41, 0x0040);
    /**
     * This group and the entries after it are declared after WEDDING_ANNIVERSARY, but in all they
     * sit near the end. They therefore lose any first-match tie against earlier entries.
     */
    public static final PidTagPropertyDescriptor COUNTRY = new PidTagPropertyDescriptor("PidTagCountry", 0x3A26, 0x001F);
    public static final PidTagPropertyDescriptor LOCALITY = new PidTagPropertyDescriptor("PidTagLocality", 0x3A27, 0x001F);
    public static final PidTagPropertyDescriptor STATE_OR_PROVINCE = new PidTagPropertyDescriptor("PidTagStateOrProvince", 0x3A28, 0x001F);
    public static final PidTagPropertyDescriptor STREET_ADDRESS = new PidTagPropertyDescriptor("PidTagStreetAddress", 0x3A29, 0x001F);
    public static final PidTagPropertyDescriptor POSTAL_CODE = new PidTagPropertyDescriptor("PidTagPostalCode", 0x3A2A, 0x001F);
    public static final PidTagPropertyDescriptor POST_OFFICE_BOX = new PidTagPropertyDescriptor("PidTagPostOfficeBox", 0x3A2B, 0x001F);
    public static final PidTagPropertyDescriptor POSTAL_ADDRESS = new PidTagPropertyDescriptor("PidTagPostalAddress", 0x3A15, 0x001F);
    /**
     * ORIGINAL_AUTHOR_NAME sits in the middle of the later entries in all, after POSTAL_ADDRESS
     * and before MESSAGE_HANDLING_SYSTEM_COMMON_NAME.
     */
    public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_NAME = new PidTagPropertyDescriptor("PidTagOriginalAuthorName", 0x004D, 0x001F);
    /**
     * These five fields are declared late but are listed right after ACCOUNT at the front of all.
     * They are among the first entries every lookup tests.
     */
    public static final PidTagPropertyDescriptor ATTRIBUTE_HIDDEN = new PidTagPropertyDescriptor("PidTagAttributeHidden", 0x10F4, 0x000B);
    public static final PidTagPropertyDescriptor BODY_HTML = new PidTagPropertyDescriptor("PidTagBodyHtml", 0x1013, 0x001F);
    public static final PidTagPropertyDescriptor MESSAGE_FLAGS = new PidTagPropertyDescriptor("PidTagMessageFlags", 0x0E07, 0x0003);
    public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_TO = new PidTagPropertyDescriptor("PidTagOriginalDisplayTo", 0x0074, 0x001F);
    public static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = new PidTagPropertyDescriptor("PidTagTransportMessageHeaders", 0x007D, 0x001F);
    public static final PidTagPropertyDescriptor MESSAGE_HANDLING_SYSTEM_COMMON_NAME = new PidTagPropertyDescriptor("PidTagMessageHandlingSystemCommonName", 0x3A0F, 0x001F);
    /**
     * USER_CERTIFICATE is the last fixed tag in all. Only the four string-named descriptors come
     * after it.
     */
    public static final PidTagPropertyDescriptor USER_CERTIFICATE = new PidTagPropertyDescriptor("PidTagUserCertificate", 0x3A22, 0x0102);
    /**
     * A string-named property takes a name string, a string name and a type code, plus the guid of
     * the PUBLIC_STRINGS set. The two calendar geo entries, KEYWORDS and CALENDAR_UID are the four
     * descriptors built with that set.
     */
    public static final PidNamePropertyDescriptor CALENDAR_GEO_LATITUDE = new PidNamePropertyDescriptor("PidNameCalendarGeoLatitude", "urn:schemas:calendar:geolatitude", 0x0005, KnownPropertySets.PUBLIC_STRINGS.getGuid());
    public static final PidNamePropertyDescriptor CALENDAR_GEO_LONGITUDE = new PidNamePropertyDescriptor("PidNameCalendarGeoLongitude", "urn:schemas:calendar:geolongitude", 0x0005, KnownPropertySets.PUBLIC_STRINGS.getGuid());
    /**
     * MANAGER is not a separate descriptor but the same object as MANAGER_NAME. That is why all
     * lists only MANAGER_NAME, and why any lookup that finds it returns that shared instance.
     * MANAGER is the only field missing from all.
     */
    public static final PidTagPropertyDescriptor MANAGER = MANAGER_NAME;
    // the EWS object URI of an item is kept in a provider-defined (non-transmittable) tag
    public static final PidTagPropertyDescriptor OBJECT_URI = new PidTagPropertyDescriptor(0x67F0, 0x001F);
    /**
     * Numbered named properties take a name, a long id, a type code and a set guid. The 48 entries
     * from here to WORK_ADDRESS_POST_OFFICE_BOX are all built with the ADDRESS set's guid, so a
     * getBySets call with only that set yields exactly those 48, in all order.
     */
    public static final PidLidPropertyDescriptor CONTACT_DEFAULT_ADDRESS_INDEX = new PidLidPropertyDescriptor("PidLidPostalAddressId", 0x8022L, 0x0003, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor DEPARTMENT = new PidLidPropertyDescriptor("PidLidDepartment", 0x8010L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_1_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail1DisplayName", 0x8080L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_1_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail1AddressType", 0x8082L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail1EmailAddress", 0x8083L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail1OriginalDisplayName", 0x8084L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail1OriginalEntryId", 0x8085L, 0x0102, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_2_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail2DisplayName", 0x8090L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_2_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail2AddressType", 0x8092L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail2EmailAddress", 0x8093L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail2OriginalDisplayName", 0x8094L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail2OriginalEntryId", 0x8095L, 0x0102, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_3_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail3DisplayName", 0x80A0L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_3_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidEmail3AddressType", 0x80A2L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidEmail3EmailAddress", 0x80A3L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidEmail3OriginalDisplayName", 0x80A4L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidEmail3OriginalEntryId", 0x80A5L, 0x0102, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_1_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidFax1AddressType", 0x80B2L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidFax1EmailAddress", 0x80B3L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidFax1OriginalDisplayName", 0x80B4L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidFax1OriginalEntryId", 0x80B5L, 0x0102, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_2_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidFax2AddressType", 0x80C2L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidFax2EmailAddress", 0x80C3L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidFax2OriginalDisplayName", 0x80C4L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidFax2OriginalEntryId", 0x80C5L, 0x0102, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_3_ADDRESS_TYPE = new PidLidPropertyDescriptor("PidLidFax3AddressType", 0x80D2L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor("PidLidFax3EmailAddress", 0x80D3L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor("PidLidFax3OriginalDisplayName", 0x80D4L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor("PidLidFax3OriginalEntryId", 0x80D5L, 0x0102, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FILE_UNDER = new PidLidPropertyDescriptor("PidLidFileUnder", 0x8005L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FILE_UNDER_ID = new PidLidPropertyDescriptor("PidLidFileUnderId", 0x8006L, 0x0003, KnownPropertySets.ADDRESS.getGuid());
    /**
     * Like every entry in this block, FILE_UNDER_LIST differs from its neighbours only in its
     * arguments. Lookups treat all numbered entries alike and never inspect the type code.
     */
    public static final PidLidPropertyDescriptor FILE_UNDER_LIST = new PidLidPropertyDescriptor("PidLidFileUnderList", 0x8026L, 0x1003, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor FREE_BUSY_LOCATION = new PidLidPropertyDescriptor("PidLidFreeBusyLocation", 0x80D8L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor HAS_PICTURE = new PidLidPropertyDescriptor("PidLidHasPicture", 0x8015L, 0x000B, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor HOME_ADDRESS = new PidLidPropertyDescriptor("PidLidHomeAddress", 0x801AL, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS = new PidLidPropertyDescriptor("PidLidWorkAddress", 0x801BL, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor OTHER_ADDRESS = new PidLidPropertyDescriptor("PidLidOtherAddress", 0x801CL, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor HOME_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor("PidLidHomeAddressCountryCode", 0x80DAL, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor("PidLidWorkAddressCountryCode", 0x80DBL, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor OTHER_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor("PidLidOtherAddressCountryCode", 0x80DCL, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor INSTANT_MESSAGING_ADDRESS = new PidLidPropertyDescriptor("PidLidInstantMessagingAddress", 0x8062L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    /**
     * POSTAL_ADDRESS_ID is built from exactly the same arguments as CONTACT_DEFAULT_ADDRESS_INDEX,
     * and both sit in all. CONTACT_DEFAULT_ADDRESS_INDEX comes first there, so a name or equality
     * match that fits both returns it, and POSTAL_ADDRESS_ID is only reached through its field.
     */
    public static final PidLidPropertyDescriptor POSTAL_ADDRESS_ID = new PidLidPropertyDescriptor("PidLidPostalAddressId", 0x8022L, 0x0003, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS_STREET = new PidLidPropertyDescriptor("PidLidWorkAddressStreet", 0x8045L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS_CITY = new PidLidPropertyDescriptor("PidLidWorkAddressCity", 0x8046L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS_STATE = new PidLidPropertyDescriptor("PidLidWorkAddressState", 0x8047L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS_POSTAL_CODE = new PidLidPropertyDescriptor("PidLidWorkAddressPostalCode", 0x8048L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY = new PidLidPropertyDescriptor("PidLidWorkAddressCountry", 0x8049L, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    public static final PidLidPropertyDescriptor WORK_ADDRESS_POST_OFFICE_BOX = new PidLidPropertyDescriptor("PidLidWorkAddressPostOfficeBox", 0x804AL, 0x001F, KnownPropertySets.ADDRESS.getGuid());
    /**
     * The nine entries from here to TIME_ZONE_DESCRIPTION share the APPOINTMENT set's guid. A
     * getBySets call naming that set gathers these nine.
     */
    public static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE = new PidLidPropertyDescriptor("PidLidAppointmentStartWhole", 0x820DL, 0x0040, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor APPOINTMENT_END_WHOLE = new PidLidPropertyDescriptor("PidLidAppointmentEndWhole", 0x820EL, 0x0040, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor BUSY_STATUS = new PidLidPropertyDescriptor("PidLidBusyStatus", 0x8205L, 0x0003, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor INTENDED_BUSY_STATUS = new PidLidPropertyDescriptor("PidLidIntendedBusyStatus", 0x8224L, 0x0003, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor LOCATION = new PidLidPropertyDescriptor("PidLidLocation", 0x8208L, 0x001F, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor RECURRING = new PidLidPropertyDescriptor("PidLidRecurring", 0x8223L, 0x000B, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor RECURRENCE_PATTERN = new PidLidPropertyDescriptor("PidLidRecurrencePattern", 0x8232L, 0x001F, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor RESPONSE_STATUS = new PidLidPropertyDescriptor("PidLidResponseStatus", 0x8218L, 0x0003, KnownPropertySets.APPOINTMENT.getGuid());
    public static final PidLidPropertyDescriptor TIME_ZONE_DESCRIPTION = new PidLidPropertyDescriptor("PidLidTimeZoneDescription", 0x8234L, 0x001F, KnownPropertySets.APPOINTMENT.getGuid());
    /**
     * The eleven entries from REMINDER_DELTA to FLAG_STRING are built with the COMMON set's guid.
     * They are listed consecutively in all, so getBySets returns them as one run.
     */
    public static final PidLidPropertyDescriptor REMINDER_DELTA = new PidLidPropertyDescriptor("PidLidReminderDelta", 0x8501L, 0x0003, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor REMINDER_TIME = new PidLidPropertyDescriptor("PidLidReminderTime", 0x8502L, 0x0040, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor REMINDER_SET = new PidLidPropertyDescriptor("PidLidReminderSet", 0x8503L, 0x000B, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor COMMON_START = new PidLidPropertyDescriptor("PidLidCommonStart", 0x8516L, 0x0040, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor COMMON_END = new PidLidPropertyDescriptor("PidLidCommonEnd", 0x8517L, 0x0040, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor VERB_STREAM = new PidLidPropertyDescriptor("PidLidVerbStream", 0x8520L, 0x0102, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor FLAG_REQUEST = new PidLidPropertyDescriptor("PidLidFlagRequest", 0x8530L, 0x001F, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor MILEAGE = new PidLidPropertyDescriptor("PidLidMileage", 0x8534L, 0x001F, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor BILLING = new PidLidPropertyDescriptor("PidLidBilling", 0x8535L, 0x001F, KnownPropertySets.COMMON.getGuid());
    /**
     * COMPANIES follows the same rule as every other numbered entry. getBySets decides on its set
     * guid alone, whatever its type code.
     */
    public static final PidLidPropertyDescriptor COMPANIES = new PidLidPropertyDescriptor("PidLidCompanies", 0x8539L, 0x101F, KnownPropertySets.COMMON.getGuid());
    public static final PidLidPropertyDescriptor FLAG_STRING = new PidLidPropertyDescriptor("PidLidFlagString", 0x85C0L, 0x0003, KnownPropertySets.COMMON.getGuid());
    /**
     * The seven task entries, from TASK_STATUS to TASK_ESTIMATED_EFFORT, carry the TASK set's
     * guid.
     */
    public static final PidLidPropertyDescriptor TASK_STATUS = new PidLidPropertyDescriptor("PidLidTaskStatus", 0x8101L, 0x0003, KnownPropertySets.TASK.getGuid());
    public static final PidLidPropertyDescriptor PERCENT_COMPLETE = new PidLidPropertyDescriptor("PidLidPercentComplete", 0x8102L, 0x0005, KnownPropertySets.TASK.getGuid());
    public static final PidLidPropertyDescriptor TASK_START_DATE = new PidLidPropertyDescriptor("PidLidTaskStartDate", 0x8104L, 0x0040, KnownPropertySets.TASK.getGuid());
    public static final PidLidPropertyDescriptor TASK_DUE_DATE = new PidLidPropertyDescriptor("PidLidTaskDueDate", 0x8105L, 0x0040, KnownPropertySets.TASK.getGuid());
    public static final PidLidPropertyDescriptor TASK_DATE_COMPLETED = new PidLidPropertyDescriptor("PidLidTaskDateCompleted", 0x810FL, 0x0040, KnownPropertySets.TASK.getGuid());
    public static final PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = new PidLidPropertyDescriptor("PidLidTaskActualEffort", 0x8110L, 0x0003, KnownPropertySets.TASK.getGuid());
    public static final PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = new PidLidPropertyDescriptor("PidLidTaskEstimatedEffort", 0x8111L, 0x0003, KnownPropertySets.TASK.getGuid());
    /**
     * GLOBAL_OBJECT_ID is the only entry built with the MEETING set. A getBySets call naming just
     * that set returns a one-element list.
     */
    public static final PidLidPropertyDescriptor GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor("PidLidGlobalObjectId", 0x0003L, 0x0102, KnownPropertySets.MEETING.getGuid());
    /**
     * The five note entries, from NOTE_COLOR to NOTE_Y, carry the NOTE set's guid. They are the
     * last numbered entries in all.
     */
    public static final PidLidPropertyDescriptor NOTE_COLOR = new PidLidPropertyDescriptor("PidLidNoteColor", 0x8B00L, 0x0003, KnownPropertySets.NOTE.getGuid());
    public static final PidLidPropertyDescriptor NOTE_WIDTH = new PidLidPropertyDescriptor("PidLidNoteWidth", 0x8B02L, 0x0003, KnownPropertySets.NOTE.getGuid());
    public static final PidLidPropertyDescriptor NOTE_HEIGHT = new PidLidPropertyDescriptor("PidLidNoteHeight", 0x8B03L, 0x0003, KnownPropertySets.NOTE.getGuid());
    public static final PidLidPropertyDescriptor NOTE_X = new PidLidPropertyDescriptor("PidLidNoteX", 0x8B04L, 0x0003, KnownPropertySets.NOTE.getGuid());
    public static final PidLidPropertyDescriptor NOTE_Y = new PidLidPropertyDescriptor("PidLidNoteY", 0x8B05L, 0x0003, KnownPropertySets.NOTE.getGuid());
    /**
     * KEYWORDS and CALENDAR_UID are the last two items of all. They are reached only after every
     * other descriptor has been tested.
     */
    public static final PidNamePropertyDescriptor KEYWORDS = new PidNamePropertyDescriptor("PidNameKeywords", "Keywords", 0x101F, KnownPropertySets.PUBLIC_STRINGS.getGuid());
    /**
     * String-named entries report their set through getPropertySetStorage, as numbered ones do, so
     * getBySets handles both kinds the same way.
     */
    public static final PidNamePropertyDescriptor CALENDAR_UID = new PidNamePropertyDescriptor("PidNameCalendarUid", "urn:schemas:calendar:uid", 0x001F, KnownPropertySets.PUBLIC_STRINGS.getGuid());

    /**
     * Java runs static initialisers in textual order. This line must stay below every descriptor
     * field, because the constructor reads those fields into all; declared above them, it would
     * fill all with nulls.
     */
    private static final KnownPropertyList VALUES = new KnownPropertyList();

    /**
     * Each instance builds this array when it is constructed. With the private constructor, only
     * VALUES ever holds one. Array order sets which descriptor wins whenever more than one matches
     * a lookup.
     */
    private final PropertyDescriptor[] all = new PropertyDescriptor[] {
        ACCOUNT,
        ATTRIBUTE_HIDDEN,
        BODY_HTML,
        MESSAGE_FLAGS,
        ORIGINAL_DISPLAY_TO,
        TRANSPORT_MESSAGE_HEADERS,
        ASSISTANT,
        ASSISTANT_TELEPHONE_NUMBER,
        ATTACHMENT_CONTACT_PHOTO,
        ATTACH_CONTENT_ID,
        ATTACH_EXTENSION,
        ATTACH_MIME_TAG,
        ATTACH_SIZE,
        BIRTHDAY,
        BODY,
        BUSINESS_2_TELEPHONE_NUMBER,
        BUSINESS_FAX_NUMBER,
        BUSINESS_HOME_PAGE,
        BUSINESS_TELEPHONE_NUMBER,
        CALLBACK_TELEPHONE_NUMBER,
        CAR_TELEPHONE_NUMBER,
        CLIENT_SUBMIT_TIME,
        COMPANY_MAIN_TELEPHONE_NUMBER,
        COMPANY_NAME,
        COMPUTER_NETWORK_NAME,
        CONVERSATION_INDEX,
        CONVERSATION_TOPIC,
        CREATION_TIME,
        DEPARTMENT_NAME,
        DISPLAY_NAME,
        DISPLAY_NAME_PREFIX,
        FLAG_STATUS,
        FLAT_URL_NAME,
        FTP_SITE,
        GENDER,
        GENERATION,
        GIVEN_NAME,
        HAS_ATTACHMENTS,
        HOME_2_TELEPHONE_NUMBER,
        HOME_ADDRESS_CITY,
        HOME_ADDRESS_COUNTRY,
        HOME_ADDRESS_POSTAL_CODE,
        HOME_ADDRESS_POST_OFFICE_BOX,
        HOME_ADDRESS_STATE_OR_PROVINCE,
        HOME_ADDRESS_STREET,
        HOME_FAX_NUMBER,
        HOME_TELEPHONE_NUMBER,
        IMPORTANCE,
        INITIALS,
        INTERNET_MESSAGE_ID,
        ISDN_NUMBER,
        LANGUAGE,
        LAST_MODIFICATION_TIME,
        MANAGER_NAME,
        MESSAGE_CLASS,
        MESSAGE_DELIVERY_TIME,
        MESSAGE_SIZE,
        MIDDLE_NAME,
        MOBILE_TELEPHONE_NUMBER,
        NICKNAME,
        OFFICE_LOCATION,
        ORGANIZATIONAL_ID_NUMBER,
        OTHER_ADDRESS_CITY,
        OTHER_ADDRESS_COUNTRY,
        OTHER_ADDRESS_POSTAL_CODE,
        OTHER_ADDRESS_POST_OFFICE_BOX,
        OTHER_ADDRESS_STATE_OR_PROVINCE,
        OTHER_ADDRESS_STREET,
        OTHER_TELEPHONE_NUMBER,
        PAGER_TELEPHONE_NUMBER,
        PERSONAL_HOME_PAGE,
        PRIMARY_TELEPHONE_NUMBER,
        PRIORITY,
        PROFESSION,
        RADIO_TELEPHONE_NUMBER,
        REPLY_TIME,
        SENT_REPRESENTING_ADDRESS_TYPE,
        SENT_REPRESENTING_EMAIL_ADDRESS,
        SENT_REPRESENTING_ENTRY_ID,
        SENT_REPRESENTING_NAME,
        SENT_REPRESENTING_SMTP_ADDRESS,
        SPOUSE_NAME,
        SURNAME,
        SWAPPED_TO_DO_DATA,
        TAG_SUBJECT,
        TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
        TELEX_NUMBER,
        TITLE,
        TO_DO_ITEM_FLAGS,
        WEDDING_ANNIVERSARY,
        OBJECT_URI,
        CONTACT_DEFAULT_ADDRESS_INDEX,
        DEPARTMENT,
        EMAIL_1_DISPLAY_NAME,
        EMAIL_1_ADDRESS_TYPE,
        EMAIL_1_EMAIL_ADDRESS,
        EMAIL_1_ORIGINAL_DISPLAY_NAME,
        EMAIL_1_ORIGINAL_ENTRY_ID,
        EMAIL_2_DISPLAY_NAME,
        EMAIL_2_ADDRESS_TYPE,
        EMAIL_2_EMAIL_ADDRESS,
        EMAIL_2_ORIGINAL_DISPLAY_NAME,
        EMAIL_2_ORIGINAL_ENTRY_ID,
        EMAIL_3_DISPLAY_NAME,
        EMAIL_3_ADDRESS_TYPE,
        EMAIL_3_EMAIL_ADDRESS,
        EMAIL_3_ORIGINAL_DISPLAY_NAME,
        EMAIL_3_ORIGINAL_ENTRY_ID,
        FAX_1_ADDRESS_TYPE,
        FAX_1_EMAIL_ADDRESS,
        FAX_1_ORIGINAL_DISPLAY_NAME,
        FAX_1_ORIGINAL_ENTRY_ID,
        FAX_2_ADDRESS_TYPE,
        FAX_2_EMAIL_ADDRESS,
        FAX_2_ORIGINAL_DISPLAY_NAME,
        FAX_2_ORIGINAL_ENTRY_ID,
        FAX_3_ADDRESS_TYPE,
        FAX_3_EMAIL_ADDRESS,
        FAX_3_ORIGINAL_DISPLAY_NAME,
        FAX_3_ORIGINAL_ENTRY_ID,
        FILE_UNDER,
        FILE_UNDER_ID,
        FILE_UNDER_LIST,
        FREE_BUSY_LOCATION,
        HAS_PICTURE,
        HOME_ADDRESS,
        WORK_ADDRESS,
        OTHER_ADDRESS,
        HOME_ADDRESS_COUNTRY_CODE,
        WORK_ADDRESS_COUNTRY_CODE,
        OTHER_ADDRESS_COUNTRY_CODE,
        INSTANT_MESSAGING_ADDRESS,
        POSTAL_ADDRESS_ID,
        WORK_ADDRESS_STREET,
        WORK_ADDRESS_CITY,
        WORK_ADDRESS_STATE,
        WORK_ADDRESS_POSTAL_CODE,
        WORK_ADDRESS_COUNTRY,
        WORK_ADDRESS_POST_OFFICE_BOX,
        APPOINTMENT_START_WHOLE,
        APPOINTMENT_END_WHOLE,
        BUSY_STATUS,
        INTENDED_BUSY_STATUS,
        LOCATION,
        RECURRING,
        RECURRENCE_PATTERN,
        RESPONSE_STATUS,
        TIME_ZONE_DESCRIPTION,
        REMINDER_DELTA,
        REMINDER_TIME,
        REMINDER_SET,
        COMMON_START,
        COMMON_END,
        VERB_STREAM,
        FLAG_REQUEST,
        MILEAGE,
        BILLING,
        COMPANIES,
        FLAG_STRING,
        TASK_STATUS,
        PERCENT_COMPLETE,
        TASK_START_DATE,
        TASK_DUE_DATE,
        TASK_DATE_COMPLETED,
        TASK_ACTUAL_EFFORT,
        TASK_ESTIMATED_EFFORT,
        GLOBAL_OBJECT_ID,
        NOTE_COLOR,
        NOTE_WIDTH,
        NOTE_HEIGHT,
        NOTE_X,
        NOTE_Y,
        COUNTRY,
        LOCALITY,
        STATE_OR_PROVINCE,
        STREET_ADDRESS,
        POSTAL_CODE,
        POST_OFFICE_BOX,
        POSTAL_ADDRESS,
        ORIGINAL_AUTHOR_NAME,
        MESSAGE_HANDLING_SYSTEM_COMMON_NAME,
        USER_CERTIFICATE,
        CALENDAR_GEO_LATITUDE,
        CALENDAR_GEO_LONGITUDE,
        KEYWORDS,
        CALENDAR_UID};

    /**
     * The constructor is private so that VALUES stays the single instance, and with it the single
     * copy of all.
     */
    private KnownPropertyList()
    {
    }

    /**
     * Callers reach the lookups through this instance, because find, getBySets, findOrGetCurrent,
     * findByName and findByTagId are instance methods.
     */
    public static KnownPropertyList getValues()
    {
        // The same object is returned on every call. It is built once during class initialisation.
        return VALUES;
    }

    /** The known named properties that belong to one of the given property sets. */
    public PropertyDescriptor[] find(PropertyGuid[] sets)
    {
        // Matching is delegated to getBySets, so both methods return the same descriptors in the
        // same all order.
        List<PropertyDescriptor> found = getBySets(sets);
        // The array is sized from the list, so an empty or unmatched sets argument yields a
        // zero-length array rather than null.
        PropertyDescriptor[] result = new PropertyDescriptor[found.size()];
        // The elements are copied one by one in list order. For example, a list of three
        // descriptors fills result[0] to result[2] in the order they appear in all.
        for (int i = 0; i < result.length; i++)
        {
            result[i] = found.get_Item(i);
        }
        return result;
    }

    public List<PropertyDescriptor> getBySets(PropertyGuid[] sets)
    {
        // A new list is built on each call, so changing the returned list never affects all or any
        // later lookup.
        List<PropertyDescriptor> found = new List<PropertyDescriptor>();
        // The scan runs over all in array order, so the result keeps that order whatever the order
        // of sets.
        for (PropertyDescriptor d : all)
        {
            // Only numbered and string-named descriptors have a property set. Fixed tags, and any
            // other descriptor type, get null here.
            PropertyGuid set = d instanceof PidLidPropertyDescriptor ? ((PidLidPropertyDescriptor) d).getPropertySetStorage()
                    : d instanceof PidNamePropertyDescriptor ? ((PidNamePropertyDescriptor) d).getPropertySetStorage() : null;
            // A descriptor without a set can never match, so it is skipped before the inner loop.
            // This keeps fixed tags out of every result.
            if (set == null)
            {
                continue;
            }
            // A for-each over a null sets array throws NullPointerException. An empty array leaves
            // every descriptor unmatched, giving an empty list.
            for (PropertyGuid s : sets)
            {
                // Sets are compared with PropertyGuid.areEqual rather than by reference. For
                // example, with sets of two guids where a descriptor's set equals the second, the
                // first test fails and the second adds it.
                if (PropertyGuid.areEqual(set, s))
                {
                    found.addItem(d);
                    // The break stops the inner loop after the first matching set. A sets array
                    // that names the same guid twice still adds each descriptor only once.
                    break;
                }
            }
        }
        // The caller owns the returned list. find turns it into an array.
        return found;
    }

    /** The known descriptor equal to the given one (with its canonical name), or the given one. */
    public PropertyDescriptor findOrGetCurrent(PropertyDescriptor descriptor)
    {
        // The scan returns the first entry equal to the argument. Where two entries are built
        // alike, such as CONTACT_DEFAULT_ADDRESS_INDEX and POSTAL_ADDRESS_ID, the earlier one in
        // all is returned.
        for (PropertyDescriptor d : all)
        {
            // Equality is decided by PropertyDescriptor.op_Equality, not by reference. So a
            // descriptor built elsewhere with matching data resolves to the catalogue's instance.
            if (PropertyDescriptor.op_Equality(d, descriptor))
            {
                return d;
            }
        }
        // When nothing in all is equal, the argument itself comes back. Callers therefore always
        // get a descriptor and never need a null check for an unknown one.
        return descriptor;
    }

    /** The known descriptor with the given canonical name (or name), null when none. */
    public PropertyDescriptor findByName(String name)
    {
        // Each entry is checked against both its canonical name and its name. The first entry for
        // which either equals the argument wins.
        for (PropertyDescriptor d : all)
        {
            // The null test sits inside the loop, so a null name never matches and the method
            // returns null after the scan. String.equals is case-sensitive, so a name that differs
            // only in case finds nothing.
            if (name != null && (name.equals(d.getCanonicalName()) || name.equals(d.getName())))
            {
                return d;
            }
        }
        // Null means no entry in all carries the given name. Unlike findOrGetCurrent, there is
        // nothing to fall back on.
        return null;
    }

    /** The known fixed-tag descriptor with the given property id, null when none. */
    PropertyDescriptor findByTagId(int id)
    {
        // The scan returns the first fixed tag whose id equals the argument. Numbered and
        // string-named descriptors are never returned, even if their own id matches.
        for (PropertyDescriptor d : all)
        {
            // Only the id is compared, never the type code. A lookup with the id of MANAGER_NAME
            // returns that object, which is also the value of MANAGER.
            if (d instanceof PidTagPropertyDescriptor && ((PidTagPropertyDescriptor) d).getId() == id)
            {
                return d;
            }
        }
        // Null means no fixed tag in all has this id. This includes ids that only numbered named
        // entries use.
        return null;
    }
}
