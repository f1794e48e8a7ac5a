/*
 * Fills a mail message from a MAPI message. First, raw header data stored in one of two properties
 * is loaded into the message. Then subject, message id, a date and the sender are copied only
 * where the MAPI side has them. Because they are set after the headers load, these values replace
 * what the headers supplied.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.StringEncoder;

class MapiMessageConverter4 extends ContentHandler
{
	@Override
	ContentHandler createInstance()
	{
		return new MapiMessageConverter4();
	}

	@Override
	protected void populate(MailMessage message, MapiMessage mapiMessage)
	{
		// Null when neither property is present, in which case no headers are loaded.
		byte[] buffer = readBodyData(mapiMessage);

		if (buffer != null)
		{
			MemoryStream stream = new MemoryStream(buffer);
			try
			{
				message.loadHeaders(stream);
			}
			finally
			{
				if (stream != null)
					stream.dispose();
			}
		}

		if (mapiMessage.getSubject() != null)
			message.setSubject(mapiMessage.getSubject());

		if (mapiMessage.getInternetMessageId() != null)
			message.setMessageId(mapiMessage.getInternetMessageId());

		DateTime date = DateTime.MinValue.Clone();

		// The one-element array lets tryGetPropertyDateTime hand back a value. The result is
		// copied into date but applied only when the lookup reports success.
		DateTime[] dateRef = { date };
		boolean hasDate = mapiMessage.tryGetPropertyDateTime(0x00390040L, dateRef);
		dateRef[0].CloneTo(date);
		if (hasDate)
			message.setDateTime(date.Clone());

		if (mapiMessage.getSenderEmailAddress() != null)
			message.setFrom(MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), true));
		else if (mapiMessage.getSenderName() != null)
			message.setFrom(MailAddress.create(mapiMessage.getSenderName(), mapiMessage.getSenderName(), true));
	}

	private byte[] readBodyData(MapiMessage message)
	{
		// The first property is returned as stored. The second is converted from the Unicode
		// encoding to UTF-8 bytes. null is returned when neither exists or the second has no data.
		if ((message.getProperties() != null && message.getProperties().containsKey(0x007D001EL)))
		{
			return message.tryGetPropertyData(0x007D001EL);
		}
		else if ((message.getProperties() != null && message.getProperties().containsKey(0x007D001FL)))
		{
			byte[] rawcontent = message.tryGetPropertyData(0x007D001FL);
			if (rawcontent != null)
			{
				return com.aspose.email.internal.text.StringEncoder.convert(com.aspose.email.internal.text.StringEncoder.getUnicode(), com.aspose.email.internal.text.StringEncoder.getUTF8(), rawcontent);
			}
		}

		return null;
	}
}
