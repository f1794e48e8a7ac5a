/*
 * Parses a calendar text stream into a tree of components and serializes it back. readLines reads
 * the remaining bytes, picks an encoding (UTF-8 unless detection is requested), applies byte
 * replacements, and folds continuation lines into the line before them. parseLines then reverses
 * the header collection into a stack, and parseComponent consumes it recursively, opening a nested
 * component at each begin marker and closing it at the matching end marker. The outermost type
 * becomes a CalendarObject, and nested types are built through PropertyFactory. toString writes
 * the same shape back: a begin marker, the property lines, the components and an end marker.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.text.StringEncoder;

class CalendarObject
{
	/**
	 * The cast throws ClassCastException when the line stored under this key is a TextBase of
	 * another type.
	 */
	public AppointmentMethodName getRoot() { return (AppointmentMethodName)(findLine(TextBase.headerTextI)); }

	/**
	 * These three markers wrap the serialized body in toString, with the begin and end keywords
	 * each followed by the value keyword.
	 */
	static final String beginKeyword = StringDecoder.decode(new byte[]{});
	static final String valueKeyword = StringDecoder.decode(new byte[]{});
	static final String endKeyword = StringDecoder.decode(new byte[]{});
	/**
	 * May be null when the two-argument constructor receives null; getLines returns it as is.
	 */
	private final HeaderCollection lines;
	/**
	 * May be null as well, but getComponents replaces null with an empty collection.
	 */
	private final ItemCollection components;
	public CalendarObject()
	{
		// Starts with empty collections, so toString yields only the wrapping markers.
		this(new HeaderCollection(), new ItemCollection());
	}

	public CalendarObject(HeaderCollection lines, ItemCollection components)
	{
		this.lines = lines;
		this.components = components;
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString()
	{
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
		builder.append(beginKeyword);
		builder.append(':');
		builder.append(valueKeyword);
		builder.append(StringDecoder.decode(new byte[]{}));
		// The lines are written before the components, matching the order in which parseComponent
		// collects them.
		builder.append(getLines());
		builder.append(getComponents());
		builder.append(endKeyword);
		builder.append(':');
		builder.append(valueKeyword);
		builder.append(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}

	/** 
	 Gets internal components.
	 
	 @return The <see cref="com.aspose.email.ItemCollection" /> value.
	*/
	public final ItemCollection getComponents()
	{
		ItemCollection components = this.components;
		// The substitute collection is not stored in the field, so each call while the field is
		// null returns a fresh, separate collection.
		if (components == null)
		{
			components = new ItemCollection();
		}
		return components;
	}

	/** 
	 Finds internal components.
	 @param key The key value.
	 
	 @return The <see cref="com.aspose.email.ItemCollection" /> value.
	*/
	public final ComponentList findComponents(String key)
	{
		// Matches are copied into a new list, so adding to or removing from the result leaves the
		// component collection unchanged.
		ComponentList found = new ComponentList();
		found.addRange(getComponents().filterByName(key));
		return found;
	}

	/** 
	 Finds the property.
	 @param key The key.
	 
	 @return The <see cref="com.aspose.email.Attributes" /> value.
	*/
	public final Property findProperty(String key)
	{
		return getComponents().findByName(key);
	}

	/** 
	 Gets internal lines.
	 
	 @return The <see cref="com.aspose.email.HeaderCollection" /> value.
	*/
	public final HeaderCollection getLines()
	{
		return lines;
	}

	/** 
	 Finds the line by key name.
	 @param key The key.
	 
	 @return The <see cref="com.aspose.email.TextBase" /> value.
	*/
	public final TextBase findLine(String key)
	{
		return (TextBase) getLines().getHeader(key);
	}

	/**
	 * Chooses a decoder from the leading byte-order mark. The checks run in order, and the first
	 * match wins. Each byte is masked with 0xFF because Java bytes are signed: 0xEF is read as -17
	 * and would never equal the literal 0xEF. For example, input beginning EF BB BF returns UTF-8.
	 * Input that is too short, including an empty array, or that has no recognized mark also falls
	 * back to UTF-8.
	 */
	static com.aspose.email.internal.text.StringEncoder detectEncoding(byte[] raw)
	{
		Arguments.requireNotNull(raw, StringDecoder.decode(new byte[]{}));
		if (raw.length >= 3 && (raw[0] & 0xFF) == 0x2B && (raw[1] & 0xFF) == 0x2F && (raw[2] & 0xFF) == 0x76)
		{
			return com.aspose.email.internal.text.StringEncoder.getUTF7();
		}
		else if (raw.length >= 3 && (raw[0] & 0xFF) == 0xEF && (raw[1] & 0xFF) == 0xBB && (raw[2] & 0xFF) == 0xBF)
		{
			return com.aspose.email.internal.text.StringEncoder.getUTF8();
		}
		else if (raw.length >= 2 && (raw[0] & 0xFF) == 0xFF && (raw[1] & 0xFF) == 0xFE)
		{
			return com.aspose.email.internal.text.StringEncoder.getUnicode();
		}
		else if (raw.length >= 2 && (raw[0] & 0xFF) == 0xFE && (raw[1] & 0xFF) == 0xFF)
		{
			return com.aspose.email.internal.text.StringEncoder.getBigEndianUnicode();
		}
		else if (raw.length >= 4 && (raw[0] & 0xFF) == 0x00 && (raw[1] & 0xFF) == 0x00 && (raw[2] & 0xFF) == 0xFE && (raw[3] & 0xFF) == 0xFF)
		{
			return com.aspose.email.internal.text.StringEncoder.getUTF32();
		}
		else
		{
			return com.aspose.email.internal.text.StringEncoder.getUTF8();
		}

	}

	/** 
	 Parses the calendar object from a stream.
	 @param stream The stream.
	 
	 @return Parsed calendar object.
	*/
	public static CalendarObject parse(Stream stream)
	{
		// Never sniffs a byte-order mark; the data is always decoded as UTF-8.
		return parseWithEncoding(stream, false);
	}


	/** 
	 Parses the calendar object from a stream.
	 @param stream The stream.
	 @param identifyEncoding If set to <c>true</c> will identify encoding.
	 
	 @return Parsed calendar object.
	*/
	public static CalendarObject parseWithEncoding(Stream stream, boolean identifyEncoding)
	{
		// Errors from reading, such as a null or unreadable stream, are thrown here, outside the
		// try, and so are not wrapped.
		HeaderCollection headers = readLines(stream, identifyEncoding);
		try
		{
			// If there are no header lines, parseComponent returns null, and that null is returned
			// as the result.
			return (CalendarObject)parseLines(headers);
		}
		catch (ClassCastException e)
		{
			// Raised when the outermost component is not the calendar type (the factory result
			// cannot be cast) or when a nested result is not a Property.
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[]{}), e);
		}
		catch (ArgumentException e)
		{
			// Raised by parseComponent when the first remaining line is not a begin marker.
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[]{}), e);
		}

	}

	/** 
	 Verifies, if the stream contains calendar object.
	 @param stream The stream.
	 
	 @return True, if the stream contains calendar object.
	*/
	public static boolean isCalendarObject(Stream stream)
	{
		try
		{
			HeaderCollection headers = readLines(stream, false);
			// Requires more than two lines, with the trimmed names of the first and the last line
			// matching the expected markers. Because readLines rewinds a seekable stream to
			// position 0, the same stream can then be passed to parse.
			return headers.getCount() > 2 && StringHelper.equals(StringHelper.trim(headers.getHeaderAt(0).getName()), StringDecoder.decode(new byte[]{}), (short)5) && StringHelper.equals(StringHelper.trim(headers.getHeaderAt(headers.getCount() - 1).getName()), StringDecoder.decode(new byte[]{}), (short)5);
		}
		catch (RuntimeException e)
		{
			// Any runtime failure while reading or inspecting the lines counts as not a calendar
			// object rather than propagating.
			return false;
		}

	}

	private static HeaderCollection readLines(Stream stream, boolean identifyEncoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		// Reads only from the current position to the end, but any later rewind goes to position
		// 0, not back to this starting position.
		byte[] raw = new byte[(int)(stream.getLength() - stream.getPosition())];
		stream.read(raw, 0, raw.length);
		if (stream.canSeek())
		{
			stream.seek(0, 0);
		}
		// Encoding detection works on the whole remaining buffer, before any replacements are
		// applied.
		com.aspose.email.internal.text.StringEncoder encoding = identifyEncoding ? detectEncoding(raw) : com.aspose.email.internal.text.StringEncoder.getUTF8();
		List<String> lines = new List<String>();
		// The replacement pairs are encoded with the same encoding used for decoding, so they
		// match the byte form of the text.
		StreamReader reader = new StreamReader(buildReplacementStream(raw, encoding), encoding);
		try
		{
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				addLine(lines, line);
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		return HeaderCollection.parseHeaders(lines);
	}

	private static MemoryStream buildReplacementStream(byte[] raw, com.aspose.email.internal.text.StringEncoder encoding)
	{
		List<KeyValuePair<byte[], byte[]>> pairs = new List<KeyValuePair<byte[], byte[]>>();
		// Only the first pair maps to a non-empty target; the other pairs delete their source
		// sequence. For example, every tab byte is removed.
		pairs.add(encodePair(encoding, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
		pairs.add(encodePair(encoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		pairs.add(encodePair(encoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		pairs.add(encodePair(encoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		pairs.add(encodePair(encoding, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY));
		pairs.add(encodePair(encoding, "\t", StringHelper.EMPTY));
		pairs.add(encodePair(encoding, "", StringHelper.EMPTY));
		return ByteUtils.replaceAll(raw, pairs);
	}

	private static KeyValuePair<byte[], byte[]> encodePair(com.aspose.email.internal.text.StringEncoder encoding, String source, String target)
	{
		return new KeyValuePair<byte[], byte[]>(encoding.getBytes(source), encoding.getBytes(target));
	}

	private static void addLine(List<String> lines, String raw)
	{
		int index = StringHelper.indexOf(raw, ':');
		String key = (index > 0) ? com.aspose.email.internal.regex.RegexHelper.split(StringHelper.substring(raw, 0, index), StringDecoder.decode(new byte[]{}))[0] : StringHelper.EMPTY;
		// A line is merged into the previous one when its key is not a registered type in
		// KnownTypes, a previous line exists, and that previous line starts with one of three
		// TextBase header prefixes. The key is taken from the text before the first colon; a line
		// without a colon, or one that starts with a colon, has an empty key.
		if (!StringHelper.startsWith(key, "", (short)5) && !KnownTypes.getInstance().factories.containsKey(key) && lines.size() > 0 && (StringHelper.startsWith(lines.get_Item(lines.size() - 1), TextBase.headerTextL, (short)4) || StringHelper.startsWith(lines.get_Item(lines.size() - 1), TextBase.headerTextP, (short)4) || StringHelper.startsWith(lines.get_Item(lines.size() - 1), TextBase.headerTextW, (short)4)))
		{
			// The continuation is joined with a platform newline, so a multi-line value stays a
			// single header entry.
			lines.set_Item(lines.size() - 1, StringHelper.concat(new String[] {lines.get_Item(lines.size() - 1), com.aspose.email.internal.lang.Encodings.newLine(), raw}));
		}
		else
		{
			// When the line starts with the token, every occurrence of it is removed, not just the
			// leading one; the trailing-token check below behaves the same way.
			String result = StringHelper.startsWith(raw, StringDecoder.decode(new byte[]{}), (short)4) ? StringHelper.replace(raw, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY) : raw;
			lines.addItem((StringHelper.endsWith(result, StringDecoder.decode(new byte[]{}), (short)4)) ? StringHelper.replace(result, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY) : result);
		}
	}

	private static Object parseLines(HeaderCollection headers)
	{
		// Reverses the caller's collection in place so that the first line ends up on top of the
		// stack and pops walk the input from start to end.
		headers.reverse();
		return parseComponent(new com.aspose.email.internal.collections.Stack<TextBase>(headers));
	}

	private static Object parseComponent(com.aspose.email.internal.collections.Stack<TextBase> lines)
	{
		if (lines.size() == 0)
		{
			return null;
		}
		// The stack must begin with a begin marker; otherwise ArgumentException is thrown, which
		// parseWithEncoding wraps.
		if (!StringHelper.equals(StringHelper.trim(lines.peek().getName()), StringDecoder.decode(new byte[]{}), (short)5))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		String type = lines.peek().getValue();
		lines.pop();
		HeaderCollection propertyLines = new HeaderCollection();
		ItemCollection components = new ItemCollection();
		while (lines.size() > 0)
		{
			// A nested begin marker recurses; that call consumes lines up to and including its own
			// end marker.
			if (StringHelper.equals(StringHelper.trim(lines.peek().getName()), StringDecoder.decode(new byte[]{}), (short)5))
			{
				components.addItem((Property)parseComponent(lines));
			}
			else if (StringHelper.equals(lines.peek().getName(), StringDecoder.decode(new byte[]{}), (short)5) && StringHelper.equals(lines.peek().getValue(), type))
			{
				lines.pop();
				break;
			}
			else
			{
				propertyLines.addHeader(lines.peek());
				lines.pop();
			}
		}
		// Only the calendar type produces a CalendarObject. Every other type goes to the factory,
		// with its child components when it has any.
		if (StringHelper.equals(type, StringDecoder.decode(new byte[]{}), (short)5))
		{
			return new CalendarObject(propertyLines, components);
		}
		else
		{
			if (components.size() > 0)
			{
				return PropertyFactory.getInstance().create(type, propertyLines, components);
			}
			else
			{
				return PropertyFactory.getInstance().create(type, propertyLines);
			}
		}
	}

}
