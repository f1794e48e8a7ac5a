/*
 * Collects contact entries from an XML node reader. Each child element named textConstant82 is
 * handed to ContactEntry.read, and the loop runs until the end element of textConstant81.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ContactList {
	private List<ContactEntry> entries = new List<ContactEntry>();

	static ContactList read(XmlNodeReader reader) {
		Arguments.requireNotNull(reader, StringDecoder.decode(new byte[] {}));
		ContactList list = new ContactList();
		Object node = null;

		do {
			reader.advance();

			if (reader.getNodeType() != 1 || !StringConstants.textConstant82.equals(reader.getLocalName())) {
				continue;
			}

			// ContactEntry.read consumes nodes up to this child's end element, so the outer loop
			// resumes after it.
			ContactEntry info = ContactEntry.read(reader);

			if (info != null) {
				list.getEntries().addItem(info);
			}
		} while (!reader.isEndElementOf(10, StringConstants.textConstant81));

		return list;
	}

	final List<ContactEntry> getEntries() {
		return entries;
	}
}
