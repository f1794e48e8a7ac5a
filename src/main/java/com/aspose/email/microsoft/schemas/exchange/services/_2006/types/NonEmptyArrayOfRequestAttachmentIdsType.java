/*
 * Keeps attachment identifiers as a list bound to repeated AttachmentId elements, with add,
 * indexed get, size and iteration. getAttachmentId, add and iterator create the list on first use;
 * size returns 0 while it is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfRequestAttachmentIdsType")
public class NonEmptyArrayOfRequestAttachmentIdsType implements Iterable<RequestAttachmentIdType> {
    /**
     * The list is typed as RequestAttachmentIdType but has one mapping, to AttachmentIdType, which
     * gives each entry its element name.
     */
    @XmlElements({
        @XmlElement(name = "AttachmentId", type = AttachmentIdType.class)
    })
    protected List<RequestAttachmentIdType> attachmentId;

    public List<RequestAttachmentIdType> getAttachmentId() {
        if (attachmentId == null) {
            attachmentId = new ArrayList<RequestAttachmentIdType>();
        }
        return attachmentId;
    }

    public void add(RequestAttachmentIdType value) {
        if (attachmentId == null) {
            attachmentId = new ArrayList<RequestAttachmentIdType>();
        }
        attachmentId.add(value);
    }

    /**
     * Reads the field without creating it, so it throws NullPointerException before any add or
     * getter call.
     */
    public RequestAttachmentIdType get(int index) {
        return attachmentId.get(index);
    }

    public int size() {
        return attachmentId == null ? 0 : attachmentId.size();
    }

    public Iterator<RequestAttachmentIdType> iterator() {
        if (attachmentId == null) {
            attachmentId = new ArrayList<RequestAttachmentIdType>();
        }
        return attachmentId.iterator();
    }
}
