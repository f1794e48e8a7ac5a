package com.aspose.email;

/**
 * A task item of an Exchange mailbox.
 */
public class ExchangeTask {
    private AttachmentCollection attachments = new AttachmentCollection();
    private String uniqueUri;

    /** The attachments of the task. */
    public AttachmentCollection getAttachments() {
        return attachments;
    }

    void setAttachments(AttachmentCollection value) {
        // A null list is replaced with an empty one, so getAttachments never returns null.
        this.attachments = value == null ? new AttachmentCollection() : value;
    }

    /** The URI (EWS item id) of the task on the server; null for a task not saved yet. */
    public String getUniqueUri() {
        return uniqueUri;
    }

    void setUniqueUri(String value) {
        this.uniqueUri = value;
    }
}
