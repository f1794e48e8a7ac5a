/*
 * Request for a pull subscription: the folders to watch, the event types to report, a watermark, a
 * timeout and a SubscribeToAllFolders attribute. The list getters create empty lists on demand and
 * return them live. The array setters replace the lists with new copies.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PullSubscriptionRequestType")
public class PullSubscriptionRequestType {
    /**
     * FolderIds wraps a list of mixed types. Each item is written as FolderId or
     * DistinguishedFolderId according to its runtime class, and when reading, JAXB picks the class
     * from the element name.
     */
    @XmlElementWrapper(name = "FolderIds")
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
    })
    protected List<BaseFolderIdType> folderIds;

    @XmlElementWrapper(name = "EventTypes")
    @XmlElement(name = "EventType")
    protected List<NotificationEventTypeType> eventTypes;

    @XmlElement(name = "Watermark")
    protected String watermark;

    @XmlElement(name = "Timeout")
    protected Integer timeout;

    @XmlAttribute(name = "SubscribeToAllFolders")
    protected Boolean subscribeToAllFolders;

    /**
     * Returns the live list, so adding to it changes the request; on a fresh object this creates
     * an empty list rather than returning null.
     */
    public List<BaseFolderIdType> getFolderIds() {
        if (folderIds == null) {
            folderIds = new ArrayList<BaseFolderIdType>();
        }
        return folderIds;
    }

    public void setFolderIds(BaseFolderIdType[] value) {
        // The array is copied into a new ArrayList, so later changes to the caller's array are not
        // seen. Null clears the field, and the next getFolderIds call then creates a new empty
        // list.
        this.folderIds = value == null ? null : new ArrayList<BaseFolderIdType>(java.util.Arrays.asList(value));
    }

    public List<NotificationEventTypeType> getEventTypes() {
        if (eventTypes == null) {
            eventTypes = new ArrayList<NotificationEventTypeType>();
        }
        return eventTypes;
    }

    public void setEventTypes(NotificationEventTypeType[] value) {
        // Same copy rule as setFolderIds: an array of two event types becomes a new two-element
        // list, and null resets the field to null.
        this.eventTypes = value == null ? null : new ArrayList<NotificationEventTypeType>(java.util.Arrays.asList(value));
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String value) {
        this.watermark = value;
    }

    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Takes a primitive int, so once this is called the timeout cannot be made absent again
     * through a setter; getTimeout returns null only before that.
     */
    public void setTimeout(int value) {
        this.timeout = value;
    }
}
