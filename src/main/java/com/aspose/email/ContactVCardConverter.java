/*
 * Converts a MAPI contact message into a MailMessage and adds an alternate view holding the
 * contact serialized as vCard text. The base conversion builds the message first. The contact item
 * is then written into a memory stream, decoded as UTF-8 and attached.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.MemoryStream;

class ContactVCardConverter extends MessageConverterBase
{
    public ContactVCardConverter()
    {
        this.stringProperties = new StringDictionary();
    }

    @Override
    ContentHandler newInstance()
    {
        // Returns a fresh converter rather than this instance, so each caller gets its own string
        // property dictionary.
        return new ContactVCardConverter();
    }
        
    @Override
    MailMessage toMailMessage(MapiMessage message)
    {
        // A null message is rejected before any conversion starts.
        Arguments.requireNotNull(message, StringDecoder.decode(new byte[] {}));
            
        MailMessage mailMessage = super.toMailMessage(message);

        // transform the message item to a vcard and add it as AlternateView
        MapiContact contact = (MapiContact) message.toMapiMessageItem();

        // When the item does not yield a contact, the base conversion is returned without an added
        // view.
        if (contact != null)
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                contact.writeTo(stream, 0);
                stream.seek(0L, 0);
                AlternateView view = AlternateView.fromString(StringEncoder.utf8().decode(stream.toArray()), StringEncoder.utf8(), StringDecoder.decode(new byte[] {}));
                mailMessage.getAlternateViews().addItem(view);

                stream.close();
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }

        return mailMessage;
    }
}
