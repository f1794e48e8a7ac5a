/*
 * Converts a MapiMessage to a MailMessage. A message that isSingleAttachmentMessage accepts is
 * rebuilt so that its one attachment becomes the MIME body, with a content type taken from a named
 * property or built from the attachment. Every other message goes to the base converter.
 * newConverter returns this type, so nested conversions apply the same rule.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

class MapiMessageConverter2
    extends ContentHandler
{
    @Override
    MailMessage convert(MapiMessage mapiMessage)
    {
        if (mapiMessage == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (isSingleAttachmentMessage(mapiMessage))
        {
            MailMessage message = new MailMessage();
            if (mapiMessage.getHeaders() != null)
            {
                // Headers go in first, then the envelope, then the attachments; the body step
                // below reads attachment 0 from the new message, so convertAttachments must run
                // before it.
                message.getHeaders().add(mapiMessage.getHeaders());
            }
            this.copyEnvelope(message, mapiMessage);
            this.convertAttachments(message, mapiMessage);
            String namedContentType = null;
            // There is no break, so if several named properties match, the last one wins; the cast
            // assumes every value is a MapiNamedProperty.
            for (MapiProperty property : mapiMessage.getNamedProperties().getValues())
            {
                MapiNamedProperty namedProperty = (MapiNamedProperty)property;
                if (StringHelper.equalsWithComparison(namedProperty.getNameId(), StringDecoder.decode(new byte[] {}), (short) 5))
                {
                    namedContentType = namedProperty.getString(mapiMessage.getCodePage());
                }
            }
            if (namedContentType == null)
            {
                // Fallback content type, formatted from the single attachment's MIME tag and long
                // file name.
                namedContentType = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mapiMessage.getAttachments().get_Item(0).getMimeTag(), mapiMessage.getAttachments().get_Item(0).getLongFileName() });
            }
            // the single attachment becomes the body part of the message
            MimeBody part = message.getAttachments().get_Item(0).toMimePart();
            ContentType contentType = new ContentType(namedContentType);
            part.setContentType(contentType);
            message.getMailData().setBody(part);
            // The same ContentType object is set on the body part and the message header.
            message.getHeaders().setContentTypeHeader(StatusCodeTable.getNameForCode(8), contentType);
            message.getHeaders().setDispositionHeader(StatusCodeTable.getNameForCode(4), new ContentDisposition(StringDecoder.decode(new byte[] {})));
            return message;
        }
        else
        {
            return super.convert(mapiMessage);
        }
    }
    
    @Override
    ContentHandler newConverter()
    {
        return new MapiMessageConverter2();
    }
    
    private boolean isSingleAttachmentMessage(MapiMessage message)
    {
        // Accepted only when the message class matches, there is exactly one attachment, its MIME
        // tag is one of three values, and its file name (the long name, else the short one) has a
        // given suffix.
        if (StringHelper.equalsWithComparison(message.getMessageClass(), StringDecoder.decode(new byte[] {}), (short) 5) == false)
        {
            return false;
        }
        if (message.getAttachments().size() != 1)
        {
            return false;
        }
        MapiAttachment attachment = message.getAttachments().get_Item(0);
        String fileName = !StringHelper.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();
        return (StringHelper.equalsWithComparison(attachment.getMimeTag(), StringDecoder.decode(new byte[] {}), (short) 5)
                || StringHelper.equalsWithComparison(attachment.getMimeTag(), StringDecoder.decode(new byte[] {}), (short) 5)
                || StringHelper.equalsWithComparison(attachment.getMimeTag(), StringDecoder.decode(new byte[] {}), (short) 5))
                && StringHelper.hasSuffix(fileName, StringDecoder.decode(new byte[] {}), true, com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture());
    }
}
