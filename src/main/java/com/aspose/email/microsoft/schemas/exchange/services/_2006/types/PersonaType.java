/*
 * Holds a persona's naming and contact details as child elements: an id, display and file-as
 * names, the parts of a personal name, company, department and an email address. Each field is
 * optional, so a getter returns null when the element was absent, and a setter given null removes
 * the element from the written XML. Accessors read and write the fields directly with no checks or
 * copying. The EmailAddressType is stored by reference, so changes made to it after setting show
 * up in this persona.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonaType")
public class PersonaType {
    /**
     * Typed as ItemIdType, so a persona id has the same shape as an item id.
     */
    @XmlElement(name = "PersonaId")
    protected ItemIdType personaId;

    @XmlElement(name = "DisplayName")
    protected String displayName;

    /**
     * FileAs is kept as a free string, separate from DisplayName, and neither is derived from the
     * name parts here.
     */
    @XmlElement(name = "FileAs")
    protected String fileAs;

    @XmlElement(name = "GivenName")
    protected String givenName;

    @XmlElement(name = "MiddleName")
    protected String middleName;

    @XmlElement(name = "Surname")
    protected String surname;

    @XmlElement(name = "Generation")
    protected String generation;

    @XmlElement(name = "Nickname")
    protected String nickname;

    @XmlElement(name = "CompanyName")
    protected String companyName;

    @XmlElement(name = "Department")
    protected String department;

    @XmlElement(name = "EmailAddress")
    protected EmailAddressType emailAddress;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getFileAs() {
        return fileAs;
    }

    public void setFileAs(String value) {
        this.fileAs = value;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String value) {
        this.givenName = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        this.middleName = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String value) {
        this.generation = value;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        this.nickname = value;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        this.companyName = value;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String value) {
        this.department = value;
    }

    public EmailAddressType getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(EmailAddressType value) {
        this.emailAddress = value;
    }
}
