/*
 * Carries one folder for a folder change description, extending FolderChangeDescriptionType. JAXB
 * picks the element name Folder, CalendarFolder or ContactsFolder from the runtime class of that
 * folder.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFolderFieldType")
public class SetFolderFieldType extends FolderChangeDescriptionType {
    /**
     * On reading, each of the three element names maps back to its listed class. Only a setter is
     * offered for this field.
     */
    @XmlElements({
        @XmlElement(name = "Folder", type = FolderType.class),
        @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
        @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class)
    })
    protected BaseFolderType item1;

    public void setItem1(BaseFolderType value) {
        this.item1 = value;
    }
}
