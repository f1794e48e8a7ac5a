/*
 * Request body for a folder search. FolderShape picks what is returned, the item field holds the
 * paging view, Restriction filters the results, ParentFolderIds names where to search, and
 * Traversal is an attribute. JAXB maps the fields directly, and callers fill them through setters,
 * using the array overload when they hold plain folder ids.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderType")
public class FindFolderType extends BaseRequestType {
    @XmlElement(name = "FolderShape")
    protected FolderResponseShapeType folderShape;

    /**
     * Typed as Object, yet IndexedPageViewType is the only class mapped here, and it is written as
     * IndexedPageFolderView. JAXB picks the element name from the runtime class of the stored
     * value.
     */
    @XmlElements({
        @XmlElement(name = "IndexedPageFolderView", type = IndexedPageViewType.class)
    })
    protected Object item;

    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;

    @XmlElement(name = "ParentFolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;

    @XmlAttribute(name = "Traversal")
    protected FolderQueryTraversalType traversal;

    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object value) {
        this.item = value;
    }

    public RestrictionType getRestriction() {
        return restriction;
    }

    public void setRestriction(RestrictionType value) {
        this.restriction = value;
    }

    public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds() {
        return parentFolderIds;
    }

    public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.parentFolderIds = value;
    }

    /**
     * Null clears the field. Otherwise a new wrapper gets the ids in order, so two ids give a
     * ParentFolderIds element with two entries.
     */
    public void setParentFolderIds(BaseFolderIdType[] value) {
        if (value == null) {
            this.parentFolderIds = null;
            return;
        }
        this.parentFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType v : value) {
            this.parentFolderIds.add(v);
        }
    }

    public void setTraversal(FolderQueryTraversalType value) {
        this.traversal = value;
    }
}
