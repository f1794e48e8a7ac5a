/*
 * Abstract JAXB base for folder records, holding the folder and parent ids, folder class, display
 * name, total and child-folder counts and a list of extended properties. Counts are nullable
 * Integers, so an absent element stays distinct from zero; the Ex getters collapse null to 0 for
 * callers that only want a number. The extended-property list is created by its getter on first
 * use and can be replaced wholesale from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFolderType")
public abstract class BaseFolderType {
    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;

    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;

    @XmlElement(name = "FolderClass")
    protected String folderClass;

    @XmlElement(name = "DisplayName")
    protected String displayName;

    @XmlElement(name = "TotalCount")
    protected Integer totalCount;

    @XmlElement(name = "ChildFolderCount")
    protected Integer childFolderCount;

    @XmlElement(name = "ExtendedProperty")
    protected List<ExtendedPropertyType> extendedProperty;

    public FolderIdType getFolderId() {
        return folderId;
    }

    public void setFolderId(FolderIdType value) {
        this.folderId = value;
    }

    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

    public String getFolderClass() {
        return folderClass;
    }

    public void setFolderClass(String value) {
        this.folderClass = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int value) {
        this.totalCount = value;
    }

    public void setChildFolderCount(int value) {
        this.childFolderCount = value;
    }

    public List<ExtendedPropertyType> getExtendedProperty() {
        if (extendedProperty == null) {
            extendedProperty = new ArrayList<ExtendedPropertyType>();
        }
        return extendedProperty;
    }

    public void setExtendedProperty(ExtendedPropertyType[] value) {
        // Copies the array into a new list, so later changes to the caller's array are not seen;
        // null clears the list, and getExtendedPropertyArray then returns an empty array.
        this.extendedProperty = value == null ? null : new ArrayList<ExtendedPropertyType>(java.util.Arrays.asList(value));
    }

    public ExtendedPropertyType[] getExtendedPropertyArray() {
        return extendedProperty == null ? new ExtendedPropertyType[0] : extendedProperty.toArray(new ExtendedPropertyType[0]);
    }

    /**
     * Returns 0 when no ChildFolderCount element was read or set, otherwise the stored value; for
     * example an unset field gives 0, and after setChildFolderCount(5) it gives 5.
     */
    public Integer getChildFolderCountEx() {

        return childFolderCount == null ? Integer.valueOf(0) : childFolderCount;

    }



    /**
     * Same null-to-zero rule for TotalCount, whereas getTotalCount returns null in that case.
     */
    public Integer getTotalCountEx() {

        return totalCount == null ? Integer.valueOf(0) : totalCount;

    }
}
