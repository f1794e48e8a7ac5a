/*
 * Carries one page of a folder search result: the folders found plus paging attributes read from
 * the response. The folders can be given as a ready wrapper or built from an array. The numeric
 * and boolean attributes are boxed so that a missing attribute stays null, and the *Specified
 * getters tell absence apart from zero or false.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderParentType")
public class FindFolderParentType {
    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;

    @XmlAttribute(name = "IndexedPagingOffset")
    protected Integer indexedPagingOffset;

    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;

    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;

    public ArrayOfFoldersType getFolders() {
        return folders;
    }

    public void setFolders(ArrayOfFoldersType value) {
        this.folders = value;
    }

    /**
     * A null array clears the folders. Otherwise a fresh wrapper is filled in array order and
     * replaces any earlier one, so an empty array yields an empty wrapper rather than null.
     */
    public void setFolders(BaseFolderType[] value) {
        if (value == null) {
            this.folders = null;
            return;
        }
        this.folders = new ArrayOfFoldersType();
        for (BaseFolderType v : value) {
            this.folders.add(v);
        }
    }

    public Integer getIndexedPagingOffset() {
        return indexedPagingOffset;
    }

    public boolean isIncludesLastItemInRange() {
        return includesLastItemInRange != null && includesLastItemInRange;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

    public Integer getTotalItemsInView() {
        return totalItemsInView;
    }

    public boolean getTotalItemsInViewSpecified() {
        return totalItemsInView != null;
    }
}
