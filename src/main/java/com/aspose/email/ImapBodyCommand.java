/*
 * Builds a request for a single item: the parser splits the unique id into the request URI and a
 * tag value. appendHeaders later adds that value as a header.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.http.HttpRequest;

class ImapBodyCommand extends ImapCommandBase2
{
	private String headerValue = null;

	ImapBodyCommand(IBaseGmailClient  client, String uniqueId)
	{
		super(client);

		GoogleIdParser parser = GoogleIdParser.parse(uniqueId);
		requestUri = parser.getId();
		headerValue = parser.getETag();

		httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void appendHeaders(HttpRequest builder)
	{
		super.appendHeaders(builder);

		String value = this.headerValue;
		// A null value is treated as empty. The header is then added only when the value has
		// non-blank text.
		if (value == null)
		{
			value = "";
		}
		if (!"".equals(StringHelper.trim(value)))
			builder.addHeader(StringDecoder.decode(new byte[]{}), headerValue);
	}
}
