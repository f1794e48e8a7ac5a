/*
 * The set of actions a rule applies, with one field per action: folder targets, recipient lists,
 * categories, importance, a reply item and Boolean flags. Each Boolean flag has a get and an is
 * method that both return false when it is absent, a primitive setter, and a Specified getter that
 * tells absent apart from false. The category list and each recipient list can be set as a ready
 * container, or from an array that the setter copies entry by entry into a new container.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleActionsType")
public class RuleActionsType {
    @XmlElement(name = "AssignCategories")
    protected ArrayOfStringsType assignCategories;

    @XmlElement(name = "CopyToFolder")
    protected TargetFolderIdType copyToFolder;

    /**
     * A boxed Boolean: null means the Delete element is absent. getDelete and isDelete treat null
     * as false, and getDeleteSpecified reports whether the element is present.
     */
    @XmlElement(name = "Delete")
    protected Boolean _delete;

    @XmlElement(name = "ForwardAsAttachmentToRecipients")
    protected ArrayOfEmailAddressesType forwardAsAttachmentToRecipients;

    @XmlElement(name = "ForwardToRecipients")
    protected ArrayOfEmailAddressesType forwardToRecipients;

    @XmlElement(name = "MarkImportance")
    protected ImportanceChoicesType markImportance;

    @XmlElement(name = "MarkAsRead")
    protected Boolean markAsRead;

    @XmlElement(name = "MoveToFolder")
    protected TargetFolderIdType moveToFolder;

    @XmlElement(name = "PermanentDelete")
    protected Boolean permanentDelete;

    @XmlElement(name = "RedirectToRecipients")
    protected ArrayOfEmailAddressesType redirectToRecipients;

    @XmlElement(name = "SendSMSAlertToRecipients")
    protected ArrayOfEmailAddressesType sendSMSAlertToRecipients;

    @XmlElement(name = "ServerReplyWithMessage")
    protected ItemIdType serverReplyWithMessage;

    @XmlElement(name = "StopProcessingRules")
    protected Boolean stopProcessingRules;

    public ArrayOfStringsType getAssignCategories() {
        return assignCategories;
    }

    public void setAssignCategories(ArrayOfStringsType value) {
        // Stores the given container by reference, so changes the caller later makes to it show up
        // in this object.
        this.assignCategories = value;
    }

    public void setAssignCategories(String[] value) {
        // In the array form, null clears the categories. Otherwise a new container is filled in
        // array order: {"Red", "Blue"} gives Red then Blue, and an empty array gives an empty
        // container rather than null.
        if (value == null) {
            this.assignCategories = null;
            return;
        }
        this.assignCategories = new ArrayOfStringsType();
        for (String v : value) {
            this.assignCategories.add(v);
        }
    }

    public TargetFolderIdType getCopyToFolder() {
        return copyToFolder;
    }

    public void setCopyToFolder(TargetFolderIdType value) {
        this.copyToFolder = value;
    }

    public boolean getDelete() {
        // Same result as isDelete: true only when the element is present and true.
        return _delete != null && _delete;
    }

    public boolean isDelete() {
        return _delete != null && _delete;
    }

    /**
     * Takes a primitive, so after any call, even setDelete(false), the flag counts as specified.
     * No setter here makes it absent again.
     */
    public void setDelete(boolean value) {
        this._delete = value;
    }

    /**
     * True once the element has been read from XML or set, whatever its value. This is the only
     * way to tell false apart from absent.
     */
    public boolean getDeleteSpecified() {
        return _delete != null;
    }

    public ArrayOfEmailAddressesType getForwardAsAttachmentToRecipients() {
        return forwardAsAttachmentToRecipients;
    }

    public void setForwardAsAttachmentToRecipients(ArrayOfEmailAddressesType value) {
        this.forwardAsAttachmentToRecipients = value;
    }

    public void setForwardAsAttachmentToRecipients(EmailAddressType[] value) {
        // Copies the array's references into a new container and keeps their order; null clears
        // the field. The forward, redirect and SMS recipient setters below follow the same
        // pattern.
        if (value == null) {
            this.forwardAsAttachmentToRecipients = null;
            return;
        }
        this.forwardAsAttachmentToRecipients = new ArrayOfEmailAddressesType();
        for (EmailAddressType v : value) {
            this.forwardAsAttachmentToRecipients.add(v);
        }
    }

    public ArrayOfEmailAddressesType getForwardToRecipients() {
        return forwardToRecipients;
    }

    public void setForwardToRecipients(ArrayOfEmailAddressesType value) {
        this.forwardToRecipients = value;
    }

    public void setForwardToRecipients(EmailAddressType[] value) {
        // Null clears the field; otherwise each address is added in order to a new container.
        if (value == null) {
            this.forwardToRecipients = null;
            return;
        }
        this.forwardToRecipients = new ArrayOfEmailAddressesType();
        for (EmailAddressType v : value) {
            this.forwardToRecipients.add(v);
        }
    }

    public ImportanceChoicesType getMarkImportance() {
        return markImportance;
    }

    public void setMarkImportance(ImportanceChoicesType value) {
        this.markImportance = value;
    }

    public boolean getMarkAsRead() {
        // Absent MarkAsRead reads as false here and in isMarkAsRead; use getMarkAsReadSpecified to
        // tell the two cases apart.
        return markAsRead != null && markAsRead;
    }

    public boolean isMarkAsRead() {
        return markAsRead != null && markAsRead;
    }

    /**
     * Once this is called, MarkAsRead is present when marshalled, even when the value is false.
     */
    public void setMarkAsRead(boolean value) {
        this.markAsRead = value;
    }

    public boolean getMarkAsReadSpecified() {
        return markAsRead != null;
    }

    public TargetFolderIdType getMoveToFolder() {
        return moveToFolder;
    }

    public void setMoveToFolder(TargetFolderIdType value) {
        this.moveToFolder = value;
    }

    public boolean getPermanentDelete() {
        // Treats a null PermanentDelete as false. It is stored separately from the Delete flag,
        // and neither setter changes the other.
        return permanentDelete != null && permanentDelete;
    }

    public boolean isPermanentDelete() {
        return permanentDelete != null && permanentDelete;
    }

    public void setPermanentDelete(boolean value) {
        this.permanentDelete = value;
    }

    /**
     * Reports whether PermanentDelete is present, regardless of its value.
     */
    public boolean getPermanentDeleteSpecified() {
        return permanentDelete != null;
    }

    public ArrayOfEmailAddressesType getRedirectToRecipients() {
        return redirectToRecipients;
    }

    public void setRedirectToRecipients(ArrayOfEmailAddressesType value) {
        this.redirectToRecipients = value;
    }

    public void setRedirectToRecipients(EmailAddressType[] value) {
        // Null clears the field; a non-empty array becomes a new container with the same addresses
        // in the same order.
        if (value == null) {
            this.redirectToRecipients = null;
            return;
        }
        this.redirectToRecipients = new ArrayOfEmailAddressesType();
        for (EmailAddressType v : value) {
            this.redirectToRecipients.add(v);
        }
    }

    public ArrayOfEmailAddressesType getSendSMSAlertToRecipients() {
        return sendSMSAlertToRecipients;
    }

    public void setSendSMSAlertToRecipients(ArrayOfEmailAddressesType value) {
        this.sendSMSAlertToRecipients = value;
    }

    public void setSendSMSAlertToRecipients(EmailAddressType[] value) {
        // Same copy rule as the other recipient setters: null clears the field, and an empty array
        // gives an empty container.
        if (value == null) {
            this.sendSMSAlertToRecipients = null;
            return;
        }
        this.sendSMSAlertToRecipients = new ArrayOfEmailAddressesType();
        for (EmailAddressType v : value) {
            this.sendSMSAlertToRecipients.add(v);
        }
    }

    public ItemIdType getServerReplyWithMessage() {
        return serverReplyWithMessage;
    }

    public void setServerReplyWithMessage(ItemIdType value) {
        this.serverReplyWithMessage = value;
    }

    public boolean getStopProcessingRules() {
        // Returns false when StopProcessingRules is absent, and true only when it is present and
        // true.
        return stopProcessingRules != null && stopProcessingRules;
    }

    public boolean isStopProcessingRules() {
        return stopProcessingRules != null && stopProcessingRules;
    }

    public void setStopProcessingRules(boolean value) {
        this.stopProcessingRules = value;
    }

    /**
     * Reports whether StopProcessingRules is present, so callers can tell an explicit false from
     * an absent element.
     */
    public boolean getStopProcessingRulesSpecified() {
        return stopProcessingRules != null;
    }

    public String[] getAssignCategoriesA() {

        // Always returns a new array: empty when no categories are set, otherwise a copy of the
        // container's strings in order. Changing the returned array does not change this object.
        return assignCategories == null ? new String[0] : assignCategories.getString().toArray(new String[0]);

    }
}
