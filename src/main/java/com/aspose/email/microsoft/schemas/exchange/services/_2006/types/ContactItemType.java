/*
 * Models a contact item for XML binding, adding to ItemType the name parts, company and job
 * details, personal dates, and dictionaries of email, physical, phone and instant-messaging
 * addresses. Each field declared here maps to one XML element, and JAXB reads and writes those
 * fields directly. For each dictionary and string-list element there is a second setter that takes
 * a plain array and builds a fresh container from it. Optional values are nullable references, and
 * the *Specified methods report presence by testing a field for null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access means JAXB binds the annotated fields, not the accessors, so the array overloads
 * and *Specified helpers have no effect on the XML layout.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactItemType")
public class ContactItemType extends ItemType {
    @XmlElement(name = "FileAs")
    protected String fileAs;

    @XmlElement(name = "FileAsMapping")
    protected FileAsMappingType fileAsMapping;

    @XmlElement(name = "DisplayName")
    protected String displayName;

    @XmlElement(name = "GivenName")
    protected String givenName;

    @XmlElement(name = "Initials")
    protected String initials;

    @XmlElement(name = "MiddleName")
    protected String middleName;

    @XmlElement(name = "Nickname")
    protected String nickname;

    @XmlElement(name = "CompleteName")
    protected CompleteNameType completeName;

    @XmlElement(name = "CompanyName")
    protected String companyName;

    /**
     * Container for the email dictionary, replaced as a whole by either setEmailAddresses overload
     * and never merged.
     */
    @XmlElement(name = "EmailAddresses")
    protected EmailAddressDictionaryType emailAddresses;

    @XmlElement(name = "PhysicalAddresses")
    protected PhysicalAddressDictionaryType physicalAddresses;

    @XmlElement(name = "PhoneNumbers")
    protected PhoneNumberDictionaryType phoneNumbers;

    @XmlElement(name = "AssistantName")
    protected String assistantName;

    /**
     * Kept as XMLGregorianCalendar so the value round-trips in XML Schema lexical form, including
     * any time-zone offset it carries.
     */
    @XmlElement(name = "Birthday")
    protected XMLGregorianCalendar birthday;

    @XmlElement(name = "BusinessHomePage")
    protected String businessHomePage;

    @XmlElement(name = "Children")
    protected ArrayOfStringsType children;

    @XmlElement(name = "Companies")
    protected ArrayOfStringsType companies;

    @XmlElement(name = "Department")
    protected String department;

    @XmlElement(name = "Generation")
    protected String generation;

    @XmlElement(name = "ImAddresses")
    protected ImAddressDictionaryType imAddresses;

    @XmlElement(name = "JobTitle")
    protected String jobTitle;

    @XmlElement(name = "Manager")
    protected String manager;

    /**
     * Stored as free text; nothing here parses it as a number or checks units.
     */
    @XmlElement(name = "Mileage")
    protected String mileage;

    @XmlElement(name = "OfficeLocation")
    protected String officeLocation;

    @XmlElement(name = "PostalAddressIndex")
    protected PhysicalAddressIndexType postalAddressIndex;

    @XmlElement(name = "Profession")
    protected String profession;

    @XmlElement(name = "SpouseName")
    protected String spouseName;

    @XmlElement(name = "Surname")
    protected String surname;

    @XmlElement(name = "WeddingAnniversary")
    protected XMLGregorianCalendar weddingAnniversary;

    /**
     * Boxed so that null, meaning the element is absent, stays distinct from false.
     */
    @XmlElement(name = "HasPicture")
    protected Boolean hasPicture;

    @XmlElement(name = "Alias")
    protected String alias;

    public String getFileAs() {
        return fileAs;
    }

    public void setFileAs(String value) {
        this.fileAs = value;
    }

    public FileAsMappingType getFileAsMapping() {
        return fileAsMapping;
    }

    public void setFileAsMapping(FileAsMappingType value) {
        this.fileAsMapping = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        this.givenName = value;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String value) {
        this.initials = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        this.middleName = value;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        this.nickname = value;
    }

    public CompleteNameType getCompleteName() {
        return completeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        this.companyName = value;
    }

    public EmailAddressDictionaryType getEmailAddresses() {
        return emailAddresses;
    }

    /**
     * Stores the caller's container by reference, so later changes the caller makes to it show up
     * when this contact is marshalled.
     */
    public void setEmailAddresses(EmailAddressDictionaryType value) {
        this.emailAddresses = value;
    }

    /**
     * Rebuilds the dictionary from an array and discards any earlier one. A null array clears the
     * field, so the element is omitted. An empty array yields an empty dictionary, and that
     * element is still written. Entries go to add in array order, with no filtering done in this
     * method.
     */
    public void setEmailAddresses(EmailAddressDictionaryEntryType[] value) {
        if (value == null) {
            this.emailAddresses = null;
            return;
        }
        // A new container on each call means this overload never appends to a container that was
        // stored earlier through the other overload.
        this.emailAddresses = new EmailAddressDictionaryType();
        for (EmailAddressDictionaryEntryType v : value) {
            this.emailAddresses.add(v);
        }
    }

    public PhysicalAddressDictionaryType getPhysicalAddresses() {
        return physicalAddresses;
    }

    public void setPhysicalAddresses(PhysicalAddressDictionaryType value) {
        this.physicalAddresses = value;
    }

    /**
     * Follows the same rebuild rule as the email-address overload: null clears the field,
     * otherwise a fresh dictionary receives each entry in array order.
     */
    public void setPhysicalAddresses(PhysicalAddressDictionaryEntryType[] value) {
        if (value == null) {
            this.physicalAddresses = null;
            return;
        }
        this.physicalAddresses = new PhysicalAddressDictionaryType();
        for (PhysicalAddressDictionaryEntryType v : value) {
            this.physicalAddresses.add(v);
        }
    }

    public PhoneNumberDictionaryType getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(PhoneNumberDictionaryType value) {
        this.phoneNumbers = value;
    }

    /**
     * Follows the same rule: a null array removes the PhoneNumbers element, and any other array
     * replaces the old dictionary with a new one filled in order.
     */
    public void setPhoneNumbers(PhoneNumberDictionaryEntryType[] value) {
        if (value == null) {
            this.phoneNumbers = null;
            return;
        }
        this.phoneNumbers = new PhoneNumberDictionaryType();
        for (PhoneNumberDictionaryEntryType v : value) {
            this.phoneNumbers.add(v);
        }
    }

    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String value) {
        this.assistantName = value;
    }

    public XMLGregorianCalendar getBirthday() {
        return birthday;
    }

    /**
     * Passing null clears the date, so the Birthday element is omitted and getBirthdaySpecified
     * returns false.
     */
    public void setBirthday(XMLGregorianCalendar value) {
        this.birthday = value;
    }

    /**
     * Derived from the field being null, not from a stored flag: any non-null calendar makes it
     * true.
     */
    public boolean getBirthdaySpecified() {
        return birthday != null;
    }

    public String getBusinessHomePage() {
        return businessHomePage;
    }

    public void setBusinessHomePage(String value) {
        this.businessHomePage = value;
    }

    public ArrayOfStringsType getChildren() {
        return children;
    }

    public void setChildren(ArrayOfStringsType value) {
        this.children = value;
    }

    /**
     * For example, {"Ann","Bo"} produces a new two-entry ArrayOfStringsType in that order, while
     * null removes the Children element.
     */
    public void setChildren(String[] value) {
        if (value == null) {
            this.children = null;
            return;
        }
        this.children = new ArrayOfStringsType();
        for (String v : value) {
            this.children.add(v);
        }
    }

    public void setCompanies(ArrayOfStringsType value) {
        this.companies = value;
    }

    /**
     * Replaces rather than appends: each call drops the earlier companies list, and null clears
     * it.
     */
    public void setCompanies(String[] value) {
        if (value == null) {
            this.companies = null;
            return;
        }
        this.companies = new ArrayOfStringsType();
        for (String v : value) {
            this.companies.add(v);
        }
    }

    /**
     * True only while the companies field is non-null, including when it holds an empty list built
     * from an empty array.
     */
    public boolean getCompaniesSpecified() {
        return companies != null;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String value) {
        this.department = value;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String value) {
        this.generation = value;
    }

    public ImAddressDictionaryType getImAddresses() {
        return imAddresses;
    }

    public void setImAddresses(ImAddressDictionaryType value) {
        this.imAddresses = value;
    }

    /**
     * Follows the same rebuild rule as the other dictionary overloads: null clears the field,
     * otherwise a new dictionary receives the entries in order.
     */
    public void setImAddresses(ImAddressDictionaryEntryType[] value) {
        if (value == null) {
            this.imAddresses = null;
            return;
        }
        this.imAddresses = new ImAddressDictionaryType();
        for (ImAddressDictionaryEntryType v : value) {
            this.imAddresses.add(v);
        }
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String value) {
        this.jobTitle = value;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String value) {
        this.manager = value;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String value) {
        this.mileage = value;
    }

    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setOfficeLocation(String value) {
        this.officeLocation = value;
    }

    public PhysicalAddressIndexType getPostalAddressIndex() {
        return postalAddressIndex;
    }

    public void setPostalAddressIndex(PhysicalAddressIndexType value) {
        this.postalAddressIndex = value;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String value) {
        this.profession = value;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String value) {
        this.spouseName = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

    public XMLGregorianCalendar getWeddingAnniversary() {
        return weddingAnniversary;
    }

    public void setWeddingAnniversary(XMLGregorianCalendar value) {
        this.weddingAnniversary = value;
    }

    /**
     * Presence is tested by the reference being non-null, just as for the birthday.
     */
    public boolean getWeddingAnniversarySpecified() {
        return weddingAnniversary != null;
    }

    public String getAlias() {
        return alias;
    }
}
