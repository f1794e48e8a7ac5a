/*
 * Holds the properties shared by every item kind and serves as the JAXB base type; @XmlSeeAlso
 * registers the message, calendar, contact, distribution list, task and post subclasses so they
 * bind where an ItemType is expected. Fields are bound directly, and wrapper types such as Boolean
 * and Integer stay null until set so absent elements are omitted. The Boolean readers fold null
 * into false, while the paired Specified methods tell absent apart from present. List-valued
 * properties are created lazily or converted from plain arrays by helper setters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemType")
@XmlSeeAlso({MessageType.class, CalendarItemType.class, ContactItemType.class, DistributionListType.class, TaskType.class, PostItemType.class})
public class ItemType {
    @XmlElement(name = "MimeContent")
    protected MimeContentType mimeContent;

    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;

    @XmlElement(name = "ItemClass")
    protected String itemClass;

    @XmlElement(name = "Subject")
    protected String subject;

    @XmlElement(name = "Sensitivity")
    protected SensitivityChoicesType sensitivity;

    @XmlElement(name = "Body")
    protected BodyType body;

    @XmlElement(name = "Attachments")
    protected NonEmptyArrayOfAttachmentsType attachments;

    @XmlElement(name = "DateTimeReceived")
    protected XMLGregorianCalendar dateTimeReceived;

    @XmlElement(name = "Size")
    protected Integer size;

    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;

    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;

    @XmlElement(name = "InReplyTo")
    protected String inReplyTo;

    @XmlElement(name = "IsSubmitted")
    protected Boolean isSubmitted;

    @XmlElement(name = "IsDraft")
    protected Boolean isDraft;

    @XmlElement(name = "IsFromMe")
    protected Boolean isFromMe;

    @XmlElement(name = "IsResend")
    protected Boolean isResend;

    @XmlElement(name = "IsUnmodified")
    protected Boolean isUnmodified;

    @XmlElement(name = "InternetMessageHeaders")
    protected NonEmptyArrayOfInternetHeadersType internetMessageHeaders;

    @XmlElement(name = "DateTimeSent")
    protected XMLGregorianCalendar dateTimeSent;

    @XmlElement(name = "DateTimeCreated")
    protected XMLGregorianCalendar dateTimeCreated;

    @XmlElement(name = "ReminderDueBy")
    protected XMLGregorianCalendar reminderDueBy;

    @XmlElement(name = "ReminderIsSet")
    protected Boolean reminderIsSet;

    // Kept as text rather than a number, so callers must parse it themselves.
    @XmlElement(name = "ReminderMinutesBeforeStart")
    protected String reminderMinutesBeforeStart;

    @XmlElement(name = "DisplayCc")
    protected String displayCc;

    @XmlElement(name = "DisplayTo")
    protected String displayTo;

    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;

    // Stays null until getExtendedProperty or setExtendedProperty creates it; repeated
    // ExtendedProperty elements all bind to this one list.
    @XmlElement(name = "ExtendedProperty")
    protected List<ExtendedPropertyType> extendedProperty;

    @XmlElement(name = "Culture")
    protected String culture;

    @XmlElement(name = "LastModifiedTime")
    protected XMLGregorianCalendar lastModifiedTime;

    public MimeContentType getMimeContent() {
        return mimeContent;
    }

    public void setMimeContent(MimeContentType value) {
        this.mimeContent = value;
    }

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

    public String getItemClass() {
        return itemClass;
    }

    public void setItemClass(String value) {
        this.itemClass = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public SensitivityChoicesType getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(SensitivityChoicesType value) {
        this.sensitivity = value;
    }

    public BodyType getBody() {
        return body;
    }

    public void setBody(BodyType value) {
        this.body = value;
    }

    public NonEmptyArrayOfAttachmentsType getAttachments() {
        return attachments;
    }

    public void setAttachments(NonEmptyArrayOfAttachmentsType value) {
        this.attachments = value;
    }

    // Replaces any previous collection with a new wrapper filled in array order. Null clears
    // attachments, and an empty array leaves an empty wrapper rather than null.
    public void setAttachments(AttachmentType[] value) {
        if (value == null) {
            this.attachments = null;
            return;
        }
        this.attachments = new NonEmptyArrayOfAttachmentsType();
        for (AttachmentType v : value) {
            this.attachments.add(v);
        }
    }

    public XMLGregorianCalendar getDateTimeReceived() {
        return dateTimeReceived;
    }

    // True only when a received time is present; the getter alone returns null in the absent case.
    public boolean getDateTimeReceivedSpecified() {
        return dateTimeReceived != null;
    }

    public Integer getSize() {
        return size;
    }

    // Autoboxes the value, so after any call getSizeSpecified reports true, zero included.
    public void setSize(int value) {
        this.size = value;
    }

    public boolean getSizeSpecified() {
        return size != null;
    }

    public ArrayOfStringsType getCategories() {
        return categories;
    }

    public void setCategories(ArrayOfStringsType value) {
        this.categories = value;
    }

    // Follows the same pattern as setAttachments: null clears the field, otherwise a new
    // ArrayOfStringsType receives each string in order, duplicates included.
    public void setCategories(String[] value) {
        if (value == null) {
            this.categories = null;
            return;
        }
        this.categories = new ArrayOfStringsType();
        for (String v : value) {
            this.categories.add(v);
        }
    }

    public ImportanceChoicesType getImportance() {
        return importance;
    }

    public void setImportance(ImportanceChoicesType value) {
        this.importance = value;
    }

    public boolean getImportanceSpecified() {
        return importance != null;
    }

    // Null-safe unboxing: an absent IsSubmitted element reads as false, the same as an explicit
    // false.
    public boolean isSubmitted() {
        return isSubmitted != null && isSubmitted;
    }

    // Call this before isDraft when absent and false must be told apart, since isDraft maps both
    // to false.
    public boolean isDraftSpecified() {
        return isDraft != null;
    }

    public boolean isDraft() {
        return isDraft != null && isDraft;
    }

    public void setDraft(boolean value) {
        this.isDraft = value;
    }

    public boolean isFromMe() {
        return isFromMe != null && isFromMe;
    }

    public boolean isResend() {
        return isResend != null && isResend;
    }

    public boolean isUnmodified() {
        return isUnmodified != null && isUnmodified;
    }

    public NonEmptyArrayOfInternetHeadersType getInternetMessageHeaders() {
        return internetMessageHeaders;
    }

    public XMLGregorianCalendar getDateTimeSent() {
        return dateTimeSent;
    }

    public boolean getDateTimeSentSpecified() {
        return dateTimeSent != null;
    }

    public XMLGregorianCalendar getReminderDueBy() {
        return reminderDueBy;
    }

    public void setReminderDueBy(XMLGregorianCalendar value) {
        this.reminderDueBy = value;
    }

    public boolean getReminderDueBySpecified() {
        return reminderDueBy != null;
    }

    // Returns false both when the reminder flag is absent and when it is false;
    // getReminderIsSetSpecified separates the two.
    public boolean isReminderIsSet() {
        return reminderIsSet != null && reminderIsSet;
    }

    public void setReminderIsSet(boolean value) {
        this.reminderIsSet = value;
    }

    public boolean getReminderIsSetSpecified() {
        return reminderIsSet != null;
    }

    public String getDisplayCc() {
        return displayCc;
    }

    public String getDisplayTo() {
        return displayTo;
    }

    // isHasAttachments and hasAttachments read the same field with the same null-as-false rule.
    public boolean isHasAttachments() {
        return hasAttachments != null && hasAttachments;
    }

    public void setHasAttachments(boolean value) {
        this.hasAttachments = value;
    }

    public boolean hasAttachmentsSpecified() {
        return hasAttachments != null;
    }

    public boolean hasAttachments() {
        return hasAttachments != null && hasAttachments;
    }

    // Shares its name with the attachment setters, but this overload writes the HasAttachments
    // flag and leaves the attachment collection untouched.
    public void setAttachments(boolean value) {
        this.hasAttachments = value;
    }

    // Creates the list on first call and returns the field itself, so additions made through the
    // result are serialized.
    public List<ExtendedPropertyType> getExtendedProperty() {
        if (extendedProperty == null) {
            extendedProperty = new ArrayList<ExtendedPropertyType>();
        }
        return extendedProperty;
    }

    // Copies the array into a new ArrayList so later changes to the caller's array do not reach
    // this item. Null resets the field, and the next getExtendedProperty call creates an empty
    // list.
    public void setExtendedProperty(ExtendedPropertyType[] value) {
        this.extendedProperty = value == null ? null : new ArrayList<ExtendedPropertyType>(java.util.Arrays.asList(value));
    }

    // Returns a fresh array each time. When no list exists it returns an empty array without
    // creating the list.
    public ExtendedPropertyType[] getExtendedPropertyArray() {
        return extendedProperty == null ? new ExtendedPropertyType[0] : extendedProperty.toArray(new ExtendedPropertyType[0]);
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String value) {
        this.culture = value;
    }

    public XMLGregorianCalendar getLastModifiedTime() {
        return lastModifiedTime;
    }

    public boolean getLastModifiedTimeSpecified() {
        return lastModifiedTime != null;
    }

    // With no attachments it returns a new empty list that is stored nowhere, so items added to it
    // are not kept. Otherwise it returns the list exposed by the attachments wrapper.
    public List<AttachmentType> getAttachmentsEx() {

        if (attachments == null) {

            return new ArrayList<AttachmentType>();

        }

        return attachments.getItemAttachmentOrFileAttachment();

    }



    // Copies the strings from the categories wrapper into a new array, or returns an empty array
    // when categories is null, so callers never get null.
    public String[] getCategoriesArray() {

        return categories == null ? new String[0] : categories.getString().toArray(new String[0]);

    }
}
