/*
 * Response message that adds an Attachments element to the common response fields; the attachments
 * can be set as a wrapper or built from a plain array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentInfoResponseMessageType")
public class AttachmentInfoResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "Attachments")
    protected ArrayOfAttachmentsType attachments;

    public ArrayOfAttachmentsType getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayOfAttachmentsType value) {
        this.attachments = value;
    }

    /**
     * Null removes the element; any other array, empty included, replaces the wrapper with a new
     * one filled in array order, discarding what was there.
     */
    public void setAttachments(AttachmentType[] value) {
        if (value == null) {
            this.attachments = null;
            return;
        }
        this.attachments = new ArrayOfAttachmentsType();
        for (AttachmentType v : value) {
            this.attachments.add(v);
        }
    }
}
