/*
 * Turns the reply to a POP3 request into a message count and a mailbox size. loadResult takes the
 * first reply item, or an empty result when there is none. On kind 1 it skips the first token and
 * reads the next two as numbers; any other kind throws Pop3Exception carrying the command name and
 * the reply text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.NumberParser;
import com.aspose.email.internal.lang.StringHelper;

class Pop3StatCommand extends NamedEntry
{
	public Pop3StatCommand(ServiceRequest request)
	{
		super(StringDecoder.decode(new byte[] {}), request);
	}

	private long mailboxSize;

	public final long getMailboxSize()
	{
		return mailboxSize;
	}

	private long messageCount;

	public final long getMessageCount()
	{
		return messageCount;
	}

	@Override
	public void loadResult()
	{
		// Both values are reset first so that a short reply cannot leave numbers from a previous
		// call.
		mailboxSize = 0;
		messageCount = 0;

		result = ((getItems() != null) && (getItems().length > 0)) ? new EncodedText(getItems()[0].getCode(), null, getItems()[0].getData()) : new EncodedText();
		if (getResult().getKind() == 1)
		{
			StringTokenEnumerator tokens = new StringTokenEnumerator(getResult().getText());

			// Skip the first token
			tokens.hasNext();

			// Parse message count and mailbox size
			String val = null;
			String[] arrVal = new String[2];
			// The numbers are read only when exactly two tokens follow the first; tokens 3 and
			// 1200 give a count of 3 and a size of 1200.
			if (2 == tokens.readTokens(arrVal.length, arrVal))
			{
				val = arrVal[0];
				{
					long[] outMessageCount = { messageCount };
					NumberParser.matchesLongsStrict(val, outMessageCount);
					messageCount = outMessageCount[0];
				}
				val = arrVal[1];
				{
					long[] outMailboxSize = { mailboxSize };
					NumberParser.matchesLongsStrict(val, outMailboxSize);
					mailboxSize = outMailboxSize[0];
				}
			}

			return;
		}

		throw new Pop3Exception(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getName(), getResult().getText() }));
	}
}
