/*
 * Splits one IMAP response line into tokens on demand. hasNext moves to the next token, skipping
 * spaces, line breaks, parentheses and brackets, and keeps a double-quoted run together as one
 * token. currentToken then returns that token with its quotes or outer parentheses removed.
 * readParenthesizedGroup takes a whole nested '(...)' list as one token, which a new tokenizer can
 * split again. The position lives in tokenStart and tokenEnd, so hasNext must be called before
 * currentToken.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ImapResponseTokenizer implements IGenericEnumerator
{
	private final String source;
	/**
	 * The current token is the half-open range from tokenStart to tokenEnd in source; reset sets
	 * both back to 0.
	 */
	private volatile int tokenStart = 0;
	private volatile int tokenEnd = 0;

	public ImapResponseTokenizer(String source)
	{
		this.source = source;
	}

	public final String currentToken()
	{
		String toReturn = StringHelper.substring(source, tokenStart, tokenEnd - tokenStart);
		// A quoted token loses both quote marks and has an escape sequence replaced by a plain
		// quote, so '"INBOX"' returns INBOX.
		if (toReturn.length() > 1 && toReturn.charAt(0) == '"' && toReturn.charAt(toReturn.length() - 1) == '"')
			return StringHelper.replace(StringHelper.substring(toReturn, 1, toReturn.length() - 2), StringDecoder.decode(new byte[]{}), "\"");
		if (toReturn.length() > 1 && toReturn.charAt(0) == '(' && toReturn.charAt(toReturn.length() - 1) == ')')
			return StringHelper.substring(toReturn, 1, toReturn.length() - 2);
		return toReturn;
	}

	public final boolean isNil()
	{
		return StringHelper.equalsIgnoreCase(StringHelper.substring(source, tokenStart, tokenEnd - tokenStart), StringDecoder.decode(new byte[]{}));
	}

	public final String nextToken()
	{
		String[] out = new String[1];

		// Returns null once the input is used up, because the array slot is then never filled.
		this.readTokens(out.length, out);

		return out[0];
	}

	public final int readTokens(int maxCount, String[] tokens)
	{
		Arguments.requireNotNull(tokens, StringDecoder.decode(new byte[]{}));

		int pos = 0;

		// Stops at maxCount or at the end of the input; the return value is the number of slots
		// filled, so a short count means the input ran out.
		while (maxCount > 0 && hasNext())
		{
			tokens[pos] = currentToken();

			--maxCount;
			++pos;
		}

		return pos;
	}

	@Override
	public final boolean hasNext()
	{
		// Scanning starts at the previous token's end and skips delimiter characters; on the first
		// call it starts at index 0.
		tokenStart = tokenEnd++;
		while (tokenStart < source.length() && isDelimiter(source.charAt(tokenStart)))
			++tokenStart;
		if (tokenStart >= source.length()) return false; //no more tokens
		//check if this is the quatation mark
		tokenEnd = tokenStart;

		if (source.charAt(tokenStart) == '"')
		{
			// quoted sting. Take it to the next quatation mark, taking into account the character sequence
			do
			{
				tokenEnd = StringHelper.indexOf(source, '"', tokenEnd + 1);
			} while (tokenEnd > 0 && source.charAt(tokenEnd - 1) == '\\'); //todo: must take into account sequences of \, not only single symbol

			// An unterminated quoted string runs to the end of the source; otherwise the token
			// ends just after the closing quote.
			if (tokenEnd < 0)
				tokenEnd = source.length();
			else
				++tokenEnd;

			return true;
		}
		//this is not a quoted string. Take it to the next terminator
		char[] terminators = new char[]{};
		tokenEnd = StringHelper.indexOfAny(source, terminators, tokenEnd + 1);
		if (tokenEnd < 0)
			tokenEnd = source.length();

		return true;
	}

	/** Whether the current token is a parenthesized list. */
	public final boolean isGroup()
	{
		return tokenEnd - tokenStart > 1 && source.charAt(tokenStart) == '(' && source.charAt(tokenEnd - 1) == ')';
	}

	/** Whether the current token is an empty parenthesized list: "()". */
	public final boolean isEmptyGroup()
	{
		return isGroup() && source.substring(tokenStart + 1, tokenEnd - 1).trim().length() == 0;
	}

	public final boolean readParenthesizedGroup()
	{
		//skip leading spaces
		int startIndex = this.tokenEnd;

		// Leading delimiters are skipped, but the scan stops at '(' even though '(' is itself a
		// delimiter.
		while (startIndex < source.length() && this.isDelimiter(source.charAt(startIndex))
			&& source.charAt(startIndex) != '(')
			++startIndex;

		if (startIndex < source.length() && source.charAt(startIndex) == '(')
		{
			int depth = 1;
			int pos = startIndex + 1;
			boolean normal = true;

			char[] lineEnds = new char[]{};

			// depth counts open parentheses. While inside quotes (normal is false), only the next
			// quote is searched for, so parentheses in quoted text leave depth unchanged. Running
			// out of input first returns false and leaves the position where it was.
			while (depth > 0)
			{
				if (pos >= source.length())
					return false;

				int i = normal
					? StringHelper.indexOfAny(source, lineEnds, pos)
					: StringHelper.indexOf(source, '\"', pos);

				if (i < 0)
					return false;

				switch (source.charAt(i))
				{
					case '(':
					{
						++depth;
						break;
					}
					case ')':
					{
						--depth;
						break;
					}
					case '\"':
					{
						if (source.charAt(i - 1) != '\\')
							normal = !normal;
						break;
					}
				}

				pos = i + 1;
			}

			// On success the whole group, parentheses included, becomes the current token, so
			// currentToken returns its inner text.
			tokenStart = startIndex;
			tokenEnd = pos;

			return true;
		}

		return false;
	}

	@Override
	public final void reset()
	{
		tokenStart = tokenEnd = 0;
	}

	@Override
	public final void dispose()
	{
		//nothing to do
	}

	/**
	 * Parentheses and brackets count as delimiters, so hasNext skips them before a token starts.
	 */
	private boolean isDelimiter(char ch)
	{
		switch (ch)
		{
			case ' ':
			case '\r':
			case '\n':
			case '(':
			case ')':
			case '[':
			case ']':
				return true;
		}

		return false;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		// Returns the current token without moving on; hasNext is what advances.
		return this.currentToken();
	}
}
