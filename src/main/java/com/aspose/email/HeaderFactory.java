/*
 * Turns header names and values into typed header objects. createValue and parseHeaderField both
 * lowercase the name and use its index in knownHeaders to choose the kind of value: content type,
 * disposition, address, address collection, encoded text, priority, sensitivity, raw or list
 * value. Any other index keeps the plain string. parseHeaderField first turns a header's raw bytes
 * into an unfolded, trimmed string, and toHeaderString turns a value object back into header text.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class HeaderFactory
{
	/**
	 * Throws ArgumentException for a null or empty name and returns null for a null or empty
	 * value. Otherwise the result type depends only on the name's index.
	 */
	static Object createValue(String name, String value) {
		if (com.aspose.email.internal.lang.StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (com.aspose.email.internal.lang.StringHelper.isNullOrEmpty(value)) {
			return null;
		}
		switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(name))) {
			case 0: {
				return new ContentType(value);
			}
			case 1: {
				return new ContentDisposition(value);
			}
			case 2:
			case 3: {
				MailAddress addr = null;
				// If MailAddressParser throws, the value is matched against a pattern instead. The
				// matched text becomes the address, and the rest of the value, trimmed of '>' and
				// '<', becomes the display name. When nothing matches, null is returned.
				try {
					int[] startIndex = new int[] { 0 };
					addr = MailAddressParser.parse(value, startIndex, false);
					int index = startIndex[0];
				}
				catch (RuntimeException ex) {
					com.aspose.email.internal.regex.Match m = com.aspose.email.internal.regex.Regex.match(value, StringDecoder.decode(new byte[] {}));
					if (m.isSuccess()) {
						String displayName = com.aspose.email.internal.lang.StringHelper.trimChars(com.aspose.email.internal.lang.StringHelper.replace(value, m.getValue(), com.aspose.email.internal.lang.StringHelper.empty), '>', '<');
						addr = new MailAddress(m.getValue(), displayName);
					}
				}
				return addr;
			}
			case 4:
			case 5:
			case 6:
			case 7: {
				// Indices 4 to 7, which include the literal "cc" entry, each yield a parsed
				// MailAddressCollection.
				MailAddressCollection collection = new MailAddressCollection();
				collection.parse(value, false);
				return collection;
			}
			case 8: {
				return new EncodedHeaderValue(value);
			}
			case 9: {
				// Priority values are looked up in the same table at indices 15 to 20. Any value
				// not listed for this header falls to Normal.
				switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(value))) {
					case 15: {
						return MailPriority.High;
					}
					case 16: {
						return MailPriority.Low;
					}
					default: {
						return MailPriority.Normal;
					}
				}
			}
			case 10: {
				// For this header, the literal entries "1" (index 17) and "5" (index 18) map to
				// High and Low.
				switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(value))) {
					case 17: {
						return MailPriority.High;
					}
					case 18: {
						return MailPriority.Low;
					}
					default: {
						return MailPriority.Normal;
					}
				}
			}
			case 11: {
				switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(value))) {
					case 19: {
						return MailPriority.High;
					}
					case 20: {
						return MailPriority.Low;
					}
					default: {
						return MailPriority.Normal;
					}
				}
			}
			case 12: {
				// Values outside indices 21 to 24 give MailSensitivity.None, which differs from
				// MailSensitivity.Normal at index 23.
				switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(value))) {
					case 21: {
						return MailSensitivity.CompanyConfidential;
					}
					case 22: {
						return MailSensitivity.Private;
					}
					case 23: {
						return MailSensitivity.Normal;
					}
					case 24: {
						return MailSensitivity.Personal;
					}
					default: {
						return MailSensitivity.None;
					}
				}
			}
			case 13: {
				return new RawHeaderValue(value);
			}
			case 14: {
				return new ListHeaderValue(value);
			}
			default: {
				return value;
			}
		}
	}

	/**
	 * Throws for a null pair or an empty name. Returns an empty string when the pair has no data
	 * or the value is blank after unfolding. It may replace the pair's data, so the caller's
	 * NamedBlob can change.
	 */
	static Object parseHeaderField(NamedBlob pair, com.aspose.email.internal.text.StringEncoder encoding) {
		if (pair == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (com.aspose.email.internal.lang.StringHelper.isNullOrEmpty(pair.getName())) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (pair.getData() == null || pair.getData().length < 1) {
			return com.aspose.email.internal.lang.StringHelper.empty;
		}
		String rawValue;
		// Non-ASCII bytes are decoded with the supplied encoding when one is given. ASCII bytes,
		// or any bytes with no encoding, use MimeParser.defaultCharset.
		if (!CharsetUtils.isAscii(pair.getData()) && encoding != null) {
			rawValue = encoding.getString(pair.getData());
		}
		else {
			rawValue = MimeParser.defaultCharset.getString(pair.getData());
		}
		// When the decoded value contains the marker text and an encoding is known, the marker is
		// replaced by text formatted with the charset name. The pair data is then rewritten, in
		// the default charset for ASCII input and in the encoding otherwise, so the encoded-text
		// branch later reads the updated bytes.
		if (com.aspose.email.internal.lang.StringHelper.contains(rawValue, StringDecoder.decode(new byte[] {})) && encoding != null) {
			rawValue = com.aspose.email.internal.lang.StringHelper.replace(rawValue, StringDecoder.decode(new byte[] {}), com.aspose.email.internal.lang.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { encoding.getCharsetName() }));
			pair.setData(CharsetUtils.isAscii(pair.getData()) ? MimeParser.defaultCharset.getBytes(rawValue) : encoding.getBytes(rawValue));
		}
		// Removing CR and LF joins folded continuation lines before trimming.
		rawValue = com.aspose.email.internal.lang.StringHelper.replace(rawValue, "\r", com.aspose.email.internal.lang.StringHelper.empty);
		rawValue = com.aspose.email.internal.lang.StringHelper.replace(rawValue, "\n", com.aspose.email.internal.lang.StringHelper.empty);
		rawValue = com.aspose.email.internal.lang.StringHelper.trim(rawValue);
		if (com.aspose.email.internal.lang.StringHelper.isNullOrEmpty(rawValue)) {
			return com.aspose.email.internal.lang.StringHelper.empty;
		}
		switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(pair.getName()))) {
			case 0: {
				return new ContentType(rawValue);
			}
			case 1: {
				return new ContentDisposition(rawValue);
			}
			case 2:
			case 3: {
				// Unlike createValue, no fallback is tried here, so an exception from
				// MailAddressParser reaches the caller.
				return MailAddressParser.parse(rawValue, new int[] { 0 }, false);
			}
			case 4:
			case 5:
			case 6:
			case 7:
			// Index 25 is handled only in this method, as another address collection.
			case 25: {
				MailAddressCollection collection = new MailAddressCollection();
				collection.parse(rawValue, false);
				return collection;
			}
			case 8: {
				// A charset named in an encoded word, found by reading the bytes in the default
				// charset, takes precedence over the supplied encoding.
				com.aspose.email.internal.text.StringEncoder en = CharsetUtils.getEncodingOfWord(MimeParser.defaultCharset.getString(pair.getData()));
				com.aspose.email.internal.text.StringEncoder activeEncoding = en != null ? en : encoding;
				if (!CharsetUtils.isAscii(pair.getData()) && activeEncoding != null) {
					String value = activeEncoding.getString(pair.getData());
					// Non-ASCII text that also holds encoded words is decoded and re-encoded with
					// activeEncoding. The result replaces the pair data as default-encoding bytes,
					// and EncodedHeaderValue below is built from these bytes rather than from
					// rawValue.
					if (com.aspose.email.internal.lang.StringHelper.contains(value, "=?")) {
						String decodedData = CharsetUtils.decodeHeader(value);
						pair.setData(com.aspose.email.internal.text.Encoding.getDefault().getBytes(CharsetUtils.encodeHeader(decodedData, activeEncoding, true)));
					}
				}
				EncodedHeaderValue hv = new EncodedHeaderValue(pair.getData(), activeEncoding);
				if (com.aspose.email.internal.lang.StringHelper.indexOfAny(hv.getText(), new char[0]) >= 0) {
					hv.setText(com.aspose.email.internal.lang.StringHelper.replace(com.aspose.email.internal.lang.StringHelper.replace(hv.getText(), "\r", com.aspose.email.internal.lang.StringHelper.empty), "\n", com.aspose.email.internal.lang.StringHelper.empty));
				}
				if (activeEncoding != null && !com.aspose.email.internal.lang.ObjectHelper.areEqual(activeEncoding, com.aspose.email.internal.text.Encoding.getDefault()) && com.aspose.email.internal.lang.StringHelper.equals(hv.getText(), activeEncoding.getString(hv.getBytes()), (short)4)) {
					hv.setText(activeEncoding.getString(hv.getBytes()));
				}
				return hv;
			}
			case 9: {
				switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(rawValue))) {
					case 15: {
						return MailPriority.High;
					}
					case 16: {
						return MailPriority.Low;
					}
					default: {
						return MailPriority.Normal;
					}
				}
			}
			case 10: {
				// This header's trimmed string is returned as is here, whereas createValue maps it
				// to a priority.
				return rawValue;
			}
			case 11: {
				switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(rawValue))) {
					case 19: {
						return MailPriority.High;
					}
					case 20: {
						return MailPriority.Low;
					}
					default: {
						return MailPriority.Normal;
					}
				}
			}
			case 12: {
				switch (knownHeaders.indexOf(com.aspose.email.internal.lang.StringHelper.toLower(rawValue))) {
					case 21: {
						return MailSensitivity.CompanyConfidential;
					}
					case 22: {
						return MailSensitivity.Private;
					}
					case 23: {
						return MailSensitivity.Normal;
					}
					case 24: {
						return MailSensitivity.Personal;
					}
					default: {
						return MailSensitivity.None;
					}
				}
			}
			case 13: {
				return new RawHeaderValue(rawValue);
			}
			case 14: {
				return new ListHeaderValue(rawValue);
			}
			default: {
				return rawValue;
			}
		}
	}

	/**
	 * Returns null for null. A MailAddressCollection is tested before a single MailAddress, and
	 * both use their encoded form; any other value uses toString.
	 */
	static String toHeaderString(Object value) {
		if (value == null) {
			return null;
		}
		MailAddressCollection addresses = com.aspose.email.internal.runtime.Operators.as(value, MailAddressCollection.class);
		if (addresses != null) {
			return addresses.toEncodedString();
		}
		MailAddress address = com.aspose.email.internal.runtime.Operators.as(value, MailAddress.class);
		if (address != null) {
			return address.toEncodedString();
		}
		return value.toString();
	}

	/**
	 * Lookups use lowercased names and values, and both switch statements depend on entry
	 * positions: inserting or reordering an entry changes the branch chosen for every later index.
	 */
	private static final com.aspose.email.internal.text.StringSwitchMap knownHeaders = new com.aspose.email.internal.text.StringSwitchMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", "cc", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "1", "5", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
