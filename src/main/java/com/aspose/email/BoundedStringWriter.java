/*
 * Collects text in a builder up to a limit; setLimit also clears anything already collected, and
 * isFull reports once the length reaches the limit. Only the char-array write trims its input to
 * the remaining room. A code point needing two chars writes its low half only if the high half did
 * not fill the builder, and the other writes append in full.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.text.TextBuilder;

class BoundedStringWriter implements CharSink, BoundedSink, TextSink
{

	private final TextBuilder builder = new TextBuilder();

	private int limit;
	public final void setLimit(int value)
	{
		limit = value;
		builder.setLength(0);
	}

	@Override
	public String toString()
	{
		return builder.toString();
	}

	@Override
	public final void writeCodePoint(int ucs32)
	{
		if (TextBuffer2.getCharCount(ucs32) == 1)
		{
			builder.append((char)ucs32);
		}
		else
		{
			builder.append(TextBuffer2.getHighSurrogate(ucs32));
			if (!isFull())
			{
				builder.append(TextBuffer2.getLowSurrogate(ucs32));
			}
		}
	}

	@Override
	public final void write(String text)
	{
		builder.append(text);
	}

	@Override
	public final void write(char[] buffer, int offset, int count)
	{
		// Example: with limit 10, current length 7 and count 5, only 3 chars are appended.
		count = MathHelper.min(count, limit - builder.getLength());
		builder.append(buffer, offset, count);
	}

	@Override
	public final void writeString(String text)
	{
		write(text);
	}

	@Override
	public final void writeChars(char[] buffer, int offset, int count)
	{
		write(buffer, offset, count);
	}

	@Override
	public final boolean isFull()
	{
		return builder.getLength() >= limit;
	}
}
