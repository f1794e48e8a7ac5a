/*
 * Parses JSON error responses through the inherited readMembers, readString, readArray and
 * readIntInto helpers. Each method passes readMembers a callback that maps a member key to its
 * position in the shared keywordIndex and stores the value in one-element arrays, which the
 * anonymous callbacks can write to. Results reach the caller through the caller's own one-element
 * arrays. readGoogleException calls readTextWithCount, which calls writeFields once for each
 * element of the nested array.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ErrorResponseParser extends JsonReader
{
	public final void readErrorDetails(StreamReader reader, ErrorDetails [] details)
	{
		String [] status = {null};
		String [] code = {null};
		// The message slot is a throwaway array, so the message is read but not passed to
		// ErrorDetails.
		readFields(reader, status, code, new String [] {null});
		details[0] = new ErrorDetails(status[0], code[0]);
	}

	public final void readFields(StreamReader reader, String [] status, String[] code, String [] message)
	{
		String [] statuses = {null};
		String [] codes = {null};
		String [] messages = {null};
		readMembers(reader, new Predicate<String>()
		{
			public final boolean invoke(String key)
			{
				String [] value = {null};
				// The value is read before the switch, so it is consumed for every member, matched
				// or not; a repeated key overwrites the earlier value.
				readString(reader, value);
				switch ((int)keywordIndex.indexOf(key))
				{
					case 0:
						statuses[0] = value[0];
						break;
					case 1:
						codes[0] = value[0];
						break;
					case 2:
						messages[0] = value[0];
						break;
					default:
						break;
				}

				return true; //continue reading
			}
		});

		// Values are copied out only after readMembers returns; members absent from the input
		// leave null.
		status[0] = statuses[0];
		code[0] = codes[0];
		message[0] = messages[0];
	}

	public final void writeFields(StreamReader reader, TextBuilder text)
	{
		String [] status = {null};
		String [] code = {null};
		String [] message = {null};
		String [] domain = {null};
		String [] reason = {null};
		readMembers(reader, new Predicate<String>()
		{
			public final boolean invoke(String key)
			{
				String [] value = {null};
				readString(reader, value);
				switch ((int)keywordIndex.indexOf(key))
				{
					case 0:
						status[0] = value[0];
						break;
					case 1:
						code[0] = value[0];
						break;
					case 2:
						message[0] = value[0];
						break;
					case 3:
						domain[0] = value[0];
						break;
					case 4:
						reason[0] = value[0];
						break;
					default:
						break;
				}

				return true; //continue reading
			}
		});

	    // A line break goes first only when the builder already holds text, so entries from
	    // successive calls are separated without a leading blank line.
	    if (text.getLength() > 0)
	        text.appendLine();
		// Each non-empty field is appended with its own format, in the order message, code,
		// status, domain, reason; null or empty fields add nothing.
		if (!StringHelper.isNullOrEmpty(message[0]))
			text.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { message[0] });
		if (!StringHelper.isNullOrEmpty(code[0]))
			text.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { code[0] });

		if (!StringHelper.isNullOrEmpty(status[0]))
			text.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { status[0] });
		if (!StringHelper.isNullOrEmpty(domain[0]))
			text.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { domain[0] });
		if (!StringHelper.isNullOrEmpty(reason[0]))
			text.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { reason[0] });
	}

	public final void readTextWithCount(StreamReader reader, String [] message, int [] code)
	{
	   String [] text = {null};
	   int [] count = {0};
	   TextBuilder[] builder = {new TextBuilder()};
	   readMembers(reader, new Predicate<String>()
	   {
		   public final boolean invoke(String key)
		   {
			   switch ((int)keywordIndex.indexOf(key))
			   {
				   // Slot 2 is the same key that readFields and writeFields store as the message.
				   case 2:
					   readString(reader, text);
					   break;
				   case 5:
					   // Every array element is parsed by writeFields into the one shared builder,
					   // so two elements yield two entries separated by one line break.
					   readArray(reader, new com.aspose.email.system.Action<Integer>()
					   {
							public final void invoke(Integer i)
							{
								writeFields(reader, builder[0]);
							}
					   });
					   break;

				   case 6:
					   readIntInto(reader, count);
					   break;
			   }

			   return true; //continue reading
		   }
	   });

	   // When entries exist, the formatted text is inserted at position 0 ahead of them; otherwise
	   // the text alone forms the message.
	   if (builder[0].getLength() > 0)
			builder[0].insert(0, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { text[0] }));
	   else
			builder[0].append(text[0]);

	   message[0] = builder[0].toString();
	   code[0] = count[0];
	}

	public final void readGoogleException(StreamReader reader, GoogleClientException [] exception)
	{
		GoogleClientException [] err = {null};
		readMembers(reader, new Predicate<String>()
		{
			public final boolean invoke(String key)
			{
				// Returning false stops readMembers at the first key that does not match, leaving
				// exception[0] null if that key comes before any match.
				if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(key)))
					return false;
				String [] message = {null};
				int [] code = {0};
				readTextWithCount(reader, message, code);
				err[0] = new GoogleClientException(code[0], message[0]);
				return true;
			}
		});

		exception[0] = err[0];
	}

	/**
	 * There are seven keys, indexed 0 to 6: slots 0 to 4 feed the field readers, slot 5 the nested
	 * array and slot 6 the integer count.
	 */
	static final KeywordSet keywordIndex =
		new KeywordSet
		(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);
}
