/*
 * Request body for a people search, bound to XML by JAXB. Callers fill the page view, restriction,
 * parent folder and query string through setters, and the marshaller then reads the fields
 * directly, leaving out any element whose field is null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the protected fields themselves, so these setters play no
 * part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleType")
public class FindPeopleType extends BaseRequestType {
    @XmlElement(name = "IndexedPageItemView")
    protected IndexedPageViewType indexedPageItemView;

    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;

    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;

    @XmlElement(name = "QueryString")
    protected String queryString;

    public void setIndexedPageItemView(IndexedPageViewType value) {
        this.indexedPageItemView = value;
    }

    public void setRestriction(RestrictionType value) {
        this.restriction = value;
    }

    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

    public void setQueryString(String value) {
        this.queryString = value;
    }
}
