/*
 * Builds a header parameter holding a normalized mail address. A null input becomes empty; the
 * value is unquoted and trimmed, and a leading prefix is stripped repeatedly. The remainder is
 * parsed as an EmailAddress, given a prefix, and stored unquoted, unless it compares equal to one
 * particular string, which is swapped for another constant.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.lang.StringHelper;

class NormalizedAddress extends HeaderParameter
{
	private static final String PREFIX = StringDecoder.decode(new byte[]{});
	private final ContentReference encoded;

	public NormalizedAddress(String value)
	{
		super(PREFIX);
		if (value == null)
		{
			value = "";
		}

		value = StringHelper.trim(HeaderUtil.unquote(value));

		// Each match removes seven characters and trims again, so several stacked prefixes are all
		// stripped.
		while (StringHelper.startsWith(value, StringDecoder.decode(new byte[]{}), (short) 3))
		{
			value = StringHelper.trim(StringHelper.remove(value, 0, 7));
		}

		EmailAddress address = new EmailAddress(value);
		String normalized = StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), address.getAddress() });
		encoded = new ContentReference(HeaderUtil.unquote(StringHelper.compare(StringDecoder.decode(new byte[]{}),
			normalized, (short) 5) == 0 ? StringDecoder.decode(new byte[]{}) : normalized));
	}

	@Override
	protected String getValue()
	{
		return encoded.toString();
	}
}
