/*
 * Request bound by JAXB that sends the UnresolvedEntry string and optional ParentFolderIds as
 * child elements. ReturnFullContactData and SearchScope go as attributes of the request element,
 * and any field left null is omitted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesType")
public class ResolveNamesType extends BaseRequestType {
    @XmlElement(name = "ParentFolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;

    @XmlElement(name = "UnresolvedEntry")
    protected String unresolvedEntry;

    /**
     * Boxed so that null means the attribute is absent. The setter takes a primitive, so once the
     * field is set it can't be cleared back to null.
     */
    @XmlAttribute(name = "ReturnFullContactData")
    protected Boolean returnFullContactData;

    @XmlAttribute(name = "SearchScope")
    protected ResolveNamesSearchScopeType searchScope;

    public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds() {
        return parentFolderIds;
    }

    public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.parentFolderIds = value;
    }

    /**
     * Builds a fresh NonEmptyArrayOfBaseFolderIdsType by adding each array element in order. A
     * null array clears the field, while an empty array still yields a wrapper with no entries.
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

    public void setUnresolvedEntry(String value) {
        this.unresolvedEntry = value;
    }

    public void setReturnFullContactData(boolean value) {
        this.returnFullContactData = value;
    }

    public void setSearchScope(ResolveNamesSearchScopeType value) {
        this.searchScope = value;
    }
}
