/*
 * JAXB type holding the parts of a person's name: title, first, middle and last name, suffix,
 * initials, full name and nickname. All are optional strings that stay null, and are left out of
 * the XML, when not supplied.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompleteNameType")
public class CompleteNameType {
    @XmlElement(name = "Title")
    protected String title;

    /**
     * First and last name and the full name have no setters in this class and are filled by JAXB
     * through field access.
     */
    @XmlElement(name = "FirstName")
    protected String firstName;

    @XmlElement(name = "MiddleName")
    protected String middleName;

    @XmlElement(name = "LastName")
    protected String lastName;

    @XmlElement(name = "Suffix")
    protected String suffix;

    @XmlElement(name = "Initials")
    protected String initials;

    @XmlElement(name = "FullName")
    protected String fullName;

    @XmlElement(name = "Nickname")
    protected String nickname;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        this.middleName = value;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Returns the same suffix field as getSuffix.
     */
    public String isSuffix() {
        return suffix;
    }

    public void setSuffix(String value) {
        this.suffix = value;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String value) {
        this.initials = value;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        this.nickname = value;
    }
}
