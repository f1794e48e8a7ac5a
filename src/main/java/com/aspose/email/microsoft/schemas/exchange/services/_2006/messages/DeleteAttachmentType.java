/*
 * Request body listing the attachments to delete, written as one AttachmentIds element. Callers
 * either hand over a ready wrapper or pass a plain array, which the second setter converts.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAttachmentType")
public class DeleteAttachmentType extends BaseRequestType {
    @XmlElement(name = "AttachmentIds")
    protected NonEmptyArrayOfRequestAttachmentIdsType attachmentIds;

    public NonEmptyArrayOfRequestAttachmentIdsType getAttachmentIds() {
        return attachmentIds;
    }

    public void setAttachmentIds(NonEmptyArrayOfRequestAttachmentIdsType value) {
        this.attachmentIds = value;
    }

    /**
     * Null clears the field so the element is left out. Otherwise a fresh wrapper receives every
     * id in array order, so three ids give a wrapper with three entries.
     */
    public void setAttachmentIds(RequestAttachmentIdType[] value) {
        if (value == null) {
            this.attachmentIds = null;
            return;
        }
        this.attachmentIds = new NonEmptyArrayOfRequestAttachmentIdsType();
        for (RequestAttachmentIdType v : value) {
            this.attachmentIds.add(v);
        }
    }
}
