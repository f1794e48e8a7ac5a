/*
 * Request that pairs a ParentItemId with an attachments list; the parent id can only be written
 * here, while the attachments can be read, set as a wrapper or built from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAttachmentType")
public class CreateAttachmentType extends BaseRequestType {
    @XmlElement(name = "ParentItemId")
    protected ItemIdType parentItemId;

    @XmlElement(name = "Attachments")
    protected NonEmptyArrayOfAttachmentsType attachments;

    /**
     * There is no getter for this field; JAXB reads it directly when marshalling.
     */
    public void setParentItemId(ItemIdType value) {
        this.parentItemId = value;
    }

    public NonEmptyArrayOfAttachmentsType getAttachments() {
        return attachments;
    }

    public void setAttachments(NonEmptyArrayOfAttachmentsType value) {
        this.attachments = value;
    }

    /**
     * Null clears the element; any other array builds a fresh wrapper and adds each attachment in
     * order.
     */
    public void setAttachments(AttachmentType[] value) {
        if (value == null) {
            this.attachments = null;
            return;
        }
        this.attachments = new NonEmptyArrayOfAttachmentsType();
        for (AttachmentType v : value) {
            this.attachments.add(v);
        }
    }
}
