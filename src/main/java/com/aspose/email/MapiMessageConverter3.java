package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * Converts a clear-signed (multipart/signed) message: its single attachment holds the signed
 * MIME entity, which becomes the mail message; the envelope comes from the MAPI properties.
 */
class MapiMessageConverter3 extends ContentHandler
{
    @Override
    MailMessage convert(MapiMessage message)
    {
        Arguments.requireNotNull(message, StringDecoder.decode(new byte[] {}));
        // Falls back to the base conversion unless there is exactly one attachment and it has
        // binary data.
        if (message.getAttachments().size() != 1 || message.getAttachments().get_Item(0).getBinaryData() == null)
        {
            return super.convert(message);
        }
        MemoryStream content = new MemoryStream(message.getAttachments().get_Item(0).getBinaryData());
        try
        {
            MailMessage signed = MailMessage.loadFromStream(content);
            // Applied after loading so that the envelope from the MAPI properties ends up on the
            // loaded message.
            copyEnvelope(signed, message);
            return signed;
        }
        finally
        {
            // The stream is disposed even when loading throws.
            content.dispose();
        }
    }
}
