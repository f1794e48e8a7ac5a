/*
 * Builds a request for a single item. The parser splits the unique id into an entity tag, kept in
 * eTag, and an id. That id is normalized and passed through two replacements to form the request
 * URI.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapFetchCommand2 extends ImapCommandBase2
{
	ImapFetchCommand2(IBaseGmailClient client, String uniqueId)
	{
		super(client);

		GoogleIdParser parser = GoogleIdParser.parse(uniqueId);
		eTag = parser.getETag();
		requestUri = StringHelper.replace(
				StringHelper.replace(StringHelper.normalize(parser.getId()), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
