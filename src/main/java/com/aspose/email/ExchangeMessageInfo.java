package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * A message of an Exchange mailbox as listed by the server: the envelope (addresses, subject,
 * dates) and the listing data (URI, size, flags, attachments, requested extended properties).
 */
public abstract class ExchangeMessageInfo {
    /** The envelope of the message: the headers the listing returned. */
    final MailMessage envelope = new MailMessage();
    /** The envelope under the name the WebDAV parser uses. */
    final MailMessage message = envelope;

    /**
     * The attachment list and property map are final and have no setters. Callers fill the
     * returned objects.
     */
    private final List<ExchangeAttachmentInfo> attachments = new List<ExchangeAttachmentInfo>();
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
    private String id;
    private int size;
    /**
     * The date starts at MinValue, so an unset date reads as DateTime.MinValue, never null.
     */
    private DateTime date = DateTime.MinValue;

    /** The URI of the message (its item id over EWS). */
    public abstract String getUniqueUri();

    abstract void setUniqueUri(String value);

    public abstract boolean isRead();

    abstract void setRead(boolean value);

    public abstract boolean hasAttachments();

    abstract void setAttachments(boolean value);

    /** The kind of item (message, appointment, contact, task ...). */
    public abstract int getMessageInfoType();

    abstract void setMessageInfoType(int value);

    /**
     * setKind and setAttachmentsFlag forward to the abstract setters, so subclasses implement only
     * those.
     */
    void setKind(int value) {
        setMessageInfoType(value);
    }

    void setAttachmentsFlag(boolean value) {
        setAttachments(value);
    }

    /** The id of the item on the server. */
    public String getId() {
        return id;
    }

    void setId(String value) {
        this.id = value;
    }

    public int getSize() {
        return size;
    }

    void setSize(int value) {
        this.size = value;
    }

    /**
     * Subject and client submit time come from the shared envelope, which the message field also
     * names. Writes through either field show up here.
     */
    public String getSubject() {
        return envelope.getSubject();
    }

    /** The date the message was received (or last modified when the server gave no receive date). */
    public DateTime getDateTime() {
        return date;
    }

    void setDate(DateTime value) {
        this.date = value;
    }

    /**
     * The received time and the general date share one field, so the later call wins.
     */
    void setReceivedTime(DateTime value) {
        setDate(value);
    }

    /** The date the sender submitted the message. */
    public DateTime getClientSubmitTime() {
        // This is the envelope's own date, kept apart from the date field getDateTime returns.
        return envelope.getDateTime();
    }

    /** The attachments the listing returned. */
    public List<ExchangeAttachmentInfo> getAttachments() {
        return attachments;
    }

    /** The extended properties requested with the listing, by descriptor. */
    public Dictionary<PropertyDescriptor, Object> getProperties() {
        return properties;
    }
}
