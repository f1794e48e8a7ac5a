/*
 * Extends the request-side attachment id with the optional RootItemId and RootItemChangeKey XML
 * attributes, exposed read-only; each stays null when its attribute is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentIdType")
public class AttachmentIdType extends RequestAttachmentIdType {
    @XmlAttribute(name = "RootItemId")
    protected String rootItemId;

    @XmlAttribute(name = "RootItemChangeKey")
    protected String rootItemChangeKey;

    public String getRootItemId() {
        return rootItemId;
    }

    public String getRootItemChangeKey() {
        return rootItemChangeKey;
    }
}
