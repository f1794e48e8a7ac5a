/*
 * Holds a contact's names, work and personal strings, a photo and a few integer codes as plain
 * fields. It also owns one instance each of the entry lists, the attachment collection and two
 * property dictionaries. Those are final and created with the object, so callers change them in
 * place through the getters and never swap them. Conversion in both directions goes through
 * ContactParser: to_Contact builds a contact from a MAPI contact, and writeTo serializes this
 * contact as vCard or as the WebDAV XML form.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A contact: names, professional and personal data, and the lists of phone numbers,
 * addresses, web and messenger addresses, events and associated persons.
 */
public class Contact {
    /**
     * Every contact gets its own identifier object; getId hands out this same instance on each
     * call.
     */
    private final ObjectIdentifier id = new ObjectIdentifier();
    private final PhoneNumberList phoneNumbers = new PhoneNumberList();
    private final EmailAddressList emailAddresses = new EmailAddressList();
    private final PostalAddressList physicalAddresses = new PostalAddressList();
    private final UrlList urls = new UrlList();
    private final InstantMessengerList instantMessengers = new InstantMessengerList();
    private final AssociatedPersonList associatedPersons = new AssociatedPersonList();
    private final CustomerEventList events = new CustomerEventList();
    private final AttachmentCollection attachments = new AttachmentCollection();
    /**
     * Backs both getKnownProperties and getProperties, so entries added through either are seen by
     * the other.
     */
    private final Dictionary<PropertyDescriptor, Object> knownProperties = new Dictionary<PropertyDescriptor, Object>();
    /**
     * Kept apart from the known properties; the public getter lets callers add any descriptor
     * here.
     */
    private final Dictionary<PropertyDescriptor, Object> extendedProperties = new Dictionary<PropertyDescriptor, Object>();
    /**
     * Null until setPhoto is called.
     */
    private ContactPhoto photo;
    /**
     * Starts at 0 and is never range-checked.
     */
    private int gender;
    /**
     * Starts at 0, so a new contact has plain text notes.
     */
    private int notesFormat;
    private long fileAsMapping;

    /**
     * Every string below starts as null, and each setter stores its argument as given, null or
     * empty included.
     */
    private String account;
    private String companyName;
    private String computerNetworkName;
    private String customerId;
    private String departmentName;
    private String displayName;
    private String fileAs;
    private String freeBusyLocation;
    private String givenName;
    private String governmentIdNumber;
    private String hobbies;
    private String initials;
    private String jobTitle;
    private String language;
    private String location;
    private String middleName;
    private String nickname;
    private String notes;
    private String officeLocation;
    private String organizationalIdNumber;
    private String prefix;
    private String profession;
    private String suffix;
    private String surname;

    /**
     * A new contact has null strings, zero codes, no photo and empty lists and dictionaries.
     */
    public Contact() {
    }

    /** Converts a MAPI contact to a contact. */
    public static Contact to_Contact(MapiContact contact) {
        // A null argument yields null instead of an exception.
        return contact == null ? null : new ContactParser(contact).toContact();
    }

    /** Writes the contact in the given format: 0 is vCard, otherwise the WebDAV XML form. */
    public void writeTo(MemoryStream stream, int format) {
        // Both output formats are produced from one parser built over this contact.
        ContactParser parser = new ContactParser(this);
        // Only 0 selects vCard; any other value, such as 1 or -1, takes the XML path.
        if (format == 0) {
            // Returning here keeps the XML form from being written after the vCard.
            parser.writeVCard(stream);
            return;
        }
        Stream data = parser.toStream();
        // Rewinding makes the read start at the first byte, wherever the parser left the stream
        // position.
        data.setPosition(0);
        // The whole XML form is buffered in one array sized to the stream length.
        byte[] bytes = new byte[(int) data.getLength()];
        data.read(bytes, 0, bytes.length);
        // The bytes go in at the target stream's current position, after anything already written
        // to it.
        stream.write(bytes, 0, bytes.length);
    }

    public ObjectIdentifier getId() {
        return id;
    }

    /**
     * The list is live: adding or removing numbers here changes the contact itself.
     */
    public PhoneNumberList getPhoneNumbers() {
        return phoneNumbers;
    }

    public EmailAddressList getEmailAddresses() {
        return emailAddresses;
    }

    public PostalAddressList getPhysicalAddresses() {
        return physicalAddresses;
    }

    public UrlList getUrls() {
        return urls;
    }

    public InstantMessengerList getInstantMessengers() {
        return instantMessengers;
    }

    public AssociatedPersonList getAssociatedPersons() {
        return associatedPersons;
    }

    public CustomerEventList getEvents() {
        return events;
    }

    public AttachmentCollection getAttachments() {
        return attachments;
    }

    /** Well-known properties kept by tag (locality, postal address id, ...). */
    final Dictionary<PropertyDescriptor, Object> getKnownProperties() {
        return knownProperties;
    }

    /**
     * Returns the same dictionary as getKnownProperties, not a separate set.
     */
    final Dictionary<PropertyDescriptor, Object> getProperties() {
        return knownProperties;
    }

    public Dictionary<PropertyDescriptor, Object> getExtendedProperties() {
        return extendedProperties;
    }

    public ContactPhoto getPhoto() {
        return photo;
    }

    /**
     * Passing null removes the photo.
     */
    public void setPhoto(ContactPhoto value) {
        photo = value;
    }

    /** A MapiContactGender value. */
    public int getGender() {
        return gender;
    }

    /**
     * Any int is stored; nothing checks it against the gender values.
     */
    public void setGender(int value) {
        gender = value;
    }

    /** 0 for plain text notes, 1 for HTML notes. */
    public int getNotesFormat() {
        return notesFormat;
    }

    /**
     * Values other than 0 and 1 are stored unchanged.
     */
    public void setNotesFormat(int value) {
        notesFormat = value;
    }

    /** The MAPI property id the "file as" name is built from. */
    public long getFileAsMapping() {
        return fileAsMapping;
    }

    /**
     * The id is stored without checking that it names a property.
     */
    public void setFileAsMapping(long value) {
        fileAsMapping = value;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String value) {
        account = value;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        companyName = value;
    }

    public String getComputerNetworkName() {
        return computerNetworkName;
    }

    public void setComputerNetworkName(String value) {
        computerNetworkName = value;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String value) {
        customerId = value;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String value) {
        departmentName = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    public String getFileAs() {
        return fileAs;
    }

    public void setFileAs(String value) {
        fileAs = value;
    }

    public String getFreeBusyLocation() {
        return freeBusyLocation;
    }

    public void setFreeBusyLocation(String value) {
        freeBusyLocation = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        givenName = value;
    }

    public String getGovernmentIdNumber() {
        return governmentIdNumber;
    }

    public void setGovernmentIdNumber(String value) {
        governmentIdNumber = value;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String value) {
        hobbies = value;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String value) {
        initials = value;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String value) {
        jobTitle = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        location = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        middleName = value;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        nickname = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String value) {
        notes = value;
    }

    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setOfficeLocation(String value) {
        officeLocation = value;
    }

    public String getOrganizationalIdNumber() {
        return organizationalIdNumber;
    }

    public void setOrganizationalIdNumber(String value) {
        organizationalIdNumber = value;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String value) {
        prefix = value;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String value) {
        profession = value;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String value) {
        suffix = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        surname = value;
    }
}
