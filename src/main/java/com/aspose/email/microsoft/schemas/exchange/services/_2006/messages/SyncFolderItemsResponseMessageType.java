/*
 * Response message for a folder-items synchronization, carrying a SyncState string, an
 * IncludesLastItemInRange flag and a Changes block, all filled by field access. The flag is
 * exposed both as a plain boolean and as a presence test.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsResponseMessageType")
public class SyncFolderItemsResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "SyncState")
    protected String syncState;

    @XmlElement(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;

    @XmlElement(name = "Changes")
    protected SyncFolderItemsChangesType changes;

    public String getSyncState() {
        return syncState;
    }

    public void setSyncState(String value) {
        this.syncState = value;
    }

    /**
     * Collapses the three states of the Boolean to two, because null and false both give false;
     * use getIncludesLastItemInRangeSpecified to tell them apart. For example, a missing element
     * gives false and false, while false in the XML gives false and true.
     */
    public boolean isIncludesLastItemInRange() {
        return includesLastItemInRange != null && includesLastItemInRange;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

    public SyncFolderItemsChangesType getChanges() {
        return changes;
    }
}
