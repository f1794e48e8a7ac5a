/*
 * Represents one member entry with a mailbox address, a status string and a Key. JAXB writes
 * Mailbox and Status as child elements and Key as an XML attribute, omitting any that are null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemberType")
public class MemberType {
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;

    @XmlElement(name = "Status")
    protected String status;

    @XmlAttribute(name = "Key")
    protected String key;

    public EmailAddressType getMailbox() {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * True whenever a status string is set, an empty one included; only null counts as
     * unspecified.
     */
    public boolean getStatusSpecified() {
        return status != null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }
}
