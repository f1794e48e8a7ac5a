/*
 * Builds an IMAP command whose arguments are the given values joined by spaces. After the server
 * replies, it collects the third space-separated word of certain responses and stores those words
 * as the string-array result. ImapValuesTask creates and runs it.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class ImapValuesRequest extends Request
{
	private final IGenericEnumerable<String> values;

	// / <summary>
	// / Creates new IMAP request
	// / </summary>
	// / <param name="serviceRequest">Owning task</param>
	// / <param name="values">Task values</param>
	public ImapValuesRequest(ServiceRequest serviceRequest, IGenericEnumerable<String> values)
	{
		super(StringDecoder.decode(new byte[] {}), serviceRequest);
		this.values = values;
	}

	// Joins the values with single spaces.
	@Override
	public String getArguments()
	{
		TextBuilder builder = new TextBuilder();

		for (String value : values)
		{
			// A separator is added only once the builder already holds text, so values "a", "b"
			// give "a b" with no leading space.
			builder.append(builder.length() > 0 ? " " : "").append(value);
		}

		return builder.toString();
	}


	@Override
	public void verifyOk()
	{
		// The base check runs before any response is inspected.
		super.verifyOk();

		List<String> valuesList = new List<String>();
		
		for (ImapResponse response : getResponses())
		{
			// Only responses at position 1 whose display text starts with the decoded prefix are
			// used.
			if (response.getPosition() == 1 && StringExtensions.startsWith(response.getDisplayText(), StringDecoder.decode(new byte[] {})))
			{
				String[] words = StringExtensions.split(response.getDisplayText(), (char)32);
				// Responses with fewer than three words are skipped without an error.
				if (words.length >= 3)
				{
					valuesList.addItem(words[2]);
				}
			}
		}

		// When no response matches, the result is an empty array.
		setResult(valuesList.toArray(new String[0]));
	}
}
