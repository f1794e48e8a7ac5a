/*
 * Wraps an IMAP response. When its literal length is 0 and it has text, the constructor matches
 * the text against a pattern and keeps the first capture group as the name that formatLiteral
 * returns.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;

class ImapSelectResponse extends ImapResponse
{
	private String parsedName;
	
	final String formatLiteral()
	{
		return this.parsedName;
	}
	
	ImapSelectResponse()
	{
	}
	
	ImapSelectResponse(ImapResponse response)
	{
		super(response);
		
		if (response.getLiteralLength() == (long) 0 &&
			response.getText() != null)
		{
			StringSplitResult split = StringCompareUtil.match(
				response.getText(),
				StringDecoder.decode(new byte[]
			{
			}));
			if (split.isSuccess())
			{
				// Without a match, or for other responses, the name stays null.
				this.parsedName = split.getGroups().get(1).getValue();
			}
		}
	}
}
