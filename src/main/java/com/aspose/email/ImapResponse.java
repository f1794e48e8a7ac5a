package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.StringEncoder;

/**
 A response from an IMAP server.

*/
class ImapResponse
{
	/** 
	 Initializes a new instance of the ImapResponse class.

	*/
	ImapResponse()
	{
	}

	ImapResponse(ImapResponse value)
	{
		this(Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{})).getName(), value.getPosition(), value.getLiteralLength(), value.getText(), value.getData());
	}

	ImapResponse(String name, int position, int literalLength, String text, byte[] data)
	{
		m_name = name;
		m_position = position;
		m_literalLength = literalLength;
		m_text = text;
		m_data = data;
	}

	/** 
	 Immediate string response.

	*/
	final String getText()
	{
		return m_text;
	}
	private volatile String m_text;

	final String getDisplayText()
	{
		if (StringExtensions.isNullOrEmpty(m_displayText))
		{
			m_displayText = formatLiteral();
		}
		return m_displayText;
	}
	private volatile String m_displayText;

	final int getLiteralLength()
	{
		return m_literalLength;
	}
	private volatile int m_literalLength;

	final String getName()
	{
		return m_name;
	}
	private volatile String m_name;

	final int getPosition()
	{
		return m_position;
	}
	private volatile int m_position;

	/** 
	 Kind of the response: 0 continuation ("+"), 1 untagged ("*"), 2 tagged completion.

	*/
	final int getKind()
	{
		return m_position;
	}

	final int getType()
	{
		return m_position;
	}

	/** 
	 The tag of a completion response ("*" or "+" for the others).

	*/
	final String getTag()
	{
		return m_name;
	}

	/** 
	 Status code of the response keyword (OK, NO, BAD, BYE ... as numbered by the request queue).

	*/
	final int getStatus()
	{
		return m_literalLength;
	}

	final int getCode()
	{
		return m_literalLength;
	}

	final int getStatusCode()
	{
		return m_literalLength;
	}

	final int getCompletionResult()
	{
		return m_literalLength;
	}

	/** 
	 The whole response line.

	*/
	final String getLine()
	{
		return m_text;
	}

	/** 
	 The text after the tag and the status word (the server's human-readable text).

	*/
	final String getMessage()
	{
		String line = m_text;
		if (line == null)
		{
			return null;
		}
		// "tag status text": the text is what follows the tag and the status word
		String[] parts = line.trim().split(" ", 3);
		return parts.length > 2 ? parts[2] : "";
	}

	final String getStatusMessage()
	{
		return getMessage();
	}

	final ImapResponseTokenizer getTokenizer()
	{
		return new ImapResponseTokenizer(m_text);
	}

	/** 
	 Gets the content of the supplied literal data, in the form of an array of bytes.

	*/
	public final byte[] getData()
	{
		return m_data;
	}
	private volatile byte[] m_data;

	private volatile com.aspose.email.internal.text.StringEncoder m_encoder = com.aspose.email.internal.text.StringEncoder.getDefault();

	private String formatLiteral()
	{
		TextBuilder display = new TextBuilder();
		int pos = 0;
		int currentpos = 0;

		String text = getText();

		if (getData() != null && getData().length > 0)
		{
			byte[] data = getData();
			String value = StringExtensions.replace(CharsetUtils.decodeHeader(m_encoder.getString(data)), "\"", StringDecoder.decode(new byte[]{}));
			String replace = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(data.length)});

			int index = StringExtensions.indexOf(text, replace, pos);

			if (index == -1)
			{
				throw new ImapException("Index out of range: {0}", StringExtensions.concat(new String[]{replace, StringDecoder.decode(new byte[]{}), getText()}));
			}

			// text before the literal marker
			int length = index - pos;

			if (length > 0)
			{
				display.append(StringExtensions.substring(text, pos, length));
			}

			// the literal data as a quoted string
			display.append(StringExtensions.concat(new String[]{"\"", value, "\""}));

			// move past the literal marker
			int start = pos + length + replace.length();

			// text after the literal marker
			int rest = text.length() - start;

			if (rest > 0)
			{
				display.append(StringExtensions.substring(text, start, rest));
			}
		}
		else
		{
			display.append(getText());
		}

		return display.toString();
	}

	/** 
	 Converts this response into a tokenizer using the display text.

	 @return A tokenizer based on the display text.
	*/
	final ImapResponseTokenizer toDisplayCommand()
	{
		return toCommand(true);
	}

	final ImapResponseTokenizer toCommand(boolean displayCommand)
	{
		return new ImapResponseTokenizer(displayCommand ? getDisplayText() : getText());
	}

	/** 
	 Returns the immediate string response.

	 @return The immediate string response, as a string.

	*/
	@Override
	public String toString()
	{
		return getText();
	}
}
