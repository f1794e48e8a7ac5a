/*
 * Groups the three collections that describe one MSG message: properties, recipients and
 * attachments. The constructor replaces any null collection with an empty one, so the getters
 * never return null. getCodepage reads the 8-bit string code page from the properties.
 */
package com.aspose.email;

/** A message as the MSG writer sees it: properties, recipient rows and attachments. */
public class MessageObject implements IMessageObjectPropertyContainer
{
    // PR_MESSAGE_CODEPAGE and PR_INTERNET_CPID
    private static final long MESSAGE_CODEPAGE = 0x3FFD0003L;
    private static final long INTERNET_CPID = 0x3FDE0003L;
    private static final int DEFAULT_CODEPAGE = 1252;

    private final MessageObjectPropertiesCollection properties;
    private final MessageObjectRecipientsCollection recipients;
    private final MessageObjectAttachmentsCollection attachments;

    MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients,
            MessageObjectAttachmentsCollection attachments)
    {
        // Collections that are passed in are kept by reference, so later changes made through the
        // getters change the caller's collections too.
        this.properties = properties == null ? new MessageObjectPropertiesCollection() : properties;
        this.recipients = recipients == null ? new MessageObjectRecipientsCollection() : recipients;
        this.attachments = attachments == null ? new MessageObjectAttachmentsCollection() : attachments;
    }

    public MessageObjectPropertiesCollection getProperties()
    {
        return properties;
    }

    public MessageObjectRecipientsCollection getRecipients()
    {
        return recipients;
    }

    public MessageObjectAttachmentsCollection getAttachments()
    {
        return attachments;
    }

    /** The code page of the 8-bit strings of the message. */
    public int getCodepage()
    {
        // Order matters: PR_MESSAGE_CODEPAGE is tried first, and PR_INTERNET_CPID is used only
        // when the first is absent or not an Integer.
        for (long tag : new long[] {MESSAGE_CODEPAGE, INTERNET_CPID})
        {
            MessageObjectProperty p = properties.tryGetValue(tag);
            // Only Integer values count, so a property that holds, for example, a Long is skipped
            // as if it were missing.
            if (p != null && p.getValue() instanceof Integer)
            {
                return ((Integer) p.getValue()).intValue();
            }
        }
        // With neither tag usable, the result is 1252.
        return DEFAULT_CODEPAGE;
    }
}
