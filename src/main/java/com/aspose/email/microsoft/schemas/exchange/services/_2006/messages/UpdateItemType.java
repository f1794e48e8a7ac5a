/*
 * Update-item request holding the ItemChanges elements and an optional SavedItemFolderId, plus
 * three attributes: ConflictResolution, MessageDisposition and
 * SendMeetingInvitationsOrCancellations. The changes can be supplied either as a ready wrapper or
 * as an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType")
public class UpdateItemType extends BaseRequestType {
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;

    @XmlElement(name = "ItemChanges")
    protected NonEmptyArrayOfItemChangesType itemChanges;

    /**
     * These attributes are written only when non-null, since JAXB skips a null attribute field
     * when marshalling.
     */
    @XmlAttribute(name = "ConflictResolution")
    protected ConflictResolutionType conflictResolution;

    @XmlAttribute(name = "MessageDisposition")
    protected MessageDispositionType messageDisposition;

    /**
     * Kept as a free string rather than an enum, so the setter's value is written exactly as
     * passed.
     */
    @XmlAttribute(name = "SendMeetingInvitationsOrCancellations")
    protected String sendMeetingInvitationsOrCancellations;

    public TargetFolderIdType getSavedItemFolderId() {
        return savedItemFolderId;
    }

    public void setSavedItemFolderId(TargetFolderIdType value) {
        this.savedItemFolderId = value;
    }

    public NonEmptyArrayOfItemChangesType getItemChanges() {
        return itemChanges;
    }

    public void setItemChanges(NonEmptyArrayOfItemChangesType value) {
        this.itemChanges = value;
    }

    /**
     * Builds a fresh NonEmptyArrayOfItemChangesType and calls add for each change in array order;
     * null clears the field, and an empty array gives a wrapper with nothing added.
     */
    public void setItemChanges(ItemChangeType[] value) {
        if (value == null) {
            this.itemChanges = null;
            return;
        }
        this.itemChanges = new NonEmptyArrayOfItemChangesType();
        for (ItemChangeType v : value) {
            this.itemChanges.add(v);
        }
    }

    /** How meeting requests or cancellations are sent for updated calendar items (e.g. SendToAllAndSaveCopy). */
    public void setSendMeetingInvitationsOrCancellations(String value) {
        this.sendMeetingInvitationsOrCancellations = value;
    }

    public void setConflictResolution(ConflictResolutionType value) {
        this.conflictResolution = value;
    }

    public void setMessageDisposition(MessageDispositionType value) {
        this.messageDisposition = value;
    }
}
