/*
 * Describes a change to one folder: which folder, by plain or distinguished id, and the list of
 * field updates to apply. JAXB writes the updates inside an Updates wrapper element, each one as
 * SetFolderField.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeType")
public class FolderChangeType {
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
    })
    protected BaseFolderIdType item;

    @XmlElementWrapper(name = "Updates")
    @XmlElements({
        @XmlElement(name = "SetFolderField", type = SetFolderFieldType.class)
    })
    protected List<FolderChangeDescriptionType> updates;

    public BaseFolderIdType getItem() {
        return item;
    }

    public void setItem(BaseFolderIdType value) {
        this.item = value;
    }

    /**
     * Creates the list lazily so that callers can add to it directly. The returned list is the
     * live field, not a copy.
     */
    public List<FolderChangeDescriptionType> getUpdates() {
        if (updates == null) {
            updates = new ArrayList<FolderChangeDescriptionType>();
        }
        return updates;
    }

    public void setUpdates(FolderChangeDescriptionType[] value) {
        // Copies the array into a new ArrayList, so later changes to the array do not reach the
        // list. Null sets the field to null, which getUpdates then replaces with an empty list.
        this.updates = value == null ? null : new ArrayList<FolderChangeDescriptionType>(java.util.Arrays.asList(value));
    }
}
