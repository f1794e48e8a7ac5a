/*
 * Update-folder request carrying FolderChange elements inside a FolderChanges wrapper, filled from
 * an array through setFolderChanges.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateFolderType")
public class UpdateFolderType extends BaseRequestType {
    @XmlElementWrapper(name = "FolderChanges")
    @XmlElement(name = "FolderChange")
    protected List<FolderChangeType> folderChanges;

    /**
     * Copies into a new ArrayList, so later edits to the passed array do not change the request;
     * null omits the wrapper.
     */
    public void setFolderChanges(FolderChangeType[] value) {
        this.folderChanges = value == null ? null : new ArrayList<FolderChangeType>(java.util.Arrays.asList(value));
    }
}
