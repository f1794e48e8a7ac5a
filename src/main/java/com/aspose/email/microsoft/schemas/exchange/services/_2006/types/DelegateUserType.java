/*
 * Describes one delegate: an identity, its folder permissions and two optional flags. The flags
 * are stored as Boolean so that an absent XML element stays null; the boolean getters fold null
 * into false, and the Specified methods expose whether a value was really present.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserType")
public class DelegateUserType {
    @XmlElement(name = "UserId")
    protected UserIdType userId;

    @XmlElement(name = "DelegatePermissions")
    protected DelegatePermissionsType delegatePermissions;

    @XmlElement(name = "ReceiveCopiesOfMeetingMessages")
    protected Boolean receiveCopiesOfMeetingMessages;

    @XmlElement(name = "ViewPrivateItems")
    protected Boolean viewPrivateItems;

    public UserIdType getUserId() {
        return userId;
    }

    public void setUserId(UserIdType value) {
        this.userId = value;
    }

    public DelegatePermissionsType getDelegatePermissions() {
        return delegatePermissions;
    }

    public void setDelegatePermissions(DelegatePermissionsType value) {
        this.delegatePermissions = value;
    }

    /**
     * Returns false both when the element is missing and when it is explicitly false; use the
     * Specified check to tell the two apart.
     */
    public boolean getReceiveCopiesOfMeetingMessages() {
        return receiveCopiesOfMeetingMessages != null && receiveCopiesOfMeetingMessages;
    }

    /**
     * Autoboxes the primitive, so once set the flag cannot be cleared back to null through this
     * setter.
     */
    public void setReceiveCopiesOfMeetingMessages(boolean value) {
        this.receiveCopiesOfMeetingMessages = value;
    }

    public boolean getReceiveCopiesOfMeetingMessagesSpecified() {
        return receiveCopiesOfMeetingMessages != null;
    }

    public boolean getViewPrivateItems() {
        return viewPrivateItems != null && viewPrivateItems;
    }

    public void setViewPrivateItems(boolean value) {
        this.viewPrivateItems = value;
    }

    public boolean getViewPrivateItemsSpecified() {
        return viewPrivateItems != null;
    }
}
