/*
 * Fills a MailMessage from a MapiMessage: common properties first, then subject, message id, date,
 * sender and one To address, each set only when the source has a value.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MapiMessageConverter extends ContentHandler
{
    @Override
    ContentHandler createConverter()
    {
        return new MapiMessageConverter();
    }

    @Override
    protected void convertMessage(MailMessage target, MapiMessage message)
    {
        copyCommonProperties(target, message);

        if (message.getSubject() != null)
        {
            target.setSubject(message.getSubject());
        }

        if (message.getInternetMessageId() != null)
        {
            target.setMessageId(message.getInternetMessageId());
        }

        // The date starts at DateTime.MinValue and is copied back from the out array, but it is
        // applied only when the lookup reports success.
        DateTime date = DateTime.MinValue.Clone();
        DateTime[] outDate = new DateTime[] { date };

        boolean outDateSuccess = message.tryGetPropertyDateTime(3735616L, outDate);

        outDate[0].CloneTo(date);

        if (outDateSuccess)
        {
            target.setDateTime(date.Clone());
        }

        // With no sender address, the sender name serves as both the address and the display name.
        if (message.getSenderEmailAddress() != null)
        {
            target.setFrom(MailAddress.create(message.getSenderEmailAddress(), message.getSenderName(), true));
        }
        else if (message.getSenderName() != null)
        {
            target.setFrom(MailAddress.create(message.getSenderName(), message.getSenderName(), true));
        }

        String senderName = message.tryGetPropertyString(4456478L);
        String senderAddress = message.tryGetPropertyString(7864350L);

        // When this property is present, the To list is cleared and replaced by one address; a
        // missing address property falls back to the name.
        if (senderName != null)
        {
            target.getTo().clear();

            if (senderAddress == null)
            {
                senderAddress = senderName;
            }

            target.getTo().addMailAddress(MailAddress.create(senderAddress, senderName, true));
        }
    }
}
