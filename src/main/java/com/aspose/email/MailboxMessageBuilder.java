/*
 * Assembles a MapiMessage that describes a mailbox address. The setters collect the address, the
 * legacy DN, the X500 DN and the message class, and build turns them into a message filled with
 * fixed and derived properties. Most values go in as named properties in two property sets: those
 * under oscarGuid are keyed by number and those under deltaGuid by a string name. address and
 * legacyDn must be set before build, because it dereferences both directly and a null in either
 * throws NullPointerException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.BitConverter;

class MailboxMessageBuilder
{
	private MailAddress address;
	private String legacyDn;
	private String x500Dn;
	private String messageClass;

	public final void setAddress(MailAddress value)
	{
		this.address = value;
	}

	public final void setLegacyDn(String value)
	{
		this.legacyDn = value;
	}

	public final void setX500Dn(String value)
	{
		this.x500Dn = value;
	}

	public final void setMessageClass(String value)
	{
		this.messageClass = value;
	}


	/**
	 * Creates a fresh message from the current field values on each call, so the builder can be
	 * reused after changing a setter.
	 */
	public final MapiMessage build()
	{
		PropertyGuid oscarGuid = ByteConstants.constantOscar;
		PropertyGuid deltaGuid = ByteConstants.constantDelta;
		String entryGuid = StringDecoder.decode(new byte[]{});

		MapiMessage message = new MapiMessage(address.getAddress(), messageClass, StringDecoder.decode(new byte[]{}) + address.getDisplayName() + StringDecoder.decode(new byte[]{}), "", 0);
		// The display name is wrapped in decoded text here, the same way as the third constructor
		// argument.
		message.setStringPropertyValue(0xE1D001E, StringDecoder.decode(new byte[]{}) + address.getDisplayName() + StringDecoder.decode(new byte[]{}));
		// The first argument of setNamedProperty is the MAPI property type: 3 is a 32-bit integer,
		// 30 (equal to 0x1e) an 8-bit string and 0x102 binary. Before storing, string values are
		// turned into bytes with StringEncoder's encoding.
		message.setNamedProperty(3, BitConverter.getBytesInt64(262800), 0x8a17L, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(3, BitConverter.getBytesInt64(131856), 0x8a18L, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		// Only the last "00"-delimited hex segment of legacyDn becomes binary here; the full
		// legacyDn is stored as text further down.
		message.setNamedProperty(0x102, hexToBytes(buildLegacyDn()), (long)0x8a09, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(address.getDisplayName()), (long)0x8a07, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(address.getAddress()), (long)0x8a08, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), 0x8a14L, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(0x102, hexToBytes(entryGuid), (long)0x8a01, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(entryGuid), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), (long)0x8a02, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), (long)0x8a03, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), (long)0x8a05, oscarGuid);
		message.setNamedProperty(30, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		// legacyDn, and x500Dn below, are each written twice: once under an oscarGuid number and
		// once under a deltaGuid name, so either property set carries the same text.
		message.setNamedProperty(0x1e, StringEncoder.getEncoding().getBytes(legacyDn), (long)0x8a48, oscarGuid);
		message.setNamedProperty(0x1e, StringEncoder.getEncoding().getBytes(legacyDn), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(0x1e, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), (long)0x8a1d, oscarGuid);
		message.setNamedProperty(0x1e, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(0x1e, StringEncoder.getEncoding().getBytes(x500Dn), (long)0x8a06, oscarGuid);
		message.setNamedProperty(0x1e, StringEncoder.getEncoding().getBytes(x500Dn), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setNamedProperty(0x1e, StringEncoder.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), deltaGuid);
		message.setStringPropertyValue(0x1A001E, StringDecoder.decode(new byte[]{}));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(0x260003, 0));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(0x360003, 0));
		// Both 0x1013001E and 0x1000001e derive from the display name and address: one holds the
		// bytes from buildEntryIdBytes, the other the readable label.
		message.setProperty(MapiProperty.createMapiPropertyFromBytes(0x1013001E, buildEntryIdBytes()));
		message.setStringPropertyValue(0x1000001e, buildDisplayLabel());
		// The low word 0x000B marks a boolean property, and the value 1 sets it true.
		message.setProperty(MapiProperty.createMapiPropertyFromLong(0x2B000B, 1));
		return message;
	}

	/**
	 * Keeps the text after the last "00" in legacyDn, appends "00" and prefixes decoded text to
	 * form a hex string for hexToBytes. For example, "ab00cd" splits into ["ab","cd"], keeps "cd"
	 * and yields prefix + "cd00". String.split drops trailing empty pieces, so "ab00cd00" also
	 * keeps "cd". A legacyDn of just "00" splits to an empty array and throws
	 * ArrayIndexOutOfBoundsException. The match is on "00" anywhere, not only on byte boundaries.
	 */
	private String buildLegacyDn()
	{
		String[] dnParts = legacyDn.split("00");
		String i = dnParts[dnParts.length - 1];
		return StringDecoder.decode(new byte[]{}) + i + "00";
	}

	/**
	 * Parses s two characters at a time in base 16 into len/2 bytes, so "0a1b" gives {10, 27}. An
	 * empty string gives an empty array, and an odd length throws when the last substring runs
	 * past the end.
	 */
	private byte[] hexToBytes(String s)
	{
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2)
		{
			data[i / 2] = ConversionHelper.parseByte(s.substring(i, i + 2), 16);
		}
		return data;
	}

	private String buildDisplayLabel()
	{
		// Builds the display name, then the address after an opening parenthesis, followed by six
		// decoded pieces appended verbatim.
		return address.getDisplayName() + " (" + address.getAddress() + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});
	}

	/**
	 * The string is encoded, rendered by BitConverter.toString as hyphen-separated hex pairs,
	 * stripped of hyphens and parsed back by hexToBytes. The result equals the encoded bytes:
	 * {0x41, 0x42} becomes "41-42", then "4142", then {0x41, 0x42} again.
	 */
	private byte[] buildEntryIdBytes()
	{
		String str = StringDecoder.decode(new byte[]{}) + address.getDisplayName() + " (" + address.getAddress() + StringDecoder.decode(new byte[]{});
		return hexToBytes(BitConverter.toString(StringEncoder.getEncoding().getBytes(str)).replace("-", ""));
	}
}
