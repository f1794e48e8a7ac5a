/*
 * Names a user configuration and the folder it lives in. The folder is a single field that JAXB
 * writes as either a FolderId or a DistinguishedFolderId element, chosen by the runtime class of
 * the stored object.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationNameType")
public class UserConfigurationNameType {
    @XmlAttribute(name = "Name")
    protected String name;

    /**
     * On read, whichever of the two elements appears fills this field.
     */
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
    })
    protected BaseFolderIdType item;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public BaseFolderIdType getItem() {
        return item;
    }

    public void setItem(BaseFolderIdType value) {
        this.item = value;
    }

    /**
     * Typed view of item: returns the FolderIdType when that is what is stored, and null
     * otherwise, including when item is null.
     */
    public FolderIdType getFolderId() {

        return item instanceof FolderIdType ? (FolderIdType) item : null;

    }



    public DistinguishedFolderIdType getDistinguishedFolderId() {

        return item instanceof DistinguishedFolderIdType ? (DistinguishedFolderIdType) item : null;

    }
}
