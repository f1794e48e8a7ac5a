/*
 * Response message carrying a folder collection read from XML; getFoldersArray turns that
 * collection into a typed array for callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderInfoResponseMessageType")
public class FolderInfoResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;

    public ArrayOfFoldersType getFolders() {
        return folders;
    }

    public void setFolders(ArrayOfFoldersType value) {
        this.folders = value;
    }

    /**
     * Builds a fresh container from the array in order, replacing any earlier one; null clears the
     * field, while an empty array gives an empty container.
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

    public FolderType[] getFoldersArray() {

        if (folders == null) {

            return new FolderType[0];

        }

        FolderType[] result = new FolderType[folders.size()];

        for (int i = 0; i < result.length; i++) {

            BaseFolderType f = folders.get(i);

            // FolderType entries are returned as the same object, and other subtypes go through
            // the FolderType constructor, so three entries of which one is a FolderType yield two
            // new objects.
            result[i] = f instanceof FolderType ? (FolderType) f : new FolderType(f);

        }

        return result;

    }
}
