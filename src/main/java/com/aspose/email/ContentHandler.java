package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * Converts a MAPI message into a MIME mail message. Subclasses handle particular
 * message classes and override the steps of {@link #convert(MapiMessage)}.
 */
class ContentHandler {
    private boolean embedAsMessage;
    private boolean preserveEmbeddedMessageFormat;

    ContentHandler() {
    }

    /** A new handler of the same kind with the same settings. */
    ContentHandler copy() {
        ContentHandler result = newInstance();
        // Only these two settings carry over to the copy.
        result.embedAsMessage = embedAsMessage;
        result.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
        return result;
    }

    // factory methods; a subclass overrides one of them to create its own kind
    ContentHandler newInstance() {
        // Factory chain: newInstance, createConverter, newConverter, createInstance. A subclass
        // may override any one of them; otherwise reflection builds the runtime class.
        return createConverter();
    }

    ContentHandler createConverter() {
        return newConverter();
    }

    ContentHandler newConverter() {
        return createInstance();
    }

    ContentHandler createInstance() {
        try {
            // The no-arg constructor of the runtime class; setAccessible is needed because these
            // constructors are not public.
            java.lang.reflect.Constructor<? extends ContentHandler> ctor = getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            // Without a usable no-arg constructor the copy falls back to a plain ContentHandler
            // and loses the subclass behaviour.
            return new ContentHandler();
        }
    }

    boolean getEmbedAsMessage() {
        return embedAsMessage;
    }

    /** Keep embedded MSG attachments as embedded messages (message/rfc822). */
    void setEmbedAsMessage(boolean value) {
        embedAsMessage = value;
    }

    boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    /** Converts the message: envelope, specific properties, bodies and attachments. */
    MailMessage convert(MapiMessage message) {
        Arguments.requireNotNull(message, "message");
        MailMessage result = new MailMessage();
        // Order matters: the envelope first, then the class step, then populate, which fills
        // bodies only if none are set yet, and attachments last.
        copyEnvelope(result, message);
        convertMessage(result, message);
        populate(result, message);
        convertAttachments(result, message);
        return result;
    }

    MailMessage convertMessage(MapiMessage message) {
        return convert(message);
    }

    /** Converts the message keeping its embedded messages as messages. */
    MailMessage convertToEmbedded(MapiMessage message) {
        // The flag is shared state of the handler; restoring it in finally keeps the previous
        // setting for later conversions, even after an exception.
        boolean saved = embedAsMessage;
        embedAsMessage = true;
        try {
            return convert(message);
        } finally {
            embedAsMessage = saved;
        }
    }

    /** A message with the envelope only, carrying the whole MAPI message as a TNEF attachment. */
    MailMessage toTnef(MapiMessage message) {
        Arguments.requireNotNull(message, "message");
        MailMessage result = new MailMessage();
        copyEnvelope(result, message);
        MemoryStream tnef = new MemoryStream();
        message.saveTnefTo(tnef);
        // Rewind so the attachment reads the TNEF data from its start.
        tnef.setPosition(0L);
        result.getAttachments().addItem(new Attachment(tnef, "winmail.dat", "application/ms-tnef"));
        return result;
    }

    /** Subject, date, message id, sender and recipients. */
    protected void copyEnvelope(MailMessage target, MapiMessage message) {
        if (message.getSubject() != null) {
            target.setSubject(message.getSubject());
        }
        if (message.getInternetMessageId() != null) {
            target.setMessageId(message.getInternetMessageId());
        }
        java.util.Date date = message.getClientSubmitTime();
        // Falls back to the delivery time when there is no submit time.
        if (date == null) {
            date = message.getDeliveryTime();
        }
        if (date != null) {
            target.setDate(date);
        }
        String senderAddress = message.getSenderEmailAddress();
        String senderName = message.getSenderName();
        if (senderAddress != null || senderName != null) {
            // Without an address, the name is used as the address too.
            target.setFrom(MailAddress.create(senderAddress != null ? senderAddress : senderName, senderName, true));
        }
        copyRecipients(target, message);
    }

    /** Adds the recipients by their type (1 To, 2 Cc, 3 Bcc). */
    protected void copyRecipients(MailMessage target, MapiMessage message) {
        for (int i = 0; i < message.getRecipients().size(); i++) {
            MapiRecipient recipient = message.getRecipients().get_Item(i);
            String address = recipient.getEmailAddress();
            // An empty address falls back to the display name; a recipient with neither is
            // skipped.
            if (address == null || address.length() == 0) {
                address = recipient.getDisplayName();
            }
            if (address == null) {
                continue;
            }
            MailAddress mailAddress = MailAddress.create(address, recipient.getDisplayName(), true);
            switch (recipient.getRecipientType()) {
                case 2:
                    target.getCC().addMailAddress(mailAddress);
                    break;
                case 3:
                    target.getBcc().addMailAddress(mailAddress);
                    break;
                // Every type other than 2 and 3 goes to To, including 1 and unknown values.
                default:
                    target.getTo().addMailAddress(mailAddress);
                    break;
            }
        }
    }

    /** Step for the properties of a message class; the base copies the bodies. */
    protected void convertMessage(MailMessage target, MapiMessage message) {
        copyCommonProperties(target, message);
    }

    /** Step for subclasses that fill the message from their own data; the base copies the bodies. */
    protected void populate(MailMessage target, MapiMessage message) {
        // Runs only when the class step set no body, so bodies it set are not overwritten.
        if (target.getBody() == null && target.getHtmlBody() == null) {
            copyCommonProperties(target, message);
        }
    }

    /** Copies the text and HTML bodies. */
    protected void copyCommonProperties(MailMessage target, MapiMessage message) {
        String html = message.getBodyHtml();
        // An empty HTML body is not set; the text body is set even when it is empty.
        if (html != null && html.length() > 0) {
            target.setHtmlBody(html);
        }
        String text = message.getBody();
        if (text != null) {
            target.setBody(text);
        }
    }

    /** Copies the attachments; embedded messages become message attachments. */
    protected void convertAttachments(MailMessage target, MapiMessage message) {
        for (MapiAttachment attachment : message.getAttachments()) {
            MemoryStream content = new MemoryStream();
            attachment.writeTo(content);
            // Rewind so the attachment reads the content from its start.
            content.setPosition(0L);
            String name = attachment.getLongFileName();
            String mimeTag = attachment.getMimeTag();
            Attachment result;
            // A non-empty MIME tag is passed as the content type; otherwise the two-argument
            // constructor is used.
            if (mimeTag != null && mimeTag.length() > 0) {
                result = new Attachment(content, name, mimeTag);
            } else {
                result = new Attachment(content, name);
            }
            target.getAttachments().addItem(result);
        }
    }
}
