/*
 * Static helpers for message and attachment conversion. They cover little-endian packing and byte
 * searches, format sniffing on the leading bytes of a blob, and building and reading a binary
 * identifier that wraps a GUID or UTF-8 text. They also pull plain or HTML text out of a
 * MailMessage, inline cid-referenced images into a body, unpack two attachment stream layouts into
 * an attachment's content stream and name, and provide address and RTF helpers. The class keeps no
 * mutable state; its only shared fields are two lookup objects built at class load. Format
 * detection flows from detectSignature through typeLookup in getFormatId, and many of the short
 * methods near the end forward to the workers above under other names.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.af.StringCompareUtil;
import com.aspose.email.internal.lang.BufferUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.h.Image;
import com.aspose.email.internal.h.Size;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.j.ImageFormat;
import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Holds static methods only, so callers never create an instance.
 */
class AttachmentFormatHelper
{
	/**
	 * Built once at class load from a decoded pattern with option 0, and shared by every call of
	 * matchesTextPattern.
	 */
	private static final StringCompareUtil textMatcher = new StringCompareUtil(StringDecoder.decode(new byte[] {}), 0);
	
	/**
	 * Trims the input, then accepts either a bare 36-character form or a 38-character form wrapped
	 * in braces. The four dashes must sit at 8, 13, 18 and 23 past the optional brace, and every
	 * other character must be a hex digit. For example "{12345678-abcd-ABCD-0000-123456789abc}"
	 * returns true, while the same text with a dash moved one place returns false.
	 */
	static boolean isGuid(String guid)
	{
		if (StringHelper.isNullOrEmpty(guid))
		{
			return false;
		}
		
		String guidRedef = StringHelper.trim(guid);

		// either 36 characters, or 38 characters embraced by '{' and '}'
		if (!(('{' == guidRedef.charAt(0) && guidRedef.length() >= 38 ? '}' == guidRedef.charAt(37) && 38 == guidRedef.length() : 36 == guidRedef.length())))
		{
			return false;
		}

		// The brace offset shifts every fixed position, so the same dash and hex checks serve both
		// forms.
		int delta = '{' == guidRedef.charAt(0) ? 1 : 0;
		boolean isGuid = '-' == guidRedef.charAt(delta + 8) &&
			'-' == guidRedef.charAt(delta + 13) &&
			'-' == guidRedef.charAt(delta + 18) &&
			'-' == guidRedef.charAt(delta + 23);
		if (!isGuid)
		{
			return false;
		}

		// Subtracting delta keeps the closing brace of the braced form out of the hex scan,
		// because the loop stops at index 36 when the length is 38.
		int maxIndex = guidRedef.length() - delta;

		for (int i = delta; i < maxIndex; i++)
		{
			char character = guidRedef.charAt(i);

			// A dash is accepted at any position in this scan; only the four fixed dash positions
			// were required above.
			isGuid = ('A' <= character && 'F' >= character) || ('a' <= character && 'f' >= character) || ('0' <= character && '9' >= character) || '-' == character;
			if (!isGuid)
			{
				break;
			}
		}

		return isGuid;
	}

	/**
	 * Drops the low 16 bits and tests whether what remains lies in 0x8000..0xFFFE. For example
	 * 0x80010003 gives 0x8001 and returns true, while 0xFFFF001F gives 0xFFFF and returns false.
	 * Any value wider than 32 bits shifts to more than 0xFFFE and returns false.
	 */
	static boolean isHighWordValid(long value)
	{
		return ((value >> 16) >= 0x8000 && ((value >> 16) <= 0xFFFE));
	}

	/**
	 * Writes the low 32 bits least significant byte first, and silently drops higher bits. For
	 * example 0x12345678 becomes 78 56 34 12.
	 */
	static byte[] uint32ToBytes(long value)
	{
		byte[] retval = new byte[4];
		retval[0] = (byte)(value & 0xFF);
		retval[1] = (byte)((value & 0xFF00) >> 8);
		retval[2] = (byte)((value & 0xFF0000) >> 16);
		retval[3] = (byte)((value & 0xFF000000) >> 24);

		return retval;
	}

	/**
	 * Packs two 32-bit halves into 8 little-endian bytes, with rightLower in bytes 0..3 and
	 * leftUpper in bytes 4..7.
	 */
	static byte[] uint64ToBytes(long rightLower, long leftUpper)
	{
		byte[] retval = new byte[8];
		retval[0] = (byte)(rightLower & 0xFF);
		retval[1] = (byte)((rightLower & 0xFF00) >> 8);
		retval[2] = (byte)((rightLower & 0xFF0000) >> 16);
		retval[3] = (byte)((rightLower & 0xFF000000) >> 24);
		retval[4] = (byte)(leftUpper & 0xFF);
		retval[5] = (byte)((leftUpper & 0xFF00) >> 8);
		retval[6] = (byte)((leftUpper & 0xFF0000) >> 16);
		retval[7] = (byte)((leftUpper & 0xFF000000) >> 24);

		return retval;
	}

	/**
	 * Reads 4 bytes at offset as an unsigned little-endian value, so the result is in
	 * 0..0xFFFFFFFF. It throws ArgumentOutOfRangeException when fewer than 4 bytes remain.
	 */
	static long readUInt32(byte[] bytes, int offset)
	{
		if (offset + 4 <= bytes.length)
		{
			// Each byte is masked with 0xFF before shifting so sign bits never spread. For example
			// the bytes 01 00 00 80 read as 0x80000001, that is 2147483649.
			return Long.MAX_VALUE & (((long)(bytes[3 + offset] & 0xFF)) << 24) | (((long)(bytes[2 + offset] & 0xFF)) << 16) | (((long)(bytes[1 + offset] & 0xFF)) << 8) | bytes[0 + offset] & 0xFF;
		}
		else
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Searches from the start of the container for the ASCII bytes of entry.
	 */
	static int indexOf(byte[] container, String entry)
	{
		return indexOf(container, entry, 0);
	}

	/**
	 * Returns every start position of entry's ASCII bytes, in ascending order. Matches may overlap
	 * because each search resumes one byte after the last candidate; for example "aaa" searched
	 * for "aa" gives [0, 1]. A container shorter than the entry gives an empty array.
	 */
	static Integer[] indicesOf(byte[] container, String entry)
	{
		List indeces = new List();
		byte[] EntryBytes = StringEncoder.getAscii().getBytes(entry);

		if (container.length < EntryBytes.length)
		{
			return (Integer[])indeces.toArray(new Integer[0]);
		}

		// Candidates are found by the first entry byte only, and the full comparison below
		// confirms them.
		int index = Array.indexOf(Array.boxing(container), Byte.valueOf(EntryBytes[0]));
		while (index != -1)
		{
			// Once a candidate lies too close to the end to hold the whole entry, no later
			// candidate can fit either, so the scan stops.
			if (container.length - index < EntryBytes.length)
			{
				break;
			}

			boolean match = true;
			for (int i = 0; i < entry.length(); i++)
			{
				if (container[index + i] != EntryBytes[i])
				{
					match = false;
					break;
				}
			}

			if (match)
			{
				indeces.addItem(index);
			}
			index = Array.indexOf(Array.boxing(container), Byte.valueOf(EntryBytes[0]), index + 1);
		}

		return (Integer[])indeces.toArray(new Integer[0]);
	}

	/**
	 * Returns the first position at or after startIndex where the ASCII bytes of entry occur, or
	 * -1 if there is none. It uses the same candidate-then-compare scan as indicesOf.
	 */
	static int indexOf(byte[] container, String entry, int startIndex)
	{
		int index = -1;
		byte[] EntryBytes = StringEncoder.getAscii().getBytes(entry);

		if (container.length < EntryBytes.length)
		{
			return index;
		}

		index = Array.indexOf(Array.boxing(container), Byte.valueOf(EntryBytes[0]), startIndex);
		while (index != -1)
		{
			// the rest of the container is too short to hold the entry
			if (container.length - index < EntryBytes.length)
			{
				return -1;
			}

			boolean match = true;
			for (int i = 0; i < entry.length(); i++)
			{
				if (container[index + i] != EntryBytes[i])
				{
					match = false;
					break;
				}
			}

			if (match)
			{
				return index;
			}

			index = Array.indexOf(Array.boxing(container), Byte.valueOf(EntryBytes[0]), index + 1);
		}

		return index;
	}

	/**
	 * Copies length bytes starting at start into a new array and decodes them as ASCII.
	 */
	static String bytesToString(byte[] bytes, int start, int length)
	{
		byte[] substringBytes = new byte[length];
		BufferUtil.blockCopy(Array.boxing(bytes), start, Array.boxing(substringBytes), 0, length);
		return StringEncoder.getAscii().getString(substringBytes);
	}

	/**
	 * Replaces only the first occurrence of toReplace; for example ("a-b-c", "-", "+") gives
	 * "a+b-c". Empty or null input yields an empty string, an empty toReplace returns the input
	 * unchanged, and a null or empty replacement deletes the match.
	 */
	static String replaceFirst(String input, String toReplace, String replacement)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			return StringHelper.EMPTY;
		}

