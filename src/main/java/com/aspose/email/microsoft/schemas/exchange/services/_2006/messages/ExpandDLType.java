/*
 * Request body for ExpandDL, holding one EmailAddressType written as the Mailbox element. The
 * accessors only store and return the reference, and a null value leaves the element out of the
 * marshaled XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLType")
public class ExpandDLType extends BaseRequestType {
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;

    public EmailAddressType getMailbox() {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }
}
