/*
 * Holds attachments of two kinds in one list, marshalled as ItemAttachment or FileAttachment
 * according to each entry's runtime class, and offers add, indexed get, size and iteration over
 * it. getItemAttachmentOrFileAttachment, add and iterator create the list on first use; size
 * returns 0 for a missing list without creating it.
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
@XmlType(name = "NonEmptyArrayOfAttachmentsType")
public class NonEmptyArrayOfAttachmentsType implements Iterable<AttachmentType> {
    @XmlElements({
        @XmlElement(name = "ItemAttachment", type = ItemAttachmentType.class),
        @XmlElement(name = "FileAttachment", type = FileAttachmentType.class)
    })
    protected List<AttachmentType> itemAttachmentOrFileAttachment;

    public List<AttachmentType> getItemAttachmentOrFileAttachment() {
        if (itemAttachmentOrFileAttachment == null) {
            itemAttachmentOrFileAttachment = new ArrayList<AttachmentType>();
        }
        return itemAttachmentOrFileAttachment;
    }

    public void add(AttachmentType value) {
        if (itemAttachmentOrFileAttachment == null) {
            itemAttachmentOrFileAttachment = new ArrayList<AttachmentType>();
        }
        itemAttachmentOrFileAttachment.add(value);
    }

    /**
     * Has no lazy creation, so before any add or getter call it throws NullPointerException;
     * otherwise valid indexes run from 0 to size()-1.
     */
    public AttachmentType get(int index) {
        return itemAttachmentOrFileAttachment.get(index);
    }

    public int size() {
        return itemAttachmentOrFileAttachment == null ? 0 : itemAttachmentOrFileAttachment.size();
    }

    /**
     * Returns the live iterator, so changing the list's structure in the middle of a loop raises
     * ConcurrentModificationException.
     */
    public Iterator<AttachmentType> iterator() {
        if (itemAttachmentOrFileAttachment == null) {
            itemAttachmentOrFileAttachment = new ArrayList<AttachmentType>();
        }
        return itemAttachmentOrFileAttachment.iterator();
    }
}
