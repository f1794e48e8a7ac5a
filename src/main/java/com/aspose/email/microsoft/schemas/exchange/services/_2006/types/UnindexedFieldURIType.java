/*
 * Lists the field URIs that name a single, unindexed property in the XML, each written as a
 * prefix, a colon and a property name. JAXB converts them through @XmlEnumValue, while value() and
 * fromValue convert by hand using the string passed to each constructor. Each constant's name is
 * its value in upper case, with the colon and every camel-case boundary turned into an underscore.
 * For example, "calendar:EndTimeZoneId" becomes CALENDAR_END_TIME_ZONE_ID. The list is sorted by
 * value, first by prefix and then by property name.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UnindexedFieldURIType")
@XmlEnum
public enum UnindexedFieldURIType {
    /**
     * The calendar group covers start and end times, their time zone ids, location and the meeting
     * and recurrence flags.
     */
    @XmlEnumValue("calendar:End")
    CALENDAR_END("calendar:End"),
    @XmlEnumValue("calendar:EndTimeZoneId")
    CALENDAR_END_TIME_ZONE_ID("calendar:EndTimeZoneId"),
    @XmlEnumValue("calendar:IsAllDayEvent")
    CALENDAR_IS_ALL_DAY_EVENT("calendar:IsAllDayEvent"),
    @XmlEnumValue("calendar:IsCancelled")
    CALENDAR_IS_CANCELLED("calendar:IsCancelled"),
    @XmlEnumValue("calendar:IsMeeting")
    CALENDAR_IS_MEETING("calendar:IsMeeting"),
    @XmlEnumValue("calendar:IsOrganizer")
    CALENDAR_IS_ORGANIZER("calendar:IsOrganizer"),
    @XmlEnumValue("calendar:IsRecurring")
    CALENDAR_IS_RECURRING("calendar:IsRecurring"),
    @XmlEnumValue("calendar:Location")
    CALENDAR_LOCATION("calendar:Location"),
    @XmlEnumValue("calendar:OriginalStart")
    CALENDAR_ORIGINAL_START("calendar:OriginalStart"),
    @XmlEnumValue("calendar:Start")
    CALENDAR_START("calendar:Start"),
    @XmlEnumValue("calendar:StartTimeZoneId")
    CALENDAR_START_TIME_ZONE_ID("calendar:StartTimeZoneId"),
    /**
     * The contacts group holds name parts, job and company details, and the personal dates
     * Birthday and WeddingAnniversary.
     */
    @XmlEnumValue("contacts:AssistantName")
    CONTACTS_ASSISTANT_NAME("contacts:AssistantName"),
    @XmlEnumValue("contacts:Birthday")
    CONTACTS_BIRTHDAY("contacts:Birthday"),
    @XmlEnumValue("contacts:BusinessHomePage")
    CONTACTS_BUSINESS_HOME_PAGE("contacts:BusinessHomePage"),
    @XmlEnumValue("contacts:CompanyName")
    CONTACTS_COMPANY_NAME("contacts:CompanyName"),
    @XmlEnumValue("contacts:Department")
    CONTACTS_DEPARTMENT("contacts:Department"),
    @XmlEnumValue("contacts:DisplayName")
    CONTACTS_DISPLAY_NAME("contacts:DisplayName"),
    @XmlEnumValue("contacts:FileAs")
    CONTACTS_FILE_AS("contacts:FileAs"),
    @XmlEnumValue("contacts:Generation")
    CONTACTS_GENERATION("contacts:Generation"),
    @XmlEnumValue("contacts:GivenName")
    CONTACTS_GIVEN_NAME("contacts:GivenName"),
    @XmlEnumValue("contacts:Initials")
    CONTACTS_INITIALS("contacts:Initials"),
    @XmlEnumValue("contacts:JobTitle")
    CONTACTS_JOB_TITLE("contacts:JobTitle"),
    @XmlEnumValue("contacts:Manager")
    CONTACTS_MANAGER("contacts:Manager"),
    @XmlEnumValue("contacts:MiddleName")
    CONTACTS_MIDDLE_NAME("contacts:MiddleName"),
    @XmlEnumValue("contacts:Nickname")
    CONTACTS_NICKNAME("contacts:Nickname"),
    @XmlEnumValue("contacts:OfficeLocation")
    CONTACTS_OFFICE_LOCATION("contacts:OfficeLocation"),
    @XmlEnumValue("contacts:Profession")
    CONTACTS_PROFESSION("contacts:Profession"),
    @XmlEnumValue("contacts:SpouseName")
    CONTACTS_SPOUSE_NAME("contacts:SpouseName"),
    @XmlEnumValue("contacts:Surname")
    CONTACTS_SURNAME("contacts:Surname"),
    @XmlEnumValue("contacts:WeddingAnniversary")
    CONTACTS_WEDDING_ANNIVERSARY("contacts:WeddingAnniversary"),
    /**
     * The distributionlist and folder prefixes each contribute one field here.
     */
    @XmlEnumValue("distributionlist:Members")
    DISTRIBUTIONLIST_MEMBERS("distributionlist:Members"),
    @XmlEnumValue("folder:DisplayName")
    FOLDER_DISPLAY_NAME("folder:DisplayName"),
    /**
     * The item group holds properties shared by every item kind: body, attachments, timestamps,
     * flags, size and subject.
     */
    @XmlEnumValue("item:Attachments")
    ITEM_ATTACHMENTS("item:Attachments"),
    @XmlEnumValue("item:Body")
    ITEM_BODY("item:Body"),
    @XmlEnumValue("item:DateTimeCreated")
    ITEM_DATE_TIME_CREATED("item:DateTimeCreated"),
    @XmlEnumValue("item:DateTimeReceived")
    ITEM_DATE_TIME_RECEIVED("item:DateTimeReceived"),
    @XmlEnumValue("item:DateTimeSent")
    ITEM_DATE_TIME_SENT("item:DateTimeSent"),
    @XmlEnumValue("item:DisplayCc")
    ITEM_DISPLAY_CC("item:DisplayCc"),
    @XmlEnumValue("item:DisplayTo")
    ITEM_DISPLAY_TO("item:DisplayTo"),
    @XmlEnumValue("item:HasAttachments")
    ITEM_HAS_ATTACHMENTS("item:HasAttachments"),
    @XmlEnumValue("item:Importance")
    ITEM_IMPORTANCE("item:Importance"),
    @XmlEnumValue("item:InternetMessageHeaders")
    ITEM_INTERNET_MESSAGE_HEADERS("item:InternetMessageHeaders"),
    @XmlEnumValue("item:IsDraft")
    ITEM_IS_DRAFT("item:IsDraft"),
    @XmlEnumValue("item:IsFromMe")
    ITEM_IS_FROM_ME("item:IsFromMe"),
    @XmlEnumValue("item:IsResend")
    ITEM_IS_RESEND("item:IsResend"),
    @XmlEnumValue("item:IsSubmitted")
    ITEM_IS_SUBMITTED("item:IsSubmitted"),
    @XmlEnumValue("item:IsUnmodified")
    ITEM_IS_UNMODIFIED("item:IsUnmodified"),
    /**
     * The doubled ITEM comes from the naming rule, prefix "item" plus property "ItemClass", not
     * from a typo.
     */
    @XmlEnumValue("item:ItemClass")
    ITEM_ITEM_CLASS("item:ItemClass"),
    @XmlEnumValue("item:LastModifiedTime")
    ITEM_LAST_MODIFIED_TIME("item:LastModifiedTime"),
    @XmlEnumValue("item:ReminderDueBy")
    ITEM_REMINDER_DUE_BY("item:ReminderDueBy"),
    @XmlEnumValue("item:ReminderIsSet")
    ITEM_REMINDER_IS_SET("item:ReminderIsSet"),
    @XmlEnumValue("item:Size")
    ITEM_SIZE("item:Size"),
    @XmlEnumValue("item:Subject")
    ITEM_SUBJECT("item:Subject"),
    /**
     * The message group covers the recipient lists, sender and From, the message id and the IsRead
     * flag.
     */
    @XmlEnumValue("message:BccRecipients")
    MESSAGE_BCC_RECIPIENTS("message:BccRecipients"),
    @XmlEnumValue("message:CcRecipients")
    MESSAGE_CC_RECIPIENTS("message:CcRecipients"),
    @XmlEnumValue("message:From")
    MESSAGE_FROM("message:From"),
    @XmlEnumValue("message:InternetMessageId")
    MESSAGE_INTERNET_MESSAGE_ID("message:InternetMessageId"),
    @XmlEnumValue("message:IsRead")
    MESSAGE_IS_READ("message:IsRead"),
    @XmlEnumValue("message:Sender")
    MESSAGE_SENDER("message:Sender"),
    @XmlEnumValue("message:ToRecipients")
    MESSAGE_TO_RECIPIENTS("message:ToRecipients"),
    @XmlEnumValue("persona:CreationTime")
    PERSONA_CREATION_TIME("persona:CreationTime"),
    @XmlEnumValue("persona:DisplayName")
    PERSONA_DISPLAY_NAME("persona:DisplayName"),
    /**
     * Each task constant's property name matches the element name of a TaskType field, from
     * ActualWork through TotalWork. For example, task:DueDate pairs with the DueDate element.
     */
    @XmlEnumValue("task:ActualWork")
    TASK_ACTUAL_WORK("task:ActualWork"),
    @XmlEnumValue("task:BillingInformation")
    TASK_BILLING_INFORMATION("task:BillingInformation"),
    @XmlEnumValue("task:Companies")
    TASK_COMPANIES("task:Companies"),
    @XmlEnumValue("task:CompleteDate")
    TASK_COMPLETE_DATE("task:CompleteDate"),
    @XmlEnumValue("task:DueDate")
    TASK_DUE_DATE("task:DueDate"),
    @XmlEnumValue("task:Mileage")
    TASK_MILEAGE("task:Mileage"),
    @XmlEnumValue("task:PercentComplete")
    TASK_PERCENT_COMPLETE("task:PercentComplete"),
    @XmlEnumValue("task:Recurrence")
    TASK_RECURRENCE("task:Recurrence"),
    @XmlEnumValue("task:StartDate")
    TASK_START_DATE("task:StartDate"),
    @XmlEnumValue("task:Status")
    TASK_STATUS("task:Status"),
    @XmlEnumValue("task:TotalWork")
    TASK_TOTAL_WORK("task:TotalWork");

    private final String value;

    UnindexedFieldURIType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans every constant with an exact, case-sensitive comparison, so the order of the list does
     * not change the result. Example: "item:Subject" gives ITEM_SUBJECT, while "Item:Subject" or a
     * value without its prefix matches nothing.
     */
    public static UnindexedFieldURIType fromValue(String v) {
        for (UnindexedFieldURIType c : UnindexedFieldURIType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Thrown for unknown text and for null, with the rejected argument as the message.
        throw new IllegalArgumentException(v);
    }
}
