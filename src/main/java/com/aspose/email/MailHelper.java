/*
 * Static helpers for the mail code: argument and condition checks, mappings between small integer
 * codes and constant strings, parsing and formatting of values and dates, and text renderings of
 * HTTP requests and responses. For a response body, formatContent picks streamToString for
 * matching content types and buildXmlDocument otherwise. streamToString re-serialises the XML
 * after an element that writeHeaders opens, and falls back to the raw bytes when parsing fails.
 * The class holds no mutable state: its only fields are constant strings and one keyword table,
 * all built once at class load.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.ParserOptions;
import com.aspose.email.internal.xml.RecordWriter;
import com.aspose.email.internal.ai.XmlDocumentWriter;
import com.aspose.email.internal.ai.XmlNodeReader;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.lang.TextValue;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.m.CultureData;
import com.aspose.email.internal.m.CultureHelper;
import com.aspose.email.internal.n.TextBuilderWriter;
import com.aspose.email.internal.o.HttpRequest;
import com.aspose.email.internal.o.HttpResponse;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

class MailHelper {
    
    /**
     * Throws an argument-null exception carrying name when value is null or is an empty String;
     * any non-null object that is not a String passes.
     */
    static void checkArgumentNotNull(Object value, String name)
    {
        // Operators.as yields null for non-strings, so they fall through to the plain null test
        // below.
        String s = Operators.as(value, String.class);
        boolean result = true;

        if (s != null)
            result = !StringExtensions.isNullOrEmpty(s);
        else
            result = value != null;

        if (!result)
            throw new AsposeArgumentNullException(name);
    }

	/**
	 * Constants decoded once at class load: boolToString returns the first two, and labelForKind
	 * and nameForCode return most of the others by code.
	 */
	static final String falseText = StringDecoder.decode(new byte[]{});
	static final String trueText = StringDecoder.decode(new byte[]{});
	static final String valueTokenC = StringDecoder.decode(new byte[]{});
	static final String valueTokenD = StringDecoder.decode(new byte[]{});
	static final String valueTokenE = StringDecoder.decode(new byte[]{});
	static final String valueTokenF = StringDecoder.decode(new byte[]{});
	static final String valueTokenG = StringDecoder.decode(new byte[]{});
	static final String valueTokenH = StringDecoder.decode(new byte[]{});
	static final String valueTokenI = StringDecoder.decode(new byte[]{});
	static final String headerNameJ = StringDecoder.decode(new byte[]{});
	static final String headerNameK = StringDecoder.decode(new byte[]{});
	static final String headerNameL = StringDecoder.decode(new byte[]{});
	static final String headerNameM = StringDecoder.decode(new byte[]{});
	static final String headerNameN = StringDecoder.decode(new byte[]{});
	static final String headerNameO = StringDecoder.decode(new byte[]{});
	static final String headerNameP = StringDecoder.decode(new byte[]{});
	static final String headerNameQ = StringDecoder.decode(new byte[]{});
	static final String headerNameR = StringDecoder.decode(new byte[]{});
	static final String headerNameS = StringDecoder.decode(new byte[]{});
	static final String valueTokenT = StringDecoder.decode(new byte[]{});
	static final String valueTokenU = StringDecoder.decode(new byte[]{});
    
	/**
	 * The message is formatted on every call, even when condition holds, because it is built
	 * before Logger2.checkWithMessage runs.
	 */
	static void checkCondition(boolean condition, String property, String localDateTime)
	{
		Logger2.checkWithMessage(condition, StringExtensions.format(StringDecoder.decode(new byte[]{}), property, localDateTime));
	}

	/**
	 * Codes 4 and 5 share one label, and codes 1, 2, 3 and 10 return inline literals; any code
	 * outside 1 to 10 gives the empty string.
	 */
	static String labelForKind(int kind)
	{
		String str = StringExtensions.EMPTY;

		switch (kind)
		{
			case 1:
				str = "";
				break;

			case 2:
				str = "";
				break;

			case 3:
				str = "";
				break;

			case 4:
			case 5:
				str = valueTokenC;
				break;

			case 6:
				str = valueTokenD;
				break;

			case 7:
				str = valueTokenE;
				break;

			case 8:
				str = valueTokenF;
				break;

			case 9:
				str = valueTokenG;
				break;

			case 10:
				str = "";
				break;
		}

		return str;
	}

	/**
	 * Codes 1 to 10 each map to one header-name constant, and other codes give the empty string;
	 * codes 1 and 2 return headerNameK and headerNameJ, out of letter order, and codeForName never
	 * yields 10.
	 */
	static String nameForCode(int code)
	{
		String str = StringExtensions.EMPTY;

		switch (code)
		{
			case 1:
				str = headerNameK;
				break;

			case 2:
				str = headerNameJ;
				break;

			case 3:
				str = headerNameL;
				break;

			case 4:
				str = headerNameM;
				break;

			case 5:
				str = headerNameN;
				break;

			case 6:
				str = headerNameO;
				break;

			case 7:
				str = headerNameP;
				break;

			case 8:
				str = headerNameQ;
				break;

			case 9:
				str = headerNameR;
				break;

			case 10:
				str = headerNameS;
				break;
		}

		return str;
	}
    
	/**
	 * Nine keywords; lookup gives a keyword's position, which codeForName turns into a code.
	 */
	private static final KeywordSet lookupTable = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	// Maps a name's index in lookupTable to its code; unknown names give 0.
	static int codeForName(String name)
	{
		int n = 0;
        
		// Positions 0, 1 and 2 map to codes 3, 2 and 1 in reverse, while positions 3 to 8 map to
		// codes 4 to 9; for example, the keyword at position 1 yields 2.
		switch (lookupTable.lookup(name))
		{
			case 0:
				n = 3;
				break;

			case 1:
				n = 2;
				break;

			case 2:
				n = 1;
				break;

			case 3:
				n = 4;
				break;

			case 4:
				n = 5;
				break;

			case 5:
				n = 6;
				break;

			case 6:
				n = 7;
				break;

			case 7:
				n = 8;
				break;

			case 8:
				n = 9;
				break;

			default:
				n = 0;
		}

		return n;
	}

	/**
	 * For enum types the parsed value is returned as a boxed Integer, not as a constant of type,
	 * so callers must read enum results as ints; other types are converted using the current
	 * culture.
	 */
	@SuppressWarnings("unchecked")
	static <T> T parseValue(String text, Class<T> type)
	{
		if (Operators.getTypeInfo(type).isEnum())
			return (T)Integer.valueOf((int)Enum.parse(Operators.getTypeInfo(type), text, false));

		return (T)ConversionHelper.convert(text, Operators.getTypeInfo(type), CultureHelper.getCurrent());
	}

	static String enumToString(Enum value)
	{
		return value.toString();
	}

	static String boolToString(boolean value)
	{
		return (value) ? trueText : falseText;
	}

	/**
	 * Starts from a base format; kind 2 appends a decoded suffix and kind 1 an inline literal,
	 * while other kinds keep the base. The current culture is used, so the output can depend on
	 * machine settings.
	 */
	static String formatDateTime(DateTime localDate)
	{
		String format = StringDecoder.decode(new byte[]{});

		switch ((int)localDate.getKind())
		{
			case 1:
				format = StringExtensions.concat(format, "");
				break;

			case 2:
				format = StringExtensions.concat(format, StringDecoder.decode(new byte[]{}));
				break;
		}

		return localDate.toString(format, CultureHelper.getCurrent());
	}

	/**
	 * A conversion argument failure becomes an InvalidResponseException that keeps the original as
	 * its cause; its message names the formatted date and the zone name.
	 */
	static DateTime convertDate(DateTime date, RuleSet zone)
	{
		try
		{
			return zone.convert(date.Clone());
		}
		catch (AsposeArgumentException ex)
		{
			throw new InvalidResponseException(StringExtensions.format("Unable to convert {0} from {1} to {2}.", formatDateTime(date.Clone()), zone.getName(), StringDecoder.decode(new byte[]{})), ex);
		}
	}

	/**
	 * Kind 0 is converted with slot and kind 2 with the local zone; any other kind is copied
	 * unchanged into lhs before formatting with the current culture.
	 */
	static String convertAndFormatDate(DateTime date, RuleSet slot)
	{
		DateTime lhs = new DateTime();

		switch ((int)date.getKind())
		{
			case 0:
				convertDate(date.Clone(), slot).CloneTo(lhs);
				break;

			case 2:
				convertDate(date.Clone(), TimeZones.getLocalZone()).CloneTo(lhs);
				break;

			default:
				date.CloneTo(lhs);
				break;
		}

		return lhs.toString(StringDecoder.decode(new byte[]{}), CultureHelper.getCurrent());
	}

	/**
	 * Starts an element and never ends it here, so nodes the caller writes next become its
	 * content. Its attributes record module, the current thread id and the UTC time in invariant
	 * culture, plus one fixed attribute when log is true.
	 */
	private static void writeHeaders(RecordWriter binding, String module, boolean log)
	{
		binding.writeStartElement(StringDecoder.decode(new byte[]{}));
		binding.writeAttribute(StringDecoder.decode(new byte[]{}), module);
		binding.writeAttribute(StringDecoder.decode(new byte[]{}), StringExtensions.EMPTY + ThreadHelper.getThreadId());
		binding.writeAttribute(StringDecoder.decode(new byte[]{}), DateTime.getUtcNow().toString(StringExtensions.EMPTY, CultureData.getInvariant()));

		if (log)
			binding.writeAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Saves the stream position and rewinds to 0 so reading starts at the beginning, then restores
	 * the saved position before returning on both the XML path and the fallback path.
	 */
	static String streamToString(MemoryStream stream)
	{
		long position = stream.getPosition();
		TextBuilder stringBuilder = new TextBuilder();
		ParserOptions parserOptions = new ParserOptions();
		// Whitespace and comments are skipped and DTD processing is turned off while reading.
		parserOptions.setMode(1);
		parserOptions.setIgnoreWhitespace(true);
		parserOptions.setSkipComments(true);
		parserOptions.setAllowDtd(false);
		stream.setPosition(0);

		try
		{
			XmlNodeReader binding = XmlNodeReader.open(stream, parserOptions);

			try
			{
				TextBuilderWriter textWriter = new TextBuilderWriter(stringBuilder);

				try
				{
					XmlDocumentWriter binding2 = new XmlDocumentWriter(textWriter);

					try
					{
						binding2.writeStart(1);
						// The module name is empty here; the element started by writeHeaders wraps
						// every node copied by the loop below.
						writeHeaders(binding2, "", true);

						// The loop relies on writeNode advancing the reader; otherwise
						// isEndOfDocument would never become true.
						while (!binding.isEndOfDocument())
						{
							binding2.writeNode(binding, true);
						}

						// Flushing first puts all buffered XML into the builder ahead of the
						// trailing line break.
						binding2.flush();
						binding2.writeLine(Encodings.lineBreak());
					}
					finally
					{
						// Disposal runs innermost first: this writer, then the text writer, then
						// the reader.
						if (binding2 != null)
							binding2.dispose();
					}
				}
				finally
				{
					if (textWriter != null)
						textWriter.dispose();
				}
			}
			finally
			{
				if (binding != null)
					binding.dispose();
			}
		}
		catch (XmlException ex)
		{
			// Not well-formed XML: fall back to the raw stream content.
			stringBuilder.setLength(0);
			// The failed reader may have moved the stream and left partial output, so the builder
			// is cleared and the stream rewound before the raw text is added. Only the first
			// getLength bytes of the buffer are decoded.
			stream.setPosition(0);
			stringBuilder.append(StringEncoder.getInstance().decode(stream.getBuffer(), 0, (int)stream.getLength()));
		}

		stream.setPosition(position);
		return stringBuilder.toString();
	}
    
    /**
     * Wraps node, written as a plain string and not parsed, between line breaks after a header
     * carrying the thread id and the UTC time. Unlike streamToString, there is no fallback path.
     */
    static String buildXmlDocument(String node)
	{
		TextBuilder sb = new TextBuilder();
		TextBuilderWriter textWriter = new TextBuilderWriter(sb);

		try
		{
			XmlDocumentWriter binding = new XmlDocumentWriter(textWriter);

			try
			{
				binding.writeStart(1);
				binding.writeAttribute(StringDecoder.decode(new byte[]{}), StringExtensions.EMPTY + ThreadHelper.getThreadId());

				binding.writeAttribute(StringDecoder.decode(new byte[]{}), DateTime.getUtcNow().toString(StringExtensions.EMPTY, CultureData.getInvariant()));

				binding.writeLine(Encodings.lineBreak());
				binding.writeString(node);
				binding.writeLine(Encodings.lineBreak());
				binding.flush();
				binding.writeLine(Encodings.lineBreak());
			}
			finally
			{
				if (binding != null)
					binding.dispose();
			}
		}
		finally
		{
			if (textWriter != null)
				textWriter.dispose();
		}

		return sb.toString();
	}

	/**
	 * Writes a fixed first line and then one fixed line to request.
	 */
	static void finishEnvelope(HttpRequest request)
	{
		request.writeFirstLine(StringDecoder.decode(new byte[]{}));
		request.writeLine(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Emits one line with the URL and method name, then one line per header key with its value in
	 * key order, ending with a newline.
	 */
	static String serializeHeaders(HttpRequest request)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), request.getUrl(), request.getMethod().getName()));

		for (String item : (Iterable<String>) request.getHeaders().getKeys())
		{
			sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), item, request.getHeaders().getValue(item)));
		}

		sb.append("\n");
		return sb.toString();
	}

	/**
	 * The content type must equal one of two fixed values under the comparison mode passed; a
	 * null, empty or other type yields a fixed document from buildXmlDocument, and stream is never
	 * read.
	 */
	static String formatContent(HttpResponse response, MemoryStream stream)
	{
		if (!StringExtensions.isNullOrEmpty(response.getContentType()) && (StringExtensions.equalsWithComparison(response.getContentType(), StringDecoder.decode(new byte[]{}), (short)5) || StringExtensions.equalsWithComparison(response.getContentType(), StringDecoder.decode(new byte[]{}), (short)5)))
			return streamToString(stream);

		return buildXmlDocument(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Same layout as serializeHeaders, but the first line carries the URL, the numeric status code
	 * and the status description.
	 */
	static String serializeResponse(HttpResponse response)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), response.getUrl(), Operators.castTo(response.getStatusCode()), response.getStatusDescription()));

		for (String item : (Iterable<String>) response.getHeaders().getKeys())
		{
			sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), item, response.getHeaders().getValue(item)));
		}

		sb.append("\n");
		return sb.toString();
	}

	/**
	 * Throws when the web exception carries no response; otherwise the cast to HttpResponse fails
	 * if the response is of another type.
	 */
	static HttpResponse getResponseOrThrow(WebException e)
	{
		if (e.getResponse() == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		return (HttpResponse)e.getResponse();
	}

	/**
	 * Only 301, 302, 303 and 307 count as redirects; 308 and every other 3xx status return false.
	 */
	static boolean isRedirect(HttpResponse response)
	{
		return response.getStatusCode() == 302 || response.getStatusCode() == 301 || response.getStatusCode() == 307 || response.getStatusCode() == 303;
	}
 
    static String getDomainPart(String email)
    {
        String[] parts = StringExtensions.split(email, '@');
        if (parts.length == 2 && !StringExtensions.isNullOrEmpty(parts[1]))
            return parts[1];

        throw new FormatException("The e-mail address is formed incorrectly.");
    }

	/**
	 * Keeps only the text before the first match of a fixed marker, found with the comparison mode
	 * passed. A match at position 0 gives empty text, and with no match a new TextValue with the
	 * whole text is returned.
	 */
	static TextValue stripSuffix(TextValue name)
	{
        String nameValue = name.getText();
        int position = StringExtensions.indexOf(nameValue, StringDecoder.decode(new byte[]{}), (short)5);
        if (position != -1)
            return new TextValue(StringExtensions.substring(nameValue, 0, position));

        return new TextValue(nameValue);
	}
}
