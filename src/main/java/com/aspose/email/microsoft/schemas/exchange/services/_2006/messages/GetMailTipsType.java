/*
 * Request for mail tips, made of a sending address, a recipient collection and the list of tip
 * kinds wanted; recipients can be set as a container or an array, and tip kinds are added to the
 * list the getter returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsType")
public class GetMailTipsType extends BaseRequestType {
    @XmlElement(name = "SendingAs")
    protected EmailAddressType sendingAs;

    @XmlElement(name = "Recipients")
    protected ArrayOfRecipientsType recipients;

    /**
     * XmlList writes every string into one MailTipsRequested element, separated by spaces, so a
     * single entry must not contain spaces or it would be read back as several.
     */
    @XmlElement(name = "MailTipsRequested")
    @XmlList
    protected List<String> mailTipsRequested;

    public EmailAddressType getSendingAs() {
        return sendingAs;
    }

    public void setSendingAs(EmailAddressType value) {
        this.sendingAs = value;
    }

    public ArrayOfRecipientsType getRecipients() {
        return recipients;
    }

    public void setRecipients(ArrayOfRecipientsType value) {
        this.recipients = value;
    }

    /**
     * Null clears the field; otherwise a new container receives the addresses in order.
     */
    public void setRecipients(EmailAddressType[] value) {
        if (value == null) {
            this.recipients = null;
            return;
        }
        this.recipients = new ArrayOfRecipientsType();
        for (EmailAddressType v : value) {
            this.recipients.add(v);
        }
    }

    public List<String> getMailTipsRequested() {
        if (mailTipsRequested == null) {
            mailTipsRequested = new ArrayList<String>();
        }
        return mailTipsRequested;
    }
}