		if (StringHelper.isNullOrEmpty(toReplace))
		{
			return input;
		}

		if (StringHelper.isNullOrEmpty(replacement))
		{
			replacement = StringHelper.EMPTY;
		}

		int index = StringHelper.indexOf(input, toReplace);
		if (index == -1)
		{
			return input;
		}

		// The match is removed first and the replacement is then inserted at the same index, which
		// yields a single substitution.
		String start = StringHelper.remove(input, index, toReplace.length());
		return StringHelper.insert(start, index, replacement);
	}

	/**
	 * Null input is rejected before the static matcher is called with a decoded pattern.
	 */
	static boolean matchesEncodedToken(String source)
	{
		if (source == null)
		{
			return false;
		}

		return StringCompareUtil.matches(source, StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Null input is rejected first; other input is tested with the shared textMatcher field.
	 */
	static boolean matchesTextPattern(String source)
	{
		if (source == null)
		{
			return false;
		}

		return textMatcher.isMatch(source);
	}

	/**
	 * Null input gives false; other input is matched with option value 66 against a decoded
	 * pattern.
	 */
	static boolean matchesEncodedPrefix(String source)
	{
		if (source == null)
		{
			return false;
		}

		return StringCompareUtil.matchesWithOptions(source, StringDecoder.decode(new byte[] {}), 66);
	}

	/**
	 * Same shape as matchesEncodedPrefix, but with its own decoded pattern.
	 */
	static boolean matchesEncodedSuffix(String source)
	{
		if (source == null)
		{
			return false;
		}

		return StringCompareUtil.matchesWithOptions(source, StringDecoder.decode(new byte[] {}), 66);
	}

	/**
	 * Same shape again, with its own decoded pattern and option value 66.
	 */
	static boolean matchesEncodedBody(String source)
	{
		if (source == null)
		{
			return false;
		}

		return StringCompareUtil.matchesWithOptions(source, StringDecoder.decode(new byte[] {}), 66);
	}

	/**
	 * Format 1 selects StringEncoder.getUnicode; any other value falls back to ASCII.
	 */
	static byte[] encodeText(String input, int format)
	{
		byte[] bytes;

		if (format == 1)
		{
			bytes = StringEncoder.getUnicode().getBytes(input);
		}
		else
		{
			bytes = StringEncoder.getAscii().getBytes(input);
		}
		return bytes;
	}

	/**
	 * The buffer is used only to obtain the value handed to EncodingFactory.encodingForCodePage,
	 * and it is cleared before the input string itself is encoded.
	 */
	static byte[] encodeDefault(String input)
	{
		TextBuffer buffer = new TextBuffer();
		buffer.appendString(input);
		StringEncoder encoding = EncodingFactory.encodingForCodePage(buffer.getLength());
		buffer.clear();

		return encoding.getBytes(input);
	}

	/**
	 * Returns true when the message has no usable locale code page, so a missing locale is never
	 * reported as a mismatch. Otherwise it compares the locale's ANSI code page with the code page
	 * of the encoding resolved from the container's own code page.
	 */
	static boolean hasMatchingCodePage(MapiPropertyContainer container)
	{
		int codpage = getCodePage(container);
		if (codpage > 0)
		{
			return codpage == EncodingFactory.encodingForCodePage(container.getCodePage()).getCodePage();
		}
		else
		{
			return true;
		}
	}

	/**
	 * Reads PR_MESSAGE_LOCALE_ID through a one-element out array and maps the locale to its ANSI
	 * code page. It returns 0 when the property is absent or when the lookup throws a
	 * RuntimeException, and callers treat 0 as unknown.
	 */
	static int getCodePage(MapiPropertyContainer container)
	{

		int[] tempVar = new int[1];
		boolean tempVar2 = container.tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_LOCALE_ID, tempVar);
		int localeId = tempVar[0];
		if (tempVar2)
		{
			try
			{
				return CultureContext.getCulture(localeId).getTextInfo().getAnsiCodePage();
			}
			catch (RuntimeException e)
			{
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Builds a blob that starts with a header whose middle part is MarkerMatcher.secondMarker. It
	 * then holds three UTF-16 strings, each followed by two zero bytes as a terminator: the name,
	 * the MIME type and the trimmed extension. The stream is disposed in the finally block, after
	 * toArray has already copied its bytes.
	 */
	static byte[] buildBlob(String extension, String name, String mimeType)
	{
		Stream strm = null;
		try
		{
			String ext = StringHelper.trim(extension);
			List streamParts = new List();
			streamParts.add(new byte[] {});
			streamParts.add(MarkerMatcher.secondMarker);
			streamParts.add(new byte[] {});
			byte[] header = ByteUtils.concat(streamParts);
			byte[] delim = new byte[] { 0x00, 0x00 };

			strm = new MemoryStream();

			// write header
			strm.write(header, 0, header.length);

			// write file name
			byte[] data = StringEncoder.getUnicode().getBytes(StringHelper.isNullOrEmpty(name) ? ext : name);
			strm.write(data, 0, data.length);
			strm.write(delim, 0, delim.length);

			// write mime type
			data = StringEncoder.getUnicode().getBytes(mimeType);
			strm.write(data, 0, data.length);
			strm.write(delim, 0, delim.length);

			// write extension
			data = StringEncoder.getUnicode().getBytes(ext);
			strm.write(data, 0, data.length);
			strm.write(delim, 0, delim.length);

			return ((MemoryStream)strm).toArray();
		}
		finally
		{
			if (strm != null)
			{
				strm.dispose();
			}
		}
	}

	/**
	 * Compares the first length bytes of both arrays. It returns true when both are the same
	 * reference or when either is null, so a null prefix matches anything. It returns false when
	 * either array is shorter than length, and a length of 0 returns true.
	 */
	static boolean startsWithBytes(byte[] bytes, byte[] prefix, int length)
	{
		if (bytes == prefix || bytes == null || prefix == null)
		{
			return true;
		}

		if (bytes.length < length || prefix.length < length)
		{
			return false;
		}

		for (int i = 0; i < length; i++)
		{
			if (bytes[i] != prefix[i])
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Does nothing for a null or empty value; otherwise it stores the bytes of the value in the
	 * message's own encoding.
	 */
	static void setStringProperty(long property, String value, MapiMessage message)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			message.setProperty(MapiProperty.createMapiPropertyFromBytes(property, message.getEncoding().getBytes(value)));
		}
	}

	/**
	 * Looks up the position of the detected name in typeLookup and maps positions 0, 1, 2 and 3 to
	 * 3, 1, 4 and 0. Any name not in the set gives -1.
	 */
	static int getFormatId(byte[] encodedId)
	{
		String formatName = detectSignature(encodedId);

		switch (typeLookup.getIndex(formatName))
		{
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 4;
			case 3:
				return 0;
			default:
				return -1;
		}
	}

	/**
	 * Detects the format based on the signature found at the start of the byte array.
	 */
	static String detectSignature(byte[] encodedId)
	{
		// Inputs that are null or shorter than 4 bytes return null, while inputs that match no
		// test return an empty string, so callers can tell the two cases apart. The tests run in a
		// fixed order and the first hit decides the result, so reordering them can change what is
		// reported for overlapping signatures.
		if (encodedId == null || encodedId.length < 4)
		{
			return null;
		}
		byte[] emptySignature = StringEncoder.getAscii().getBytes("");
		byte[] encodedSignature = StringEncoder.getAscii().getBytes(StringDecoder.decode(new byte[] {}));
		byte[] firstGroupSignature1 = new byte[] {};
		byte[] firstGroupSignature2 = new byte[] {};
		byte[] secondGroupSignature1 = new byte[] {};
		byte[] secondGroupSignature2 = new byte[] {};
		byte[] secondGroupSignature3 = new byte[] {};
		byte[] longSignature = new byte[] {};

		// Round-trips the first four bytes through a 32-bit value to get a separate 4-byte array
		// for the prefix checks; the later checks read the whole blob.
		byte[] data = BitConverter.getBytesUInt32(BitConverter.toUInt32(encodedId, 0));

		if (startsWithBytes(data, emptySignature, emptySignature.length))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else if (startsWithBytes(data, encodedSignature, encodedSignature.length))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else if (startsWithBytes(data, firstGroupSignature1, firstGroupSignature1.length) ||
			startsWithBytes(data, firstGroupSignature2, firstGroupSignature2.length))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else if (startsWithBytes(data, secondGroupSignature1, secondGroupSignature1.length) ||
			startsWithBytes(data, secondGroupSignature2, secondGroupSignature2.length) ||
			startsWithBytes(data, secondGroupSignature3, secondGroupSignature3.length))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else if (isMagicSignature(encodedId))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else if (hasSignatureAt40(encodedId))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else if (hasMagicPair(encodedId))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else if (encodedId.length >= 8 && startsWithBytes(BitConverter.getBytesUInt64(BitConverter.toUInt64(encodedId, 0)), longSignature, longSignature.length))
		{
			return StringDecoder.decode(new byte[] {});
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/**
	 * Reads two little-endian unsigned 32-bit values at offsets 0 and 4 and returns true only when
	 * both equal the fixed constants. The stream is disposed on every path.
	 */
	public static boolean hasMagicPair(byte[] blob)
	{
		MemoryStream stream = new MemoryStream(blob);
		try
		{
			BinaryReader reader = new BinaryReader(stream);

			if (reader.readUInt32() != 1196314761)
			{
				return false;
			}
			else if (reader.readUInt32() != 169478669)
			{
				return false;
			}

			return true;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static boolean isMagicSignature(byte[] encodedId)
	{
		return (hasShortHeader(encodedId)) || (hasLongMagic(encodedId));
	}

	/**
	 * Checks a fixed layout. The Int16 at 0 must be 0 or 1 and the Int16 at 2 must be 9. The
	 * Int16, Int32, Int16 and Int32 fields that follow are skipped, and the Int16 then read at
	 * offset 16 must be 0.
	 */
	public static boolean hasShortHeader(byte[] encodedId)
	{
		MemoryStream stream = new MemoryStream(encodedId);
		try
		{
			BinaryReader reader = new BinaryReader(stream);

			short offset = reader.readInt16();
			if (offset != 0 && offset != 1)
			{
				return false;
			}
			else if (reader.readInt16() != 9)
			{
				return false;
			}
			reader.readInt16();
			reader.readInt32();
			reader.readInt16();
			reader.readInt32();

			return reader.readInt16() == 0;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 * True when the unsigned 32-bit value at offset 0 equals the constant and the Int16 at offset
	 * 4 is zero.
	 */
	public static boolean hasLongMagic(byte[] encodedId)
	{
		MemoryStream stream = new MemoryStream(encodedId);
		try
		{
			BinaryReader reader = new BinaryReader(stream);

			if (reader.readUInt32() != 2596720087L)
			{
				return false;
			}

			return reader.readInt16() == 0;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 * Requires the value 1 in the first 32 bits. It then checks that the stream holds at least 44
	 * bytes before seeking to offset 40, so the final 4-byte read stays inside the data.
	 */
	public static boolean hasSignatureAt40(byte[] encodedId)
	{
		MemoryStream stream = new MemoryStream(encodedId);
		try
		{
			BinaryReader reader = new BinaryReader(stream);

			if (reader.readUInt32() != 1)
			{
				return false;
			}

			if (reader.getBaseStream().getLength() < 44)
			{
				return false;
			}

			reader.getBaseStream().setPosition(40);

			return reader.readUInt32() == 1179469088;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/// <summary>
	/// Generates the attachment content identifier.
	/// </summary>
	static byte[] generateId()
	{
		// Each call yields a new GUID string, which is then encoded together with the current
		// time.
		String contentId = PropertyGuid.newGuid().toString();
		return makeIdBytes(contentId);
	}

	/// <summary>
	/// Encodes the content id as array of bytes.
	/// </summary>
	/// <param name="contentId">The content id.</param>
	static byte[] makeIdBytes(String contentId)
	{
		// Stamps the identifier with the current time, so the same contentId produces different
		// bytes on calls made at different times.
		return buildIdBytes(DateTime.getNow().Clone(), contentId);
	}

	static byte[] buildIdBytes(DateTime creationTime, String contentId)
	{
		// Concatenation order sets the layout: 4 zero bytes, 8 time bytes, 8 zero bytes, a 4-byte
		// length, then the id bytes.
		byte[] headerByteArray = null;
		byte[] usernameByteArray = new byte[] { };

		byte[] contentIdByteArray = StringEncoder.getUtf8().getBytes(contentId);
		// Text that splits into five dash-separated parts is tried as a GUID and stored in its
		// binary form. If parsing throws, the exception is swallowed and the UTF-8 bytes are kept;
		// for example "a-b-c-d-e" has five parts but stays UTF-8.
		if (hasFiveParts(contentId))
		{
			try
			{
				contentIdByteArray = new PropertyGuid(contentId).toByteArray();
			}
			catch (Throwable ex)
			{ }
		}

		headerByteArray = ByteArrays.concatArrays(headerByteArray, usernameByteArray);
		headerByteArray = ByteArrays.concatArrays(headerByteArray, new byte[4]);

		byte[] creatorTimeByteArray;
		// DateTime.MinValue is written as 8 zero bytes; any other time is written as the data of a
		// PR_CREATION_TIME property.
		if (DateTime.op_Equality(creationTime, DateTime.MinValue))
		{
			creatorTimeByteArray = new byte[8];
		}
		else
		{
			DateTime creationTimeValue = creationTime.Clone();
			MapiProperty creationTimeProperty = MapiProperty.createFromDateTime(MapiPropertyTag.PR_CREATION_TIME, creationTimeValue);
			creatorTimeByteArray = creationTimeProperty.getData();
		}
		headerByteArray = ByteArrays.concatArrays(headerByteArray, creatorTimeByteArray);

		headerByteArray = ByteArrays.concatArrays(headerByteArray, new byte[8]);
		headerByteArray = ByteArrays.concatArrays(headerByteArray, BitConverter.getBytesInt32(contentIdByteArray.length));
		headerByteArray = ByteArrays.concatArrays(headerByteArray, contentIdByteArray);

		return headerByteArray;
	}

	private static boolean hasFiveParts(String contentId)
	{
		// String.split takes a regex and drops trailing empty strings, so "a-b-c-d-" counts as 4
		// parts and "a-b-c-d-e" as 5.
		String[] bits = contentId.split("-");

		return bits.length == 5;
	}

	static String encodeIdToString(String contentId)
	{
		// Encodes the bytes produced by makeIdBytes, so the result depends on the clock as well as
		// on contentId.
		return ConversionHelper.encodeBytes(makeIdBytes(contentId));
	}

	/// <summary>
	/// Extracts the attachment's unique identifier.
	/// </summary>
	static String decodeIdBytes(byte[] contentId)
	{
		// Returns an empty string for null, for arrays under 40 bytes, for a stored length under
		// 1, and for a length larger than the bytes that follow offset 40. For example, a stored
		// length of 10 needs an array of at least 50 bytes, and then bytes 40..49 are decoded.
		if (contentId == null || contentId.length < 40)
		{
			return StringHelper.EMPTY;
		}

		// byte 36..39: content id length
		int contentIdInitialPortion = 36;

		// byte 40..: the content id
		int contentIdByteLength = BitConverter.toInt32(contentId, 36);

		if (contentIdByteLength < 1 || (contentId.length - (contentIdInitialPortion + 4)) < contentIdByteLength)
		{
			return StringHelper.EMPTY;
		}

		byte[] contentIdByteArray = new byte[contentIdByteLength];
		Array.copy(Array.boxing(contentId), contentIdInitialPortion + 4, Array.boxing(contentIdByteArray), 0, contentIdByteLength);

		String id = null;
		try
		{
			// If building a PropertyGuid from the bytes throws a RuntimeException, the catch below
			// decodes the same bytes as UTF-8 instead.
			id = new PropertyGuid(contentIdByteArray).toString();
		}
		catch (RuntimeException ex)
		{
			// not a guid; decode the bytes as text
			id = StringEncoder.getUtf8().getString(contentIdByteArray);
		}

		return id;
	}

	/**
	 * Joins addresses with semicolons, preferring each display name. Without a display name,
	 * forRead uses the original address string with double quotes turned into spaces; otherwise it
	 * uses the bare address. For example "Ann" <a@x> and b@y give "Ann;b@y", and an empty
	 * collection gives "".
	 */
	static String joinAddresses(MailAddressCollection addresses, boolean forRead)
	{
		TextBuilder sb = new TextBuilder(100);
		for (int i = 0; i < addresses.size(); i++)
		{
			String name = addresses.get_Item(i).getDisplayName();
			if (name.length() > 0)
			{
				sb.append(name).append(";");
			}
			else
			{
				if (forRead)
				{
					sb.append(StringHelper.replace(addresses.get_Item(i).getOriginalAddressString(), "\"", " ")).append(";");
				}
				else
				{
					sb.append(addresses.get_Item(i).getAddress()).append(";");
				}
			}
		}
		if (sb.getLength() > 0)
		{
			// Drops the trailing separator that the loop adds after the last entry.
			sb.setLength(sb.getLength() - 1);
		}
		return sb.toString();
	}

	static String getPlainBody(MailMessage message)
	{
		// The Body property wins. The alternate views are searched only when it is null or empty,
		// and only the first view with the matching media type is read.
		String plainBody = message.getBody();
		if (!StringHelper.isNullOrEmpty(plainBody))
		{
			return plainBody;
		}
		else
		{
			for (int i = 0; i < message.getAlternateViews().size(); i++)
			{
				if (StringHelper.compareText(message.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) == 0)
				{
					try
					{
						StringEncoder encoding;
						// Use either the character set that the user has specified

						encoding = message.getAlternateViews().get_Item(i).getContentTypeInfo().getEncoding();

						if (encoding == null)
						{
							// Or, if the user has not specified a character set,
							// use the default one.
							encoding = StringEncoder.getUtf8();
						}
						message.getAlternateViews().get_Item(i).ensureContentStream();
						return new StreamReader(message.getAlternateViews().get_Item(i).getContentStream(), encoding).readToEnd();
					}
					finally
					{
						try
						{
							// Runs after the text has been read and rewinds the view's stream so
							// later readers start at byte 0. Any RuntimeException while rewinding
							// is ignored so it cannot replace the result.
							message.getAlternateViews().get_Item(i).getContentStream().seek(0, 0);
						}
						catch (RuntimeException e)
						{ }
					}
				}
			}
			return StringHelper.EMPTY;
		}
	}

	static String getHtmlBodyText(MailMessage message)
	{
		// Mirrors getPlainBody, but starts from HtmlBody and searches for a different media type.
		String bodyHtml = message.getHtmlBody();
		if (!StringHelper.isNullOrEmpty(bodyHtml))
		{
			return bodyHtml;
		}
		else
		{
			for (int i = 0; i < message.getAlternateViews().size(); i++)
			{
				if (StringHelper.compareText(message.getAlternateViews().get_Item(i).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) == 0)
				{
					try
					{
						StringEncoder encoding;

						// Use either the character set that the user has specified
						encoding = message.getAlternateViews().get_Item(i).getContentTypeInfo().getEncoding();

						if (encoding == null)
						{
							// Or, if the user has not specified a character set,
							// use the default one.
							encoding = StringEncoder.getUtf8();
						}
						message.getAlternateViews().get_Item(i).ensureContentStream();
						return new StreamReader(message.getAlternateViews().get_Item(i).getContentStream(), encoding).readToEnd();
					}
					finally
					{
						try
						{
							message.getAlternateViews().get_Item(i).getContentStream().seek(0, 0);
						}
						catch (RuntimeException e)
						{ }
					}
				}
			}
			return StringHelper.EMPTY;
		}
	}

	/**
	 * Returns the whole content of the first view whose media type matches, read from position 0.
	 * It returns null when no view matches or when that view has no stream; the loop stops at the
	 * first match even when its stream is null, and the stream is left positioned after the read.
	 */
	static byte[] getFirstViewBytes(MailMessage message)
	{
		byte[] data = null;
		for (AlternateView alternateView : message.getAlternateViews())
		{
			if (StringHelper.compare(alternateView.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5) == 0)
			{
				if (alternateView.getContentStream() != null)
				{
					data = new byte[(int)alternateView.getContentStream().getLength()];
					alternateView.getContentStream().seek(0, 0);
					alternateView.getContentStream().read(data, 0, data.length);
				}
				break;
			}
		}

		return data;
	}

	static DateTime getLatestDate(MailMessage message)
	{
		// A clone is required because CloneTo below writes into date; using DateTime.MinValue
		// directly would overwrite the shared constant.
		DateTime date = (com.aspose.email.system.DateTime)DateTime.MinValue.Clone();

		// Returns DateTime.MinValue when the header list is missing or holds no dates; otherwise
		// it keeps the latest date found.
		List dateTimeList = message.getHeaders().getValueList(StatusCodeTable.getNameForCode(27));
		if (dateTimeList == null)
		{
			return date;
		}

		for (Object dateTimeString : dateTimeList)
		{
			// Entries that are not ListHeaderValue, and entries without a date, are skipped.
			ListHeaderValue dateTime = Bits.asType(dateTimeString, ListHeaderValue.class);
			if (dateTime != null)
			{
				if (dateTime.getDate() != null && DateTime.op_GreaterThan(dateTime.getDate(), date))
				{
					dateTime.getDate().CloneTo(date);
				}
			}
		}

		return date;
	}

	/**
	 * Tries the decoded ASCII name first, then the encoded Unicode name, and finally a decoded
	 * constant. Exceptions and null results from either codec both move on to the next source.
	 */
	static String resolveName(String nameASCII, String nameUnicode)
	{
		String name = null;
		if (nameASCII.length() > 0)
		{
			try
			{
				name = TextCodec.decodeText(nameASCII);
			}
			catch (RuntimeException e)
			{
			}
		}

		if (name == null && nameUnicode.length() > 0)
		{
			try
			{
				name = TextCodec.encode(nameUnicode);
			}
			catch (RuntimeException e)
			{
			}
		}

		if (name == null)
		{
			name = StringDecoder.decode(new byte[] {});
		}

		return name;

	}

	/**
	 * Applies three replacements in sequence with option value 66; each one sees the output of the
	 * one before, so their order matters.
	 */
	public static String sanitizeText(String value)
	{
		value = StringCompareUtil.replaceWithOptions(value, StringDecoder.decode(new byte[] {}), "", 66);
		value = StringCompareUtil.replaceWithOptions(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 66);
		value = StringCompareUtil.replaceWithOptions(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 66);
		return value;
	}

	private static String normalizeQuotes(String value)
	{
		// sanitizeText runs only when a marker substring is present; the replacements that follow
		// run on every value, and one of them produces a plain double quote.
		if (StringHelper.contains(value, StringDecoder.decode(new byte[] {})))
		{
			value = sanitizeText(value);
		}
		value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}), "\"");
		value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		return value;
	}

	/**
	 * Removes every match of a pattern, then applies literal replacements in order, and ends with
	 * an option-66 replacement. Each step works on the previous result.
	 */
	private static String normalizeSpacing(String value)
	{
		value = StringCompareUtil.replaceAll(value, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
		value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		value = StringCompareUtil.replaceWithOptions(value, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 66);
		return value;
	}

	/**
	 * A null Body returns an empty string for every body type. Type 0 encodes the plain body. Type
	 * 1 encodes the quote-normalized HTML body with the message encoding and inlines images from
	 * the attachments, the message's linked resources and each alternate view's linked resources,
	 * in that order. Type 2 inlines attachments into Body. Any other type throws
	 * ArgumentOutOfRangeException, and every result passes through normalizeSpacing.
	 */
	public static String extractText(MailMessage msg)
	{
		if (msg.getBody() == null)
		{
			return StringHelper.EMPTY;
		}

		String result = null;
		switch (msg.getBodyType())
		{
			case 0:
				result = TextCodec.encode(msg.getBody());
				break;

			case 1:
				result = TextCodec.encodeChecked(normalizeQuotes(msg.getHtmlBody()), msg.getEncoding());
				result = embedAttachments(msg.getAttachments(), result);
				result = embedLinkedResources(msg.getLinkedResources(), result);
				for (AlternateView view : msg.getAlternateViews())
				{
					result = embedLinkedResources(view.getLinkedResources(), result);
				}
				break;

			case 2:
				result = embedAttachments(msg.getAttachments(), msg.getBody());
				break;

			default:
				throw new ArgumentOutOfRangeException();
		}

		return normalizeSpacing(result);
	}

	private static String embedAttachments(AttachmentCollection attachments, String body)
	{
		// An attachment qualifies only if its content type is set, its media type has the decoded
		// prefix, its content id is non-empty and its stream holds data.
		for (Attachment attachment : attachments)
		{
			if (attachment.getContentType() != null &&
				attachment.getContentType().getMediaType().startsWith(StringDecoder.decode(new byte[] {})) &&
				!StringHelper.isNullOrEmpty(attachment.getContentId()) &&
				attachment.getContentStream() != null &&
				attachment.getContentStream().getLength() > 0)
			{
				String cid = StringDecoder.decode(new byte[] {}) + attachment.getContentId();
				byte[] buffer = new byte[(int)attachment.getContentStream().getLength()];
				if (attachment.getContentStream().getPosition() != 0)
				{
					// Rewinds only when needed, then reads the whole stream; the stream is left at
					// its end afterwards.
					attachment.getContentStream().seek(0, 0);
				}
				attachment.getContentStream().read(buffer, 0, buffer.length);
				body = replaceImageSource(body, cid, attachment.getContentType().getMediaType(), buffer);
			}
		}

		return body;
	}

	private static String embedLinkedResources(LinkedResourceCollection embeddedAttachments, String body)
	{
		for (LinkedResource embedded : embeddedAttachments)
		{
			// A linked resource qualifies only if its name lacks two decoded suffixes and its
			// media type equals one of two decoded names, in addition to the same id and stream
			// checks used for attachments.
			if (embedded.getContentType() != null &&
				!StringHelper.endsWith(embedded.getContentType().getName(), StringDecoder.decode(new byte[] {})) &&
				!StringHelper.endsWith(embedded.getContentType().getName(), StringDecoder.decode(new byte[] {})) &&

				!StringHelper.isNullOrEmpty(embedded.getContentId()) &&
				embedded.getContentStream() != null &&
				embedded.getContentStream().getLength() > 0 &&
				(StringHelper.equalsText(embedded.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) ||
					StringHelper.equalsText(embedded.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})))
				)
			{
				String cid = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), embedded.getContentId() });

				byte[] buffer = new byte[(int)embedded.getContentStream().getLength()];
				if (embedded.getContentStream().getPosition() != 0)
				{
					embedded.getContentStream().seek(0, 0);
				}
				embedded.getContentStream().read(buffer, 0, buffer.length);
				body = replaceImageSource(body, cid, embedded.getContentType().getMediaType(), buffer);
			}
		}

		return body;
	}

	/**
	 * Re-encodes the image as JPEG and builds the replacement text from the image's size and
	 * bytes. If saving throws ArgumentException, it returns null and the caller leaves the body
	 * unchanged. Any other exception while loading or saving falls back to the original bytes.
	 */
	private static String embedImage(String html, byte[] image, String idName)
	{
		String result;
		TextBuilder resultBuilder = new TextBuilder();

		byte[] imageOptimized;
		MemoryStream memoryJpeg = new MemoryStream();
		try
		{
			MemoryStream imgStream = new MemoryStream(image);
			try
			{
				Image jpegImage;
				try
				{
					jpegImage = Image.fromStream(imgStream);
					try
					{
						jpegImage.save(memoryJpeg, ImageFormat.getJpeg());

					}
					catch (ArgumentException e)
					{
						// the image could not be saved; leave the body as it is
						return null;
					}
					finally
					{
						if (jpegImage != null)
						{
							jpegImage.dispose();
						}
					}
					// The JPEG bytes are copied out here, before the outer finally disposes
					// memoryJpeg.
					imageOptimized = memoryJpeg.toArray();
				}
				catch (Exception e)
				{
					imageOptimized = image;
				}
			}
			finally
			{
				if (imgStream != null)
				{
					imgStream.dispose();
				}
			}
		}
		finally
		{
			if (memoryJpeg != null)
			{
				memoryJpeg.dispose();
			}
		}

		MemoryStream memoryStream = new MemoryStream(imageOptimized);
		// A fallback image that is not JPEG reads as 0 by 0 here.
		Size gSize = readJpegSize(memoryStream).copy();
		// Each side is scaled by 96/8, so an 80-pixel side becomes 960.0 before formatting.
		String width = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Float.valueOf(gSize.getWidth() * 96.0f / 8) });
		String height = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Float.valueOf(gSize.getHeight() * 96.0f / 8) });
		// The size part is added only when the HTML does not already hold the same formatted
		// width, height and id.
		if (!StringHelper.contains(html, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { width, height, idName })))
		{
			resultBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { width, height });
		}

		resultBuilder.append(StringDecoder.decode(new byte[] {}));

		if (resultBuilder.getLength() > 0)
		{
			for (byte imageByte : imageOptimized)
			{
				// Every byte of the image is formatted one at a time and appended, so the output
				// grows with the image size.
				resultBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Byte.valueOf(imageByte) }));
			}
			result = resultBuilder.toString();
		}
		else
		{
			result = null;
		}

		return result;
	}

	private static String replaceImageSource(String body, String cid, String mediaType, byte[] buffer)
	{
		// Builds the reference text for the cid; that text is both what embedImage searches for
		// and what gets replaced in the body.
		String replace = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { cid });
		String embeddedImage = embedImage(body, buffer, replace);
		if (embeddedImage != null)
		{
			return StringHelper.replace(body, replace, embeddedImage);
		}
		else
		{
			return body;
		}
	}

	/**
	 * Returns 0 by 0 unless the stream starts with FF D8 FF E0 followed by the expected ASCII tag
	 * and a zero byte. It then walks the segments until it finds an FF C0 segment and reads the
	 * height and width from it, both big-endian. For example, the bytes FF C0 00 11 08 01 E0 02 80
	 * give height 480 and width 640.
	 */
	public static Size readJpegSize(Stream data)
	{
		byte[] readBuf = new byte[4];
		data.read(readBuf, 0, 4);
		if ((readBuf[0] & 0xff) != 0xff || (readBuf[1] & 0xff) != 0xd8 || (readBuf[2] & 0xff) != 0xff || (readBuf[3] & 0xff) != 0xe0)
		{
			// not a jpeg file
			return new Size(0, 0);
		}

		// The position just after the 4 signature bytes, which is where the first segment's 2-byte
		// length field begins.
		long posMarker = data.getPosition();

		data.read(readBuf, 0, 2);
		int markerLength = ((readBuf[0] & 0xff) << 8) + (readBuf[1] & 0xff);

		data.read(readBuf, 0, 4);
		String jpegHeader = StringEncoder.getAscii().getStringRange(readBuf, 0, 4);
		if (!StringDecoder.decode(new byte[] {}).equals(jpegHeader) || data.readByte() != 0)
		{
			// not a jpeg file
			return new Size(0, 0);
		}

		// The start of the length field plus the segment length gives the next marker; for example
		// a first segment of length 16 puts the next marker at 4 + 16 = 20.
		long posSofMarkers = posMarker + markerLength;

		while (posSofMarkers < data.getLength())
		{
			data.setPosition(posSofMarkers);
			data.read(readBuf, 0, 4);
			// markerId holds the big-endian length that follows the two marker bytes, and the next
			// position adds 2 for those marker bytes.
			int markerId = ((readBuf[2] & 0xff) << 8) + (readBuf[3] & 0xff);
			posSofMarkers += 2 + markerId;

			if (markerId < 7)
			{
				// not enough data to get image dimensions
				continue;
			}

			if ((readBuf[0] & 0xff) != 0xff || (readBuf[1] & 0xff) != 0xc0)
			{
				// not a SOF marker
				continue;
			}

			// Skips the one byte between the segment length and the line count.
			data.setPosition(data.getPosition() + 1);
			data.read(readBuf, 0, 4);
			// num lines
			int height = ((readBuf[0] & 0xff) << 8) + (readBuf[1] & 0xff);
			int width = ((readBuf[2] & 0xff) << 8) + (readBuf[3] & 0xff);
			return new Size(width, height);
		}
		return new Size(0, 0);
	}

	/**
	 * Skips 6 bytes, two zero-terminated byte strings, 8 bytes and a third zero-terminated string,
	 * then reads a 4-byte size and that many bytes into the attachment's content. Reaching the end
	 * of the stream during the skips, or a negative size, returns before the attachment is
	 * touched. The remaining bytes are decoded as UTF-16 and split on NUL, and the file-name part
	 * of the last piece becomes the name of an Attachment.
	 */
	public static void readAttachmentName(MemoryStream stream, AttachmentBase attachment)
	{
		byte[] readBuf = new byte[10];
		stream.read(readBuf, 0, 6);

		int pos = 0;
		while ((pos = stream.readByte()) != 0)
		{
			if (pos == -1)
			{
				return;
			}
		}

		while ((pos = stream.readByte()) != 0)
		{
			if (pos == -1)
			{
				return;
			}
		}

		stream.read(readBuf, 0, 8);

		while ((pos = stream.readByte()) != 0)
		{
			if (pos == -1)
			{
				return;
			}
		}

		byte[] metafileBytes;

		stream.read(readBuf, 0, 4);
		int metafileSize = BitConverter.toInt32(readBuf, 0);
		if (metafileSize < 0)
		{
			return;
		}
		long metafileAvailable = stream.getLength() - stream.getPosition();
		if (metafileSize > metafileAvailable)
		{
			// A size larger than what remains is clamped to the remaining bytes; for example 1000
			// with 300 left reads 300.
			metafileSize = (int)Math.max(0L, metafileAvailable);
		}
		metafileBytes = new byte[metafileSize];
		int bytesRead = stream.read(metafileBytes, 0, metafileSize);

		attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
		// Writes only the bytes actually read, then rewinds so the content stream can be consumed
		// from the start.
		attachment.getContentStream().write(metafileBytes, 0, bytesRead);
		attachment.getContentStream().seek(0, 0);

		// read other data
		int bodySize = (int)(stream.getLength() - stream.getPosition());
		byte[] bodyData = new byte[bodySize];
		stream.read(bodyData, 0, bodySize);
		String body = StringEncoder.getUnicode().getString(bodyData);

		String[] bodyParts = StringHelper.split(body, new char[] { (char)0 }, (short)1);

		if (bodyParts.length > 0 && attachment instanceof Attachment)
		{
			String fileName = bodyParts[bodyParts.length - 1];
			((Attachment)attachment).setName(PathUtil.getFileName(fileName));
		}
	}

	/// <summary>
	/// Returns true if the message looks like a single attachment message.
	/// </summary>
	/// <param name="message">The message.</param>
	static boolean isSingleAttachmentMessage(MapiMessage message)
	{
		// Needs all four conditions: a message-class prefix match, exactly one attachment, a
		// PR_ATTACH_METHOD property that exists and equals 1, and a MIME-tag prefix match on that
		// attachment. A missing property makes the result false.
		if (!StringHelper.startsWith(message.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5))
		{
			return false;
		}

		// Check that the single attachment has the attach method set to 1
		if (message.getAttachments().size() != 1)
		{
			return false;
		}

		MapiAttachment mapiAttachment = message.getAttachments().get_Item(0);
		int[] tempVar = new int[1];
		boolean tempVar2 = !mapiAttachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_METHOD, tempVar);
		int attachMethod = tempVar[0];
		if (tempVar2)
		{
			return false;
		}

		if (attachMethod != 1)
		{
			return false;
		}

		if (!StringHelper.startsWith(mapiAttachment.getMimeTag(), StringDecoder.decode(new byte[] {}), (short)5))
		{
			return false;
		}

		return true;
	}

	/**
	 * Parses a header, an optional skipped block, a 16-byte GUID, two ignored Int32 fields and a
	 * length-prefixed data block into the attachment's content. The media type is set and the
	 * content is written only after every check has passed, so each early return leaves the
	 * attachment unchanged.
	 */
	public static void readAttachmentData(MemoryStream stream, AttachmentBase attachment)
	{
		byte[] readBuf = new byte[4];

		stream.read(readBuf, 0, readBuf.length);
		long field1 = BitConverter.toUInt32(readBuf, 0);

		String shortFileName = StringHelper.EMPTY;

		// 0xFFFFFFFF and 0xFFFFFFFE are tested first; because both exceed 0x201, this order keeps
		// them out of the abort branch below.
		if ((field1 & 0xFFFFFFFFL) == 0xFFFFFFFFL || (field1 & 0xFFFFFFFFL) == 0xFFFFFFFEL)
		{
			stream.read(readBuf, 0, readBuf.length);
			int tag = (int)BitConverter.toUInt32(readBuf, 0);
			// Tags 3, 8 and 14 choose a fixed short name, tag 2 aborts, and any other tag
			// continues with an empty short name.
			switch (tag)
			{
				case 0x00000003:
					shortFileName = StringDecoder.decode(new byte[] {});
					break;

				case 0x00000008:
					shortFileName = StringDecoder.decode(new byte[] {});
					break;

				case 0x0000000E:
					shortFileName = StringDecoder.decode(new byte[] {});
					break;

				case 0x00000002:
					{
						return;
					}
			}
		}
		else if (field1 <= 0x00000201 && field1 > 0)
		{
			// A value of 1..0x201 is the byte count of an ASCII short name that follows directly.
			byte[] filename = new byte[(int)(field1 & 0xffffffffL)];
			stream.read(filename, 0, filename.length);
			shortFileName = StringEncoder.getAscii().getString(filename);
		}
		else if ((field1 & 0xFFFFFFFFL) == 0x00000000 || (field1 & 0xFFFFFFFFL) > 0x00000201)
		{
			return;
		}

		byte[] readImageSize = new byte[4];
		stream.read(readImageSize, 0, readImageSize.length);
		long field7 = BitConverter.toUInt32(readImageSize, 0);

		// Values of 5 or more give the size of a block to skip, clamped to the bytes that remain;
		// values 0..4 skip nothing.
		if (((field7 & 0xFFFFFFFFL) >= 0x00000005) && ((field7 & 0xFFFFFFFFL) <= 0xffffffffL))
		{
			// skip the following block
			long blockAvailable = Math.max(0L, stream.getLength() - stream.getPosition());
			long blockSize = Math.min(field7 & 0xFFFFFFFFL, blockAvailable);
			stream.setPosition(stream.getPosition() + blockSize);
		}

		byte[] providerGuid = new byte[16];
		stream.read(providerGuid, 0, providerGuid.length);

		byte[] fieldHeader = new byte[4];
		stream.read(fieldHeader, 0, fieldHeader.length);
		BitConverter.toInt32(fieldHeader, 0);
		stream.read(fieldHeader, 0, fieldHeader.length);
		BitConverter.toInt32(fieldHeader, 0);
		stream.read(fieldHeader, 0, 4);
		int dataLength = BitConverter.toInt32(fieldHeader, 0);
		// A negative length, or one larger than the remaining bytes, aborts before anything is
		// written.
		if (dataLength < 0 || dataLength > stream.getLength() - stream.getPosition())
		{
			return;
		}
		byte[] data = new byte[dataLength];
		stream.read(data, 0, data.length);

		attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
		attachment.getContentStream().write(data, 0, data.length);
		attachment.getContentStream().seek(0, 0);

		// append the short file name to the attachment name
		Attachment fileAttachment = Bits.asType(attachment, Attachment.class);
		if (fileAttachment != null && !StringHelper.isNullOrEmpty(fileAttachment.getName()))
		{
			// The formatted short name is appended only to an Attachment that already has a
			// non-empty name.
			fileAttachment.setName(fileAttachment.getName() + StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { shortFileName }));
		}
	}

	/**
	 * The order of these four names fixes the indexes that getFormatId maps to ids, so reordering
	 * them changes the ids it returns.
	 */
	private static final KeywordSet typeLookup = new KeywordSet(
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {})
		);

	// the names the message code calls these helpers by

	static void applyStream(MemoryStream stream, Attachment attachment)
	{
		// Forwards to readAttachmentData.
		readAttachmentData(stream, attachment);
	}

	static void applyNamedStream(MemoryStream stream, Attachment attachment)
	{
		// Forwards to readAttachmentName.
		readAttachmentName(stream, attachment);
	}

	/**
	 * Forwards to detectSignature, so it returns null for null or inputs under 4 bytes and an
	 * empty string when nothing matches.
	 */
	static String detectMediaType(byte[] data)
	{
		return detectSignature(data);
	}

	/**
	 * Forwards to uint32ToBytes: 4 little-endian bytes with the higher bits dropped.
	 */
	static byte[] toBytes(long value)
	{
		return uint32ToBytes(value);
	}

	/** Whether the tag names a named property (an id in 0x8000..0xFFFE). */
	static boolean isNamedPropertyTag(long tag)
	{
		// Masking to 32 bits first keeps sign-extended tags in range. For example 0x8001001F gives
		// id 0x8001 and returns true.
		return isHighWordValid(tag & 0xFFFFFFFFL);
	}

	/** Whether the tag is one a store keeps for itself (the provider range 0x6600..0x67FF, the row ids among them). */
	static boolean isSpecialTag(long tag)
	{
		// The unsigned shift of the masked tag isolates the 16-bit id; for example 0x67F20003
		// gives 0x67F2 and returns true.
		long id = (tag & 0xFFFFFFFFL) >>> 16;
		return id >= 0x6600 && id <= 0x67FF;
	}

	/**
	 * Forwards to the two-argument indexOf, which searches from position 0.
	 */
	static int indexOfMarker(byte[] container, String entry)
	{
		return indexOf(container, entry);
	}

	/**
	 * Forwards to indexOf with a start position.
	 */
	static int indexOfMarkerFrom(byte[] container, String entry, int startIndex)
	{
		return indexOf(container, entry, startIndex);
	}

	/**
	 * Forwards to indicesOf, so overlapping matches are included.
	 */
	static Integer[] indexesOf(byte[] container, String entry)
	{
		return indicesOf(container, entry);
	}

	/**
	 * Forwards to bytesToString, which decodes the slice as ASCII.
	 */
	static String slice(byte[] bytes, int start, int length)
	{
		return bytesToString(bytes, start, length);
	}

	/**
	 * Forwards to setStringProperty, which skips null or empty values.
	 */
	static void writeStringProperty(long property, String value, MapiMessage message)
	{
		setStringProperty(property, value, message);
	}

	/**
	 * Same result as createGlobalObjectId: a new GUID stamped with the current time.
	 */
	static byte[] newId()
	{
		return generateId();
	}

	/**
	 * Same result as newId.
	 */
	static byte[] createGlobalObjectId()
	{
		return generateId();
	}

	/**
	 * Forwards to decodeIdBytes, which returns an empty string on malformed input.
	 */
	static String toUid(byte[] globalObjectId)
	{
		return decodeIdBytes(globalObjectId);
	}

	/**
	 * Stamps the current time, so repeated calls with the same uid can differ.
	 */
	static byte[] fromUid(String uid)
	{
		return makeIdBytes(uid);
	}

	/**
	 * Forwards to ConversionHelper.fromHexString.
	 */
	static byte[] decodeHex(String hex)
	{
		return ConversionHelper.fromHexString(hex);
	}

	/**
	 * Forwards to getHtmlBodyText, so HtmlBody is preferred and a matching alternate view is the
	 * fallback.
	 */
	static String getHtmlBody(MailMessage message)
	{
		return getHtmlBodyText(message);
	}

	static DateTime getDeliveryDate(MailMessage message)
	{
		// Forwards to getLatestDate, so DateTime.MinValue means no date was found.
		return getLatestDate(message);
	}

	/** The bytes of the message's RTF view, if it has one. */
	static byte[] getBodyBytes(MailMessage message)
	{
		// Forwards to getFirstViewBytes, which returns null when no view matches.
		return getFirstViewBytes(message);
	}

	/** The RTF of the message body: its HTML encapsulated, or its plain text. */
	static String getBodyHtml(MailMessage message)
	{
		// When the HTML text is empty the html argument passed to combine is empty too, so that
		// call always builds the plain-text document.
		String html = getHtmlBodyText(message);
		if (!StringHelper.isNullOrEmpty(html))
		{
			return TextCodec.encodeWords(html);
		}
		return combine(html, message.getBody());
	}

	/** An RTF document of the plain text ([MS-OXRTFCP] bodies); the html part, when given, is encapsulated instead. */
	static String combine(String html, String plain)
	{
		// A non-empty html argument is passed to TextCodec.encodeWords. Otherwise the plain text
		// is escaped into a fixed header and closed with a brace, and a null plain text gives an
		// empty body.
		if (!StringHelper.isNullOrEmpty(html))
		{
			return TextCodec.encodeWords(html);
		}
		StringBuilder rtf = new StringBuilder("{\\rtf1\\ansi\\ansicpg1252\\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\\f0\\fs20 ");
		String text = plain == null ? "" : plain;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\' || c == '{' || c == '}')
			{
				// Backslash and both braces are control characters here, so each is escaped with a
				// backslash.
				rtf.append('\\').append(c);
			}
			else if (c == '\n')
			{
				// Each line feed becomes a paragraph mark, and carriage returns are dropped, so
				// CRLF and LF each give exactly one paragraph mark.
				rtf.append("\\par\r\n");
			}
			else if (c == '\r')
			{
				continue;
			}
			else if (c == '\t')
			{
				rtf.append("\\tab ");
			}
			else if (c > 127)
			{
				rtf.append("\\u").append((int) (short) c).append('?');
			}
			else
			{
				rtf.append(c);
			}
		}
		return rtf.append('}').toString();
	}

	/** The compressed RTF ([MS-OXRTFCP]) of the RTF text. */
	static byte[] compress(String rtf)
	{
		// Null becomes an empty string. The text is encoded as ISO-8859-1, where Java replaces
		// unmappable characters with '?'; text from combine is plain ASCII because it escapes
		// anything above 127.
		return RtfCompressor.compress((rtf == null ? "" : rtf).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
	}

	static boolean isEmpty(MapiPropertyContainer container)
	{
		// A null container counts as empty, as does one with no properties.
		return container == null || container.getProperties().size() == 0;
	}

	/** An SMTP address: a local part and a domain, without spaces. */
	static boolean isSmtpAddress(String address)
	{
		// Requires exactly one '@' that is neither the first nor the last character, and no
		// spaces. For example "a@b" passes, while "@b", "a@b@c" and "a b@c" fail. No dot in the
		// domain is required.
		if (StringHelper.isNullOrEmpty(address))
		{
			return false;
		}
		int at = address.indexOf('@');
		return at > 0 && at < address.length() - 1 && address.indexOf(' ') < 0 && address.indexOf('@', at + 1) < 0;
	}

	/** An address without a value: a name only entry. */
	static boolean isPersonalAddress(String address)
	{
		// True for an empty string and for text that String.trim reduces to nothing; null gives
		// false.
		return address != null && address.trim().length() == 0;
	}

	/** An Exchange (X500 legacy distinguished name) address. */
	static boolean isExchangeAddress(String address)
	{
		// Needs more than three characters starting with "/o=" or "/O=", so "/o=" by itself
		// returns false.
		return address != null && address.length() > 3 && address.charAt(0) == '/'
				&& (address.charAt(1) == 'o' || address.charAt(1) == 'O') && address.charAt(2) == '=';
	}

	/** An address of another type, written as TYPE:value. */
	static boolean isOtherAddress(String address)
	{
		// The colon must not be first, and every character before it must be a letter or digit.
		// For example "SMTP:a@b" passes, while ":x" and "a-b:c" fail.
		if (address == null)
		{
			return false;
		}
		int colon = address.indexOf(':');
		if (colon <= 0)
		{
			return false;
		}
		for (int i = 0; i < colon; i++)
		{
			if (!Character.isLetterOrDigit(address.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	/** A clear-signed S/MIME message ([MS-OXOSMIME]: its message class). */
	static boolean isSigned(MapiMessage message)
	{
		String messageClass = message.getMessageClass();
		// Upper-cases the message class before the prefix test, so the comparison ignores case; a
		// null class returns false.
		return messageClass != null && messageClass.toUpperCase().startsWith("IPM.NOTE.SMIME.MULTIPARTSIGNED");
	}

	/** A one-off entry id ([MS-OXCDATA] 2.2.5.1) of the address, in Unicode. */
	static byte[] buildEntry(String address, String displayName, String addressType)
	{
		// Writes 4 zero bytes, the fixed 16-byte provider UID and the bytes 00 00 00 80, which
		// makes a 24-byte prefix. It then writes the display name (falling back to the address),
		// the address type and the address, each as UTF-16 followed by two zero bytes. A null part
		// is written as an empty string.
		byte[] providerUid = {(byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19,
				(byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02};
		byte[] result = ByteArrays.concatArrays(new byte[4], providerUid);
		result = ByteArrays.concatArrays(result, new byte[]{0, 0, 0, (byte) 0x80});
		StringEncoder unicode = StringEncoder.getUnicode();
		String name = displayName == null ? address : displayName;
		for (String part : new String[]{name, addressType, address})
		{
			result = ByteArrays.concatArrays(result, unicode.getBytes(part == null ? "" : part));
			result = ByteArrays.concatArrays(result, new byte[2]);
		}
		return result;
	}

	static byte[] buildAddressEntry(String address, String displayName, String addressType)
	{
		// Forwards to buildEntry with the same arguments.
		return buildEntry(address, displayName, addressType);
	}
}
