/*
 * Adds Id, Mailbox and IsArchive XML attributes to the Format-bearing base; FIELD access binds
 * them directly to fields, so JAXB fills them without calling the accessors.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateIdType")
public class AlternateIdType extends AlternateIdBaseType {
    @XmlAttribute(name = "Id")
    protected String id;

    @XmlAttribute(name = "Mailbox")
    protected String mailbox;

    /**
     * Declares no accessor, so only JAXB field access reads or writes it; null means the attribute
     * was absent.
     */
    @XmlAttribute(name = "IsArchive")
    protected Boolean isArchive;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String value) {
        this.mailbox = value;
    }
}
