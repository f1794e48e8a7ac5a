/*
 * Converts an HTML string to plain text in one forward pass, with position as the cursor shared by
 * all the read and skip helpers. A '<' starts a tag whose lowercased name selects an action on the
 * PlainTextBuilder and adds any mapped text from the entities table. For names in blockTags,
 * everything up to the matching end tag is discarded. Other characters go straight to the builder,
 * which collapses whitespace outside preformatted mode and caps consecutive blank lines. The
 * result is passed through TextEscaper.escape. Each call replaces builder, source and position, so
 * one instance runs one conversion at a time.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlToPlainText
{
	/// <summary>
	/// Converts the HTML text to plain text.
	/// </summary>
	/// <param name="html">The HTML text.</param>
	public final String toPlainText(String html)
	{
		if (html == null)
		{
			return null;
		}

		builder = new PlainTextBuilder();
		// Two fixed substrings are each replaced with an asterisk before scanning starts.
		source = StringHelper.replace(StringHelper.replace(html, StringDecoder.decode(new byte[] {}), "*"), StringDecoder.decode(new byte[] {}), "*");
		position = 0;

		// Holds a value read from one tag until a later tag appends it, formatted, and clears it,
		// which is why it lives outside the loop.
		String attributeValue = StringHelper.empty;
		while (!atEnd())
		{
			char c = peek();
			if (c == '<')
			{
				// readTagName keeps the leading '/' of end tags, so '</p>' yields '/p', and for
				// most names leaves position just after the '>'.
				String tagName = StringHelper.toLower(readTagName());
				if (StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					builder.reset();
				}
				else if (StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					// Turning preformatted mode on flushes any partial line first, and skipLine
					// then drops whitespace up to the first newline after the tag.
					builder.setPreformatted(true);
					skipLine();
				}
				else if (StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					builder.setPreformatted(false);
				}
				else if (StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					// readBreakValue does not move position, so the skipTag that follows consumes
					// the rest of the tag.
					String reserve = readBreakValue();
					if (!StringHelper.isNullOrEmpty(reserve))
					{
						builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { reserve }));
					}
					skipTag();
				}
				else if ("".equals(tagName))
				{
					attributeValue = readAttributeValue();
					skipTag();
				}
				else if ("" .equals(tagName) && !StringHelper.isNullOrEmpty(attributeValue))
				{
					builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { attributeValue }));
					attributeValue = StringHelper.empty;
				}
				else if ("" .equals(tagName))
				{
					builder.append(StringDecoder.decode(new byte[] {}));
				}

				// Every tag name, including those handled by the chain above, is also looked up
				// here, and a hit appends its mapped newline or tab.
				String[] valueHolder = { null };
				boolean found = entities.tryGetValue(tagName, valueHolder);
				String value = valueHolder[0];
				if (found)
				{
					builder.append(value);
				}

				// The content of block tags is skipped up to the matching end tag.
				if (blockTags.containsItem(tagName))
				{
					skipToEndTag(tagName);
				}
			}
			else if (CharHelper.isWhiteSpace(peek()))
			{
				// Outside preformatted mode any whitespace becomes a space, which the builder then
				// collapses with its neighbours.
				builder.append(builder.isPreformatted() ? peek() : ' ');
				advance();
			}
			else
			{
				builder.append(peek());
				advance();
			}
		}

		return TextEscaper.escape(builder.toString());
	}

	//--- HTML parser helper methods

	private void skipTag()
	{
		// Consumes up to and including the next '>', stepping over quoted strings whole so a '>'
		// inside quotes does not end the tag; at end of input the final advance is clamped.
		while (!atEnd() && peek() != '>')
		{
			if (peek() == '"' || peek() == '\'')
			{
				skipQuoted();
			}
			else
			{
				advance();
			}
		}
		advance();
	}

    /**
     * Builds output line by line. Ordinary text collects in _line until a newline or a mode switch
     * flushes it, trimmed, into _output, while preformatted text goes to _output untouched.
     */
    private static class PlainTextBuilder
    {
        private final TextBuilder	_output = new TextBuilder();
        private final TextBuilder	_line = new TextBuilder();

        private int _blankLines = 0;
        private boolean _preformatted = false;

        public final boolean isPreformatted()
        {
            return _preformatted;
        }

		public final void setPreformatted(boolean value)
        {
            if (value)
            {
                if (_line.getLength() > 0)
                {
                    flushLine();
                }

                _blankLines = 0;
            }

            _preformatted = value;
        }

		public final void reset()
        {
            // Discards all output so far but keeps the current preformatted mode.
            _output.setLength(0);
            _line.setLength(0);
            _blankLines = 0;
        }

		public final void append(String s)
        {
            for (int i = 0; i < s.length(); i++)
            {
                append(s.charAt(i));
            }
        }

		public final void append(char c)
        {
            if (_preformatted)
            {
                _output.append(c);
            }
            else
            {
                char ch = c;
                // Dropping '\r' means a CRLF pair causes a single flush, from the '\n'.
                if (ch == '\r')
                {
                    // ignore completely.
                }
                else if (ch == '\n')
                {
                    flushLine();
                }
                else if (CharHelper.isWhiteSpace(c))
                {
                    // Collapse runs of whitespace into a single space.
                    int lineLength = _line.getLength();
                    // A space is written only when the line is empty or does not already end in
                    // whitespace: appending 'a', ' ', '\t' leaves 'a '.
                    if (lineLength == 0 || !CharHelper.isWhiteSpace(_line.charAt(lineLength - 1)))
                    {
                        _line.append(' ');
                    }
                }
                else{
                    _line.append(c);
                }
            }
        }

        private void flushLine()
        {
            // Lines that are empty once trimmed and stripped of a fixed substring count as blank.
            // The first blank after some output is written; further ones are dropped until a
            // non-blank line resets the count, so lines 'x', '', '', 'y' give 'x', '', 'y'. Blank
            // lines before any output are dropped.
            String content = StringHelper.trim(_line.toString());
            if (StringHelper.replace(content, StringDecoder.decode(new byte[] {}), StringHelper.empty).length() == 0)
            {
                _blankLines++;
                if (_blankLines < 2 && _output.getLength() > 0)
                {
                    _output.appendLine(content);
                }
            }
            else
            {
                _blankLines = 0;
                _output.appendLine(content);
            }
            _line.setLength(0);
        }

		@Override
		public String toString()
        {
            // Flushes a pending partial line, so toString changes state; a second call returns the
            // same text.
            if (_line.getLength() > 0)
            {
                flushLine();
            }

            return _output.toString();
        }
    }

	/**
	 * Maps lowercased tag names to text appended whenever such a tag is seen: a newline for all
	 * but one entry, which maps to a tab.
	 */
	private static final Dictionary<String, String> entities = new Dictionary<String, String>();
	
	static
	{
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem("", "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\t");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
		entities.addItem(StringDecoder.decode(new byte[] {}), "\n");
	}

	/**
	 * The input being scanned, after the asterisk replacements.
	 */
	private String source;
	/**
	 * Index of the next unread char in source; advance never lets it pass source.length().
	 */
	private int position;

	protected final String readTagName()
	{
		String tagName = StringHelper.empty;
		// For a '<' at position, skips whitespace and takes the name up to whitespace, '/' or '>',
		// keeping a leading '/'. Otherwise it returns an empty name and leaves position alone.
		if (peek() == '<')
		{
			advance();
			skipWhitespace();

			int length = position;

			if (peek() == '/')
			{
				advance();
			}
			while (!atEnd() && !CharHelper.isWhiteSpace(peek()) && peek() != '/' && peek() != '>')
			{
				advance();
			}

			tagName = StringHelper.toLower(StringHelper.substring(source, length, position - length));

			// Skip the rest of the tag unless it is one of the excluded names.
			while (!atEnd() && peek() != '>' && !"".equals(tagName) && !StringDecoder.decode(new byte[] {}).equals(tagName))
			{
				if (peek() == '"' || peek() == '\'')
				{
					skipQuoted();
				}
				else
				{
					advance();
				}
			}
			// Consumes the '>' or, for the two names excluded above, the single char right after
			// the name, leaving the rest of that tag for the caller to parse.
			advance();
		}
		return tagName;
	}

	protected final void skipToEndTag(String tagName)
	{
		// Reads tags until one named '/' plus tagName, consuming it. Nesting is not counted, so
		// '<x><x>a</x>b</x>' stops at the first '</x>'. Without an end tag, it consumes the rest
		// of source.
		String endTagName = StringHelper.concat(new String[] { "/", tagName });
		while (!atEnd())
		{
			char c = peek();
			if (c == '<')
			{
				String currentTag = readTagName();
				if (StringHelper.areEqual(currentTag, endTagName))
				{
					break;
				}
			}
			else
			{
				advance();
			}
		}
	}

	protected final boolean atEnd()
	{
		return position >= source.length();
	}

	protected final char peek()
	{
		// Returns (char) 0 past the end; that char is not whitespace, so the whitespace loops stop
		// there.
		if (position < source.length())
		{
			return source.charAt(position);
		}
		return (char) 0;
	}

	protected final void advance()
	{
		position = MathHelper.min(position + 1, source.length());
	}

	protected final void skipWhitespace()
	{
		while (CharHelper.isWhiteSpace(peek()))
		{
			advance();
		}
	}

	protected final void skipLine()
	{
		// Consumes whitespace up to and including the first '\n', stopping early at any other
		// char: '  \n  x' leaves position just after the '\n'.
		while (CharHelper.isWhiteSpace(peek()))
		{
			char p = peek();
			advance();
			if (p == '\n')
			{
				break;
			}
		}
	}

	protected final void skipQuoted()
	{
		// Moves past the closing quote. If a CR or LF comes first it stops just after that char,
		// and with neither found it jumps to the end of source.
		char quoteChar = peek();
		if (quoteChar == '"' || quoteChar == '\'')
		{
			advance();
			position = StringHelper.indexOfAny(source, new char[] { quoteChar, '\r', '\n' }, position);
			if (position < 0)
			{
				position = source.length();
			}
			else
			{
				advance();
			}
		}
	}

	private String readAttributeValue()
	{
		// If the next chars, lowercased, equal a fixed marker, returns the text after the marker
		// up to the next '"' and moves past that quote. Otherwise it returns empty with only
		// whitespace consumed; with no closing quote the value is empty but position stays past
		// the marker.
		String attributeValue = StringHelper.empty;

		skipWhitespace();

		String prefix = StringHelper.toLower(StringHelper.substring(source, position, StringDecoder.decode(new byte[] {}).length()));
		if (StringDecoder.decode(new byte[] {}).equals(prefix))
		{
			position += StringDecoder.decode(new byte[] {}).length();

			int endIndex = StringHelper.indexOfChar(source, '"', position);
			if (endIndex >= 0)
			{
				attributeValue = StringHelper.substring(source, position, endIndex - position);
				position = endIndex + 1;
			}
		}

		return attributeValue;
	}

	private String readBreakValue()
	{
		String breakValue = StringHelper.empty;

		skipWhitespace();

		// indexOf gives -1 on a miss, making idx one less than the marker length, which the test
		// below rejects; any hit after index 0 passes.
		int idx = StringHelper.indexOf(source, StringDecoder.decode(new byte[] {}), position)
				+ StringDecoder.decode(new byte[] {}).length();
		if (idx > StringDecoder.decode(new byte[] {}).length())
		{
			int endIndex = StringHelper.indexOf(source, "\"", idx);
			// A value needs at least one char before the next '"', and position is not moved here.
			if (endIndex > idx)
			{
				breakValue = StringHelper.substring(source, idx, endIndex - idx);
			}
		}

		return breakValue;
	}

	private PlainTextBuilder builder;
	
	/**
	 * Tag names whose content toPlainText discards up to the matching end tag.
	 */
	private static final List<String> blockTags;
	static
	{
		blockTags = new List<String>();
		blockTags.addItem(StringDecoder.decode(new byte[] {}));
		blockTags.addItem(StringDecoder.decode(new byte[] {}));
		blockTags.addItem(StringDecoder.decode(new byte[] {}));
		blockTags.addItem(StringDecoder.decode(new byte[] {}));
	}

}
