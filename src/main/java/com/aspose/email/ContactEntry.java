/*
 * Reads one contact entry from an XML node reader into a holder of address, display name and kind.
 * ContactList calls read for each matching child element and keeps the returned entries.
 */
package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;

final class ContactEntry {
	private String address;
	private String displayName;
	private int kind;

	/**
	 * The reader advances before each test, so the caller must leave it on the entry's start
	 * element. Elements whose local names are not in EMPTY are skipped. Reading stops at the end
	 * element of textConstant82.
	 */
	static ContactEntry read(XmlNodeReader reader) {
		Arguments.requireNotNull(reader, StringDecoder.decode(new byte[] {}));
		ContactEntry entry = new ContactEntry();

		do {
			reader.advance();

			if (reader.getNodeType() != 1) {
				continue;
			}

			switch (EMPTY.indexOf(reader.getLocalName())) {
				case 0:
					entry.setAddress(reader.readValue(String.class));
					break;
				case 1:
					entry.setDisplayName(reader.readValue(String.class));
					break;
				case 2:
					entry.setKind(reader.<Integer>readValue(Integer.class).intValue());
					break;
				default:
					break;
			}
		} while (!reader.isEndElementOf(10, StringConstants.textConstant82));

		return entry;
	}

	public final void setAddress(String value) {
		address = value;
	}

	public final void setDisplayName(String value) {
		displayName = value;
	}

	public final void setKind(int value) {
		kind = value;
	}

	private static final KeywordSet EMPTY = new KeywordSet(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
