/*
 * Holds a file attachment's raw bytes and a contact-photo flag on top of the shared attachment
 * fields, bound to XML element by element through JAXB field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileAttachmentType")
public class FileAttachmentType extends AttachmentType {
    /**
     * Boxed so that an absent element stays null, which isContactPhotoSpecified reports separately
     * from an explicit false.
     */
    @XmlElement(name = "IsContactPhoto")
    protected Boolean isContactPhoto;

    @XmlElement(name = "Content")
    protected byte[] content;

    /**
     * Gives the same result as isContactPhoto, with null read as false.
     */
    public boolean isIsContactPhoto() {
        return isContactPhoto != null && isContactPhoto;
    }

    public void setIsContactPhoto(boolean value) {
        this.isContactPhoto = value;
    }

    public boolean isContactPhotoSpecified() {
        return isContactPhoto != null;
    }

    public boolean isContactPhoto() {
        return isContactPhoto != null && isContactPhoto;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] value) {
        this.content = value;
    }
}
