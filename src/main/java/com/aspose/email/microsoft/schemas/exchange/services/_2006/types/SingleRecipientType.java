/*
 * Holds one recipient whose address JAXB reads and writes as a Mailbox element. The Java field is
 * called item while the XML name is Mailbox, so code reaches it through getItem and setItem.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SingleRecipientType")
public class SingleRecipientType {
    @XmlElement(name = "Mailbox")
    protected EmailAddressType item;

    public EmailAddressType getItem() {
        return item;
    }

    public void setItem(EmailAddressType value) {
        this.item = value;
    }
}
