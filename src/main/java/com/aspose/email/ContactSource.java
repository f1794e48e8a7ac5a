/*
 * Builds contact objects from one of several input sources through a shared ContactParser, and
 * writes contacts out as XML into in-memory streams. The constructors pick the source: address
 * entries with a kind, a SlotRecord, or the full text of an XML reader loaded into a records
 * document. toContact then reads that document when it exists and otherwise lets the parser read
 * its own input. extractEtag parses an XML string and returns one attribute of its root.
 * exportContact and contactToStream write a Contact and a MapiContact into the same kind of
 * envelope: a root element with attributes, two nested elements, then the contact's fields in a
 * fixed order; neither of them reads instance state.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.xml.ContactPropertyWriter;
import com.aspose.email.system.EnumExtensions;

/**
 * Holds the input for one contact conversion. The instance state matters only to toContact,
 * toMapiContact and parse; the two writing methods and extractEtag work only from their arguments.
 */
class ContactSource 
{
	private com.aspose.email.internal.xml.XmlHelper contactHelper;

	// phone number category values are mapped to their case index by ContactParser.categoryLookup

	// the parser the reading constructors hand their source to
	private ContactParser parser;
	/**
	 * Set only by the constructor that takes an XML reader. Whether it is null decides which
	 * parser overload toContact calls, so any new constructor that fills it also changes how
	 * toContact reads.
	 */
	private com.aspose.email.internal.records.RecordReader record;

	/**
	 * Creates neither a parser nor a record, so toContact, toMapiContact and parse have nothing to
	 * read from on an instance built this way; exportContact and contactToStream still work
	 * because they use only their arguments.
	 */
	protected ContactSource()
	{
	}

	/**
	 * Passes the entries and the kind to the parser unchanged; record stays null, so toContact
	 * takes the parser-only path.
	 */
	ContactSource(Iterable<MailAddressEntry> entries, int kind)
	{
		parser = new ContactParser(entries, kind);
	}

	/**
	 * Lets the parser read from the given SlotRecord; record stays null, so toContact calls the
	 * parser's no-argument conversion.
	 */
	ContactSource(SlotRecord context)
	{
		parser = new ContactParser(context);
	}

	/** Reads a contact entry of a Google contacts feed. */
	ContactSource(com.aspose.email.internal.xml.RecordReader reader, boolean entry)
	{
		// Reads all remaining text from the reader and loads it into a new records document kept
		// in record. The boolean argument is not consulted.
		record = new com.aspose.email.internal.records.RecordReader();
		record.load(reader.readAll());
		// The parser is built with no input of its own, because toContact hands it the loaded
		// record instead.
		parser = new ContactParser();
	}

	/**
	 * With a record loaded, the parser converts that record; otherwise it converts whatever its
	 * constructor was given. Both paths return whatever the parser produces.
	 */
	Contact toContact()
	{
		return record != null ? parser.toContact(record) : parser.toContact();
	}

	/**
	 * Always delegates to the parser's own conversion, even when a record was loaded, so the
	 * record is never used for a MapiContact.
	 */
	MapiContact toMapiContact()
	{
		return parser.toMapiContact();
	}

	/**
	 * Same result as toContact. Being final, it cannot be overridden, but it still follows any
	 * override of toContact.
	 */
	final Contact parse()
	{
		return toContact();
	}

	/** The value of the named attribute of the root element of an entry (such as its entity tag). */
	static String extractEtag(String xml, String attributeName)
	{
		// A null or zero-length string returns null at once, without building a document.
		if (xml == null || xml.length() == 0)
		{
			return null;
		}
		// The string is parsed in full into a records document before the root is inspected.
		com.aspose.email.internal.records.RecordReader document = new com.aspose.email.internal.records.RecordReader();
		document.load(xml);
		com.aspose.email.internal.records.RecordFilter root = document.getRoot();
		// A document with no root, or a root whose attribute collection is null, yields null
		// rather than throwing.
		if (root == null || root.getAttributes() == null)
		{
			return null;
		}
		// The lookup is by the exact name given. A missing attribute gives null, so a caller
		// cannot tell an absent attribute from an unparsable or empty input. For example, a root
		// with attribute version="2" and the name "version" returns "2", and any other name
		// returns null.
		com.aspose.email.internal.records.RecordField attribute = root.getAttributes().getItem(attributeName);
		return attribute == null ? null : attribute.getValue();
	}

