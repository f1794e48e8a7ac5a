/*
 * Pairs a Mailbox address with a Contact item. The mailbox has a getter and setter, while the
 * contact has only a getter, so here it is filled by unmarshalling. Either one may be null when
 * its element is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolutionType")
public class ResolutionType {
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;

    @XmlElement(name = "Contact")
    protected ContactItemType contact;

    public EmailAddressType getMailbox() {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

    public ContactItemType getContact() {
        return contact;
    }
}
