/*
 * Request body for creating items, with fields that JAXB maps directly: the target folder and the
 * item list become child elements, and the disposition and invitation choice become attributes. A
 * caller fills it through the setters before marshaling, and the array overload of setItems builds
 * the wrapper list for it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateItemType")
public class CreateItemType extends BaseRequestType {
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;

    @XmlElement(name = "Items")
    protected NonEmptyArrayOfAllItemsType items;

    @XmlAttribute(name = "MessageDisposition")
    protected MessageDispositionType messageDisposition;

    @XmlAttribute(name = "SendMeetingInvitations")
    protected CalendarItemCreateOrDeleteOperationType sendMeetingInvitations;

    public TargetFolderIdType getSavedItemFolderId() {
        return savedItemFolderId;
    }

    public void setSavedItemFolderId(TargetFolderIdType value) {
        this.savedItemFolderId = value;
    }

    public NonEmptyArrayOfAllItemsType getItems() {
        return items;
    }

    public void setItems(NonEmptyArrayOfAllItemsType value) {
        this.items = value;
    }

    /**
     * Builds a new wrapper on each call and adds the elements in array order, so an earlier list
     * is replaced rather than extended. An empty array still yields a non-null, empty wrapper,
     * while null clears the field.
     */
    public void setItems(ItemType[] value) {
        if (value == null) {
            this.items = null;
            return;
        }
        this.items = new NonEmptyArrayOfAllItemsType();
        for (ItemType v : value) {
            this.items.add(v);
        }
    }

    public void setMessageDisposition(MessageDispositionType value) {
        this.messageDisposition = value;
    }

    public void setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType value) {
        this.sendMeetingInvitations = value;
    }
}
