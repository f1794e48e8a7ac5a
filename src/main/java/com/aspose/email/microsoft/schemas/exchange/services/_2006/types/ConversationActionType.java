/*
 * Describes one action to apply to a conversation: the action kind, the conversation id, optional
 * context and destination folders, a disposal type, and a read flag. Callers fill it through the
 * setters, and JAXB writes the fields directly, leaving out any that are null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationActionType")
public class ConversationActionType {
    @XmlElement(name = "Action")
    protected ConversationActionTypeType action;

    @XmlElement(name = "DeleteType")
    protected DisposalType deleteType;

    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;

    @XmlElement(name = "ContextFolderId")
    protected TargetFolderIdType contextFolderId;

    @XmlElement(name = "DestinationFolderId")
    protected TargetFolderIdType destinationFolderId;

    /**
     * Boxed so that null means the IsRead element is left out; both setters take a primitive, so
     * once either runs the field stays non-null.
     */
    @XmlElement(name = "IsRead")
    protected Boolean isRead;

    public ConversationActionTypeType getAction() {
        return action;
    }

    public void setAction(ConversationActionTypeType value) {
        this.action = value;
    }

    public void setDeleteType(DisposalType value) {
        this.deleteType = value;
    }

    public ItemIdType getConversationId() {
        return conversationId;
    }

    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

    public TargetFolderIdType getContextFolderId() {
        return contextFolderId;
    }

    public void setContextFolderId(TargetFolderIdType value) {
        this.contextFolderId = value;
    }

    public TargetFolderIdType getDestinationFolderId() {
        return destinationFolderId;
    }

    public void setDestinationFolderId(TargetFolderIdType value) {
        this.destinationFolderId = value;
    }

    /**
     * isIsRead and isRead read the same field and both turn null into false, so neither can tell
     * an unset flag from false.
     */
    public boolean isIsRead() {
        return isRead != null && isRead;
    }

    /**
     * setIsRead and setRead are interchangeable; each autoboxes its argument, so IsRead is written
     * afterwards.
     */
    public void setIsRead(boolean value) {
        this.isRead = value;
    }

    public boolean isRead() {
        return isRead != null && isRead;
    }

    public void setRead(boolean value) {
        this.isRead = value;
    }
}
