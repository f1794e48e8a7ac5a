/*
 * The four setters only store values, and build() reads all of them, so every value should be set
 * first. A null sender makes build() throw a NullPointerException. build() creates the message,
 * then adds the metadata XML produced by buildMetadata(). In that XML, each value that comes from
 * a setter passes through escape().
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

import java.nio.charset.StandardCharsets;

/**
 * Builds a calendar sharing invitation ([MS-OXWSMSHR]): an IPM.Sharing message from the sender
 * to the recipient with the sharing_metadata.xml attachment that names the shared calendar
 * folder and the mailbox holding it (both as hex entry ids).
 */
final class SharingInvitationBuilder
{
    private static final String SHARING_NAMESPACE = "http://schemas.microsoft.com/sharing/2008";
    private static final String EXCHANGE_SHARING_NAMESPACE = "http://schemas.microsoft.com/exchange/sharing/2008";

    private String recipient;
    private MailAddress sender;
    private String inboxEntryId;
    private String calendarFolderEntryId;

    void setRecipient(String value)
    {
        this.recipient = value;
    }

    void setSender(MailAddress value)
    {
        this.sender = value;
    }

    /** The hex store entry id of the sender's mailbox (read from the Inbox folder). */
    void setInboxEntryId(String value)
    {
        this.inboxEntryId = value;
    }

    /** The hex entry id of the shared calendar folder. */
    void setCalendarFolderEntryId(String value)
    {
        this.calendarFolderEntryId = value;
    }

    MapiMessage build()
    {
        // The subject and body are left empty; the invitation is carried by the message class and
        // the attachment.
        MapiMessage message = new MapiMessage(sender.getAddress(), recipient, "", "");
        message.setSenderName(sender.getDisplayName());
        message.setMessageClass("IPM.Sharing");

        // The document is stored as UTF-8 bytes, which agrees with the XML declaration that names
        // no encoding.
        message.getAttachments().add("sharing_metadata.xml", buildMetadata().getBytes(StandardCharsets.UTF_8));
        // The attachment just added is fetched from the last index so that its MIME tag can be
        // set.
        MapiAttachment metadata = message.getAttachments().get_Item(message.getAttachments().size() - 1);
        metadata.setProperty(KnownPropertyList.ATTACH_MIME_TAG, "application/x-sharing-metadata-xml");
        return message;
    }

    private String buildMetadata()
    {
        // The XML is built by concatenation, with no XML writer. The namespaces are constants, and
        // every other value is escaped.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\"?>");
        xml.append("<SharingMessage xmlns=\"").append(SHARING_NAMESPACE).append("\">");
        xml.append("<DataType>calendar</DataType>");
        xml.append("<Initiator>");
        xml.append("<Name>").append(escape(StringHelper.isNullOrEmpty(sender.getDisplayName()) ? sender.getAddress() : sender.getDisplayName())).append("</Name>");
        xml.append("<SmtpAddress>").append(escape(sender.getAddress())).append("</SmtpAddress>");
        xml.append("</Initiator>");
        xml.append("<Invitation><Providers>");
        xml.append("<Provider Type=\"ms-exchange-internal\" TargetRecipients=\"").append(escape(recipient)).append("\">");
        xml.append("<FolderId xmlns=\"").append(EXCHANGE_SHARING_NAMESPACE).append("\">").append(escape(calendarFolderEntryId)).append("</FolderId>");
        xml.append("<MailboxId xmlns=\"").append(EXCHANGE_SHARING_NAMESPACE).append("\">").append(escape(inboxEntryId)).append("</MailboxId>");
        xml.append("</Provider>");
        xml.append("</Providers></Invitation>");
        xml.append("</SharingMessage>");
        return xml.toString();
    }

    /**
     * Replaces &, <, > and " with entities, so "A&B" becomes "A&amp;B". Apostrophes are kept as
     * they are, because the attributes written here use double quotes. Null becomes an empty
     * string, so unset values give empty elements.
     */
    private static String escape(String text)
    {
        if (text == null)
        {
            return "";
        }
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            switch (ch)
            {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(ch); break;
            }
        }
        return escaped.toString();
    }
}
