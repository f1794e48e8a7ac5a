/*
 * Response message for a folder-hierarchy synchronization, carrying a SyncState string, an
 * IncludesLastFolderInRange flag and a Changes block, all filled by JAXB through field access.
 * getSyncState and getChanges return null when the matching element is absent, and setSyncState
 * replaces the string as given.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyResponseMessageType")
public class SyncFolderHierarchyResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "SyncState")
    protected String syncState;

    @XmlElement(name = "IncludesLastFolderInRange")
    protected Boolean includesLastFolderInRange;

    @XmlElement(name = "Changes")
    protected SyncFolderHierarchyChangesType changes;

    public String getSyncState() {
        return syncState;
    }

    public void setSyncState(String value) {
        this.syncState = value;
    }

    public SyncFolderHierarchyChangesType getChanges() {
        return changes;
    }
}
