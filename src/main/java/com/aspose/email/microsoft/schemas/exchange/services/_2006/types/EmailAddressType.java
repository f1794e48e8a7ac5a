/*
 * Describes an address with optional name, routing type, mailbox type and item id; every field is
 * a child element that JAXB omits when null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressType")
public class EmailAddressType {
    @XmlElement(name = "Name")
    protected String name;

    /**
     * The address is written as an "EmailAddress" child, unlike EmailAddress, which calls it
     * "Address".
     */
    @XmlElement(name = "EmailAddress")
    protected String emailAddress;

    @XmlElement(name = "RoutingType")
    protected String routingType;

    @XmlElement(name = "MailboxType")
    protected MailboxTypeType mailboxType;

    /**
     * An optional ItemIdType element stored alongside the address; null leaves it out of the XML.
     */
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    public String getRoutingType() {
        return routingType;
    }

    public void setRoutingType(String value) {
        this.routingType = value;
    }

    public MailboxTypeType getMailboxType() {
        return mailboxType;
    }

    public void setMailboxType(MailboxTypeType value) {
        this.mailboxType = value;
    }

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }
}