	/// <summary>
	/// Exports the contact.
	/// </summary>
	/// <param name="contact">The contact.</param>
	/// <returns>The stream holding the written contact.</returns>
	protected final Stream exportContact(Contact contact) 
    {
        // Collects everything the writer emits. The method returns this same object, so callers
        // read the XML from it.
        MemoryStream memoryStream = new MemoryStream();
		// The writer targets the memory stream directly, using the encoding given by
		// Encoding.getDocumentEncoding.
		com.aspose.email.internal.xml.XmlTextWriter writer = new com.aspose.email.internal.xml.XmlTextWriter(memoryStream, com.aspose.email.internal.text.Encoding.getDocumentEncoding());
		try 
		{
			writer.setFormatting(1);
			// The document start comes before any element, so the declaration leads the output.
			writer.writeStartDocument();

			// Opens the root element. The attribute writes that follow attach to this open
			// element, so they must stay ahead of any child element or text.
			writer.writeStartElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));

            // Opens two nested elements that stay open for the rest of the contact. The last two
            // end-element calls close them, so the field writes below all land inside the inner
            // one.
            writer.writeStartElement(null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeStartElement(null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

            // The display name is written here and again below after the surname, so it appears in
            // two separate elements.
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDisplayName());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGivenName());

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getMiddleName());
			writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getSurname());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getDisplayName());

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getFileAs());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNotes());

			// Stays 0 for any mapping value not listed in the switch below, so an unknown or unset
			// mapping is written as 0 rather than being left out.
			int fileAsMapping = 0;

			// Several source values collapse onto the same code. For example, 32791, 32816 and
			// 32817 all give 1; 32792, 32818 and 32819 give 5; 32793, 32820 and 32821 give 4;
			// 14870 gives 3 and 32823 gives 2.
			switch ((int)contact.getFileAsMapping()) {
				case 14870:
					fileAsMapping = 0x3;
					break;
				case 32791:
					fileAsMapping = 0x1;
					break;
				case 32792:
					fileAsMapping = 0x5;
					break;
				case 32793:
					fileAsMapping = 0x4;
					break;
				case 32816:
				case 32817:
					fileAsMapping = 0x1;
					break;
				case 32818:
				case 32819:
					fileAsMapping = 0x5;
					break;
				case 32820:
				case 32821:
					fileAsMapping = 0x4;
					break;
				case 32823:
					fileAsMapping = 0x2;
					break;
			}

			// Always written, even when the result is 0.
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.IntegerHelper.toString(fileAsMapping));

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getInitials());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNickname());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPrefix());

			// With a null address collection, no address elements and no mailing-address marker
			// are written at all.
			if (contact.getPhysicalAddresses() != null) {
				// Marks which address is flagged as mailing: 1 for home, 2 for work, 3 for other.
				// Each later flagged address overwrites the value, so if home and other are both
				// flagged the result is 3.
				int addrType = 0;

				// Home Address
                PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();

				// A missing home address writes none of its six elements and cannot set the
				// marker.
				if (homeAddress != null) {
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getPostOfficeBox());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getCity());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getPostalCode());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getCountry());

					// Only the flag is checked; it takes effect even when every field of the
					// address is empty.
					if (homeAddress.isMailingAddress()) {
						addrType = 1;
					}
				}

				// Work Address
                PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();

				// Same six fields as the home address, in the same order, but with work values. A
				// flagged work address replaces a home marker.
				if (workAddress != null) {
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), workAddress.getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), workAddress.getPostOfficeBox());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}), workAddress.getCity());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}), workAddress.getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), workAddress.getPostalCode());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}), workAddress.getCountry());

					if (workAddress.isMailingAddress()) {
						addrType = 2;
					}
				}

				// Other Address
                PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();

				// The other address is checked last, so when flagged it always decides the marker.
				if (otherAddress != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), otherAddress.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), otherAddress.getPostOfficeBox());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), otherAddress.getCity());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), otherAddress.getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), otherAddress.getPostalCode());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), otherAddress.getCountry());

					if (otherAddress.isMailingAddress()) {
						addrType = 3;
					}
				}

				// Written only when at least one address is flagged, so 0 never appears in the
				// output.
				if (addrType != 0) {
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.IntegerHelper.toString(addrType));
				}
			}

			// Written only when the contact's property bag holds the postal-address id, using the
			// stored value's toString.
			if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
			}

			if (contact.getPhoneNumbers() != null) {
				// Counts how many numbers of each category value have been seen so far, so that
				// repeats within a category can go to different elements or be dropped.
				Dictionary<String, Integer> duplicates = new Dictionary<String, Integer>();

				for (PhoneNumber no : contact.getPhoneNumbers()) {
					// Numbers that are null or empty are skipped before counting, so they do not
					// take up a slot in their category.
					if (StringHelper.isNullOrEmpty(no.getNumber()))
						continue;

					// The first number in a category stores 0; each repeat adds 1. The stored
					// value is therefore the zero-based position of this number within its
					// category.
					if (duplicates.containsKey(no.getCategory().getValue())) {
						duplicates.set_Item(no.getCategory().getValue(), duplicates.get_Item(no.getCategory().getValue()) + 1);
					}
					else {
						duplicates.addItem(no.getCategory().getValue(), 0);
					}

					// For example, the third non-empty number of one category gets 2 here.
					int val = duplicates.get_Item(no.getCategory().getValue());

					// Cases are chosen by the index that categoryLookup gives for the category
					// value. An index with no case below writes nothing for that number.
					switch (ContactParser.categoryLookup.getIndex(no.getCategory().getValue())) {
						case 86:
							// These two case indexes each have two slots: the first number of the
							// category goes to one element and the second to another. From the
							// third number on, val is 2 or more and nothing is written.
							switch (val) {
								case 0:
									writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
									break;
								case 1:
									writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
									break;
							}
							break;
						case 87:
							switch (val) {
								case 0:
									writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
									break;
								case 1:
									writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
									break;
							}
							break;
						case 91:
							// For every single-slot category, only the first number is written;
							// continue moves on to the next phone number without writing anything.
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 92:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 93:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 94:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 95:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 96:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 97:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 98:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 99:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 102:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 103:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
						case 349:
							if (val > 0)
								continue;

							writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), no.getNumber());
							break;
					}

				}

			}

			// With a null email collection, neither the leading element nor any address is
			// written.
			if (contact.getEmailAddresses() != null) {
                // This element is written with the text 1 whenever the collection exists, even if
                // none of the three slots below holds an address.
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                // Each slot is fetched by its category. An empty slot writes nothing, and a later
                // slot does not move up to fill its place.
                EmailAddress email1 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());

				if (email1 != null) {
					// Each present address writes three elements: one with fixed text, then the
					// address, then its display name.
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email1.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email1.getDisplayName());
				}

                EmailAddress email2 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());

				if (email2 != null) {
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email2.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email2.getDisplayName());
				}

                EmailAddress email3 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());

				if (email3 != null) {
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email3.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email3.getDisplayName());
				}

			}

			// The professional fields are written unconditionally, whatever their values.
			writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getCompanyName());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDepartmentName());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfession());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getJobTitle());

			// Manager, assistant and spouse are written only when the associated-persons object
			// exists.
			if (contact.getAssociatedPersons() != null) {
				writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
				writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
				writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
			}

			if (contact.getEvents() != null) {
				// Each date is written only when it is set, formatted with a pattern string
				// through the value's toString; an unset birthday does not stop the anniversary
				// from being written.
				if (contact.getEvents().getBirthday() != null)
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayValue().toString(StringDecoder.decode(new byte[]{})));

				if (contact.getEvents().getAnniversary() != null)
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryValue().toString(StringDecoder.decode(new byte[]{})));
			}

			// The URL, identity and preference fields that close the contact are written in a
			// fixed order, with no check on their values.
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getHobbies());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getCustomerId());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAccount());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLanguage());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLocation());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());
			// The three end calls close the inner nested element, the outer one and then the root.
			// Adding or removing a start element above needs a matching change here, or the output
			// will not be well formed.
			writer.writeEndElement();
			writer.writeEndElement();
			writer.writeEndElement();
		}
		finally {
			// The writer is disposed even when a write throws. In that case the exception
			// propagates and the stream is not returned.
			if (writer != null)
				writer.dispose();
		}

		// The stream returned is the one the writer filled.
		return memoryStream;
	}


	/**
	 * Writes a MapiContact using the same envelope as exportContact: a root element, its
	 * attributes, two open child elements and two fixed elements. After that it writes the name,
	 * address, telephone, electronic-address, professional, event and personal groups. Each group
	 * is guarded by a null check on its container and is written in a fixed order.
	 */
	final Stream contactToStream(MapiContact contact) {
		MemoryStream ms = new MemoryStream();
		// Uses ContactPropertyWriter rather than the plain text writer, with the encoding returned
		// by StringEncoder.encoding.
		ContactPropertyWriter writer = new ContactPropertyWriter(ms, com.aspose.email.internal.text.StringEncoder.encoding());
		try {
			writer.setFormatting(1);
			writer.writeStartDocument();
			// The root element is opened first, and the attribute writes that follow attach to it,
			// so they must stay before the child elements.
			writer.writeStartElement("", StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), null,
					StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), null,
					StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), null,
					StringDecoder.decode(new byte[] {}));
			// Two child elements are opened here and stay open until the final end calls, so every
			// field below is nested inside the second one.
			writer.writeStartChildElement(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			writer.writeStartChildElement(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			// The subject is written outside the name-info check, so it appears even when the name
			// info is null.
			writer.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getSubject());
			// A null name info skips all eight name elements, including the display name and the
			// file-under value.
			if (contact.getNameInfo() != null) {
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getGivenName());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getMiddleName());
				writer.writeElementString("", StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getSurname());
				writer.writeElementString("", StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getDisplayName());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getFileUnder());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getInitials());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getNickname());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getNameInfo().getDisplayNamePrefix());
			}
			// A null address collection skips the six fields of each address as well as the
			// mailing-address element.
			if (contact.getPhysicalAddresses() != null) {
				// 0 = none, 1 = home, 2 = work, 3 = other; the first address marked as mailing wins
				int mailingAddress = 0;
				if (contact.getPhysicalAddresses().getHomeAddress() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getHomeAddress().getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getHomeAddress().getCity());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getHomeAddress().getCountry());
					// The zero check keeps the first flagged address. For example, if home and
					// other are both flagged the value stays 1, whereas exportContact would end
					// with 3.
					if (mailingAddress == 0
							&& contact.getPhysicalAddresses().getHomeAddress().isMailingAddress()) {
						mailingAddress = 1;
					}
				}

				if (contact.getPhysicalAddresses().getWorkAddress() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getWorkAddress().getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
					writer.writeElementString("", StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getWorkAddress().getCity());
					writer.writeElementString("", StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
					writer.writeElementString("", StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getWorkAddress().getCountry());
					if (mailingAddress == 0
							&& contact.getPhysicalAddresses().getWorkAddress().isMailingAddress()) {
						mailingAddress = 2;
					}
				}

				if (contact.getPhysicalAddresses().getOtherAddress() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getOtherAddress().getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getOtherAddress().getCity());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getPhysicalAddresses().getOtherAddress().getCountry());
					if (mailingAddress == 0
							&& contact.getPhysicalAddresses().getOtherAddress().isMailingAddress()) {
						mailingAddress = 3;
					}
				}

				// Unlike exportContact, this element is written even when no address is flagged,
				// so 0 is emitted. The value is turned into text through GenderFormatter.format.
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						GenderFormatter.format(mailingAddress));
			}

			// All thirteen telephone fields are written whenever the telephones object exists,
			// each in its own element, in a fixed order, with no check on their values.
			if (contact.getTelephones() != null) {
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getAssistantTelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getBusinessTelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getBusiness2TelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getHomeTelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getHome2TelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getOtherTelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getPagerTelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getMobileTelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getCarTelephoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getIsdnNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getTelexNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getTtyTddPhoneNumber());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getTelephones().getCallbackTelephoneNumber());
			}

			if (contact.getElectronicAddresses() != null) {

				// Each of the three fax numbers is written only when its fax object exists; a
				// missing one leaves out that element alone.
				if (contact.getElectronicAddresses().getBusinessFax() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
				}

				if (contact.getElectronicAddresses().getHomeFax() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getHomeFax().getFaxNumber());
				}

				if (contact.getElectronicAddresses().getPrimaryFax() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
				}

				// Written with the text 1 whenever the electronic-address object exists, before
				// and regardless of the email slots.
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}), "1");

				// Each present email writes two elements, the address and its display name,
				// without the fixed-text element that exportContact adds.
				if (contact.getElectronicAddresses().getEmail1() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getEmail1().getEmailAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getEmail1().getDisplayName());
				}

				if (contact.getElectronicAddresses().getEmail2() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getEmail2().getEmailAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getEmail2().getDisplayName());
				}

				if (contact.getElectronicAddresses().getEmail3() != null) {
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getEmail3().getEmailAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getElectronicAddresses().getEmail3().getDisplayName());
				}
			}

			// A null professional info skips all six fields, from company name to profession.
			if (contact.getProfessionalInfo() != null) {
				writer.writeElementString("", StringDecoder.decode(new byte[] {}),
						contact.getProfessionalInfo().getCompanyName());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getProfessionalInfo().getDepartmentName());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getProfessionalInfo().getTitle());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getProfessionalInfo().getManagerName());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getProfessionalInfo().getAssistant());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getProfessionalInfo().getProfession());
			}

			// Within this block, both dates are written through toString with a pattern string,
			// without checking whether a birthday or anniversary was ever set.
			if (contact.getEvents() != null) {

				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getEvents().getBirthdayDateTime()
								.toString(StringDecoder.decode(new byte[] {})));

				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getEvents().getWeddingAnniversaryDateTime()
								.toString(StringDecoder.decode(new byte[] {})));
			}

			// A null personal info skips every element in this block, including gender and the
			// identifiers.
			if (contact.getPersonalInfo() != null) {
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getSpouseName());

				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getPersonalHomePage());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getBusinessHomePage());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getHobbies());

				// The gender value is written as its text form in the MapiContactGender enum,
				// produced by EnumExtensions.toString.
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));

				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getCustomerId());

				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getAccount());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getFtpSite());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getLanguage());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getLocation());
				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						contact.getPersonalInfo().getGovernmentIdNumber());
			}
			// Closes the second child, then the first, then the root, matching the three opening
			// calls above.
			writer.writeEndElement();
			writer.writeEndElement();
			writer.writeEndElement();

		} finally {
			// Disposal runs on both success and failure. If a write throws, the exception
			// propagates and no stream is returned.
			if (writer != null) {
				writer.dispose();
			}
		}
		// Returns the memory stream the writer filled.
		return ms;
	}
}
