/*
 * Identifies a user for XML binding through up to five optional elements: a SID string, a primary
 * SMTP address, a display name, a distinguished user value and an external identity. Each is null
 * until set, and null elements are left out of the written XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserIdType")
public class UserIdType {
    @XmlElement(name = "SID")
    protected String sID;

    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;

    @XmlElement(name = "DisplayName")
    protected String displayName;

    @XmlElement(name = "DistinguishedUser")
    protected DistinguishedUserType distinguishedUser;

    @XmlElement(name = "ExternalUserIdentity")
    protected String externalUserIdentity;

    public String getSID() {
        return sID;
    }

    public void setSID(String value) {
        this.sID = value;
    }

    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public DistinguishedUserType getDistinguishedUser() {
        return distinguishedUser;
    }

    public void setDistinguishedUser(DistinguishedUserType value) {
        this.distinguishedUser = value;
    }

    /**
     * True once a distinguished user is set, meaning the DistinguishedUser element will be
     * written. Setting it back to null makes this false again.
     */
    public boolean getDistinguishedUserSpecified() {
        return distinguishedUser != null;
    }
}
