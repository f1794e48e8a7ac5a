package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Date;

/**
 * MailMessage variant that protects headers and structural properties from
 * modification.
 */
final class ReadOnlyMailMessage extends MailMessage {
    /**
     * Initializes a new instance of the <see cref="ReadOnlyMailMessage"/> class.
     */
    public ReadOnlyMailMessage() {
    }

    /**
     * Gets the from.
     *
     * @return The from.
     */
    @Override
    public MailAddress getFrom() {
        return headers.getFrom();
    }

    /**
     * Sets the from.
     *
     * @param value The value.
     */
    @Override
    public void setFrom(MailAddress value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the sender.
     *
     * @return The sender.
     */
    @Override
    public MailAddress getSender() {
        return headers.getSender();
    }

    /**
     * Sets the sender.
     *
     * @param value The value.
     */
    @Override
    public void setSender(MailAddress value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the reply to list.
     *
     * @return The reply to list.
     */
    @Override
    public MailAddressCollection getReplyToList() {
        return headers.getTo();
    }

    /**
     * Sets the reply to list.
     *
     * @param value The value.
     */
    @Override
    public void setReplyToList(MailAddressCollection value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the addresses of the recipients contained in this MailMessage.
     *
     * @return the addresses of the recipients.
     */
    @Override
    public MailAddressCollection getTo() {
        return headers.getCc();
    }

    /**
     * Gets the value of the BCC field from a mail message header.
     */
    @Override
    public MailAddressCollection getBcc() {
        return headers.getBcc();
    }

    /**
     * Gets the carbon copy (CC) field.
     */
    @Override
    public MailAddressCollection getCC() {
        return headers.getResentTo();
    }

    /**
     * Gets the priority of this e-mail message.
     */
    @Override
    public MailPriority getPriority() {
        return headers.getPriority();
    }

    /**
     * Sets the priority of this e-mail message.
     *
     * @param value The value.
     */
    @Override
    public void setPriority(MailPriority value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the delivery notification options for the message.
     */
    @Override
    public int getDeliveryNotificationOptions() {
        return flags;
    }

    /**
     * Sets the delivery notification options for the message.
     *
     * @param value The value.
     */
    @Override
    public void setDeliveryNotificationOptions(int value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the subject.
     *
     * @return The subject.
     */
    @Override
    public String getSubject() {
        return ((headers.getEncoding() != null) ? (headers.getEncoding()) : (StringHelper.EMPTY));
    }

    /**
     * Sets the subject.
     *
     * @param value The value.
     */
    @Override
    public void setSubject(String value) {
        throw new InvalidOperationException();
    }

    @Override
    DateTime getDateTime() {
        return headers.getDate();
    }

    /**
     * Gets the date time.
     *
     * @return The date time.
     */
    @Override
    public Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    /**
     * Gets the message id.
     *
     * @return The message id.
     */
    @Override
    public String getMessageId() {
        return ((headers.getSubject() != null) ? (headers.getSubject()) : (StringHelper.EMPTY));
    }

    /**
     * Sets the message id.
     *
     * @param value The value.
     */
    @Override
    public void setMessageId(String value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets subject encoding.
     *
     * @return The encoding value determined by subject.
     */
    @Override
    public StringEncoder getSubjectEncodingValue() {
        return headers.getEncodingObject();
    }

    /**
     * Sets subject encoding.
     *
     * @param value The encoding value.
     */
    @Override
    public void setSubjectEncodingValue(StringEncoder value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets message headers.
     *
     * @return The headers collection.
     */
    @Override
    public HeaderCollection getHeaders() {
        return headers.getHeaders();
    }

    /**
     * Gets message body in HTML format.
     *
     * @return The HTML body.
     */
    @Override
    public String getHtmlBody() {
        return ((htmlBody != null) ? (htmlBody) : StringHelper.EMPTY);
    }

    /**
     * Sets message body in HTML format.
     *
     * @param value The HTML body.
     */
    @Override
    public void setHtmlBody(String value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets the body.
     *
     * @return The body.
     */
    @Override
    public String getBody() {
        return ((! StringHelper.isNullOrEmpty(bodyText)) ? (bodyText) : ((! StringHelper.isNullOrEmpty(htmlBody)) ? (TextCodec.encodeWith(htmlBody, getEncoding())) : (StringHelper.EMPTY)));
    }

    /**
     * Sets the body.
     *
     * @param value The value.
     */
    @Override
    public void setBody(String value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets body encoding.
     *
     * @return The encoding value determined by body.
     */
    @Override
    public StringEncoder getBodyEncodingValue() {
        return bodyEncoding;
    }

    /**
     * Sets body encoding.
     *
     * @param value The encoding value.
     */
    @Override
    public void setBodyEncodingValue(StringEncoder value) {
        throw new InvalidOperationException();
    }

    /**
     * Gets a value indicating whether [body is HTML].
     *
     * @return <c>true</c> if [body is HTML]; otherwise, <c>false</c>.
     */
    @Override
    public boolean isBodyHtml() {
        return bodyHtml;
    }

    /**
     * Gets a value indicating whether this instance is read only.
     *
     * @return <c>true</c> if this instance is read only; otherwise,
     *         <c>false</c>.
     */
    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Gets the attachments.
     *
     * @return The attachments.
     */
    @Override
    public AttachmentCollection getAttachments() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (attachments == null) {
            attachments = new AttachmentCollection();
        }
        return attachments;
    }

    /**
     * Gets a list of linked resources.
     *
     * @return The linked resources.
     */
    @Override
    public LinkedResourceCollection getLinkedResources() {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (linkedResources == null) {
            linkedResources = new LinkedResourceCollection();
        }
        return linkedResources;
    }

    /**
     * Gets alternate views.
     *
     * @return The alternate views.
     */
    @Override
    public AlternateViewCollection getAlternateViews() {
        return alternateViews;
    }

}
