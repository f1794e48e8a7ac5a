/*
 * One keyed dictionary entry: the address is the element's text content, and the key, name,
 * routing type and mailbox type are attributes on the same element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryEntryType")
public class EmailAddressDictionaryEntryType {
    @XmlValue
    protected String value;

    /**
     * Picks which slot of the dictionary the entry fills; EmailAddressKeyType limits it to three
     * tokens.
     */
    @XmlAttribute(name = "Key")
    protected EmailAddressKeyType key;

    @XmlAttribute(name = "Name")
    protected String name;

    @XmlAttribute(name = "RoutingType")
    protected String routingType;

    @XmlAttribute(name = "MailboxType")
    protected MailboxTypeType mailboxType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public EmailAddressKeyType getKey() {
        return key;
    }

    public void setKey(EmailAddressKeyType value) {
        this.key = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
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
}
