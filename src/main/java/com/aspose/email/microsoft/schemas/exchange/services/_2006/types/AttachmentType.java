/*
 * JAXB-mapped description of one attachment: its id, name, MIME content type, content id and
 * location, size, last-modified time and inline flag. Nullable wrapper fields record whether each
 * optional element was present, and the Specified methods and isInline turn that presence into
 * booleans for callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentType")
public class AttachmentType {
    @XmlElement(name = "AttachmentId")
    protected AttachmentIdType attachmentId;

    @XmlElement(name = "Name")
    protected String name;

    @XmlElement(name = "ContentType")
    protected String contentType;

    @XmlElement(name = "ContentId")
    protected String contentId;

    @XmlElement(name = "ContentLocation")
    protected String contentLocation;

    @XmlElement(name = "Size")
    protected Integer size;

    @XmlElement(name = "LastModifiedTime")
    protected XMLGregorianCalendar lastModifiedTime;

    @XmlElement(name = "IsInline")
    protected Boolean isInline;

    public AttachmentIdType getAttachmentId() {
        return attachmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String value) {
        this.contentId = value;
    }

    public String getContentLocation() {
        return contentLocation;
    }

    public void setContentLocation(String value) {
        this.contentLocation = value;
    }

    public Integer getSize() {
        return size;
    }

    /**
     * Stores a boxed int, so after this call getSizeSpecified returns true even for 0.
     */
    public void setSize(int value) {
        this.size = value;
    }

    /**
     * True only when a Size element was read or setSize was called; getSize returns null
     * otherwise.
     */
    public boolean getSizeSpecified() {
        return size != null;
    }

    public XMLGregorianCalendar getLastModifiedTime() {
        return lastModifiedTime;
    }

    public boolean getLastModifiedTimeSpecified() {
        return lastModifiedTime != null;
    }

    /**
     * Treats an absent IsInline element as false, so a missing value and an explicit false look
     * the same here.
     */
    public boolean isInline() {
        return isInline != null && isInline;
    }
}
