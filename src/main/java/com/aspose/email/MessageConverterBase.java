package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Base of the converters that turn a message item into a mail message through
 * toMailMessage, which subclasses extend (e.g. to add an alternate view of the item).
 */
abstract class MessageConverterBase extends ContentHandler
{
    /** String values of the item being converted, by name. */
    StringDictionary stringProperties;

    @Override
    MailMessage convert(MapiMessage message)
    {
        // Going through toMailMessage lets subclass overrides of it take effect.
        return toMailMessage(message);
    }

    /** The common conversion: envelope, bodies and attachments. */
    MailMessage toMailMessage(MapiMessage message)
    {
        // Calls super.convert, not convert, because convert calls back into toMailMessage and
        // would loop forever.
        return super.convert(message);
    }
}
