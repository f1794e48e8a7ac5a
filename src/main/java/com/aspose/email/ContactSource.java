package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactSource 
{
	private com.aspose.email.internal.xml.XmlHelper contactHelper;

	// Maps a phone number category value to its case index.
	private static final com.aspose.email.internal.collections.StringSwitchMap categoryLookup;

	/// <summary>
	/// Exports the contact.
	/// </summary>
	/// <param name="contact">The contact.</param>
	/// <returns>The stream holding the written contact.</returns>
	protected final Stream exportContact(Contact contact) 
    {
        MemoryStream memoryStream = new MemoryStream();
		com.aspose.email.internal.xml.XmlTextWriter writer = new com.aspose.email.internal.xml.XmlTextWriter(memoryStream, com.aspose.email.internal.text.Encoding.getDocumentEncoding());
		try 
		{
			writer.setFormatting(1);
			writer.writeStartDocument();

			writer.writeStartElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));

			writer.writeQualifiedAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));

            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDisplayName());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGivenName());

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getMiddleName());
			writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getSurname());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getDisplayName());

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getFileAs());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNotes());

			int fileAsMapping = 0;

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

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.IntegerHelper.toString(fileAsMapping));

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getInitials());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNickname());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPrefix());

			if (contact.getPhysicalAddresses() != null) {
				int addrType = 0;

				// Home Address
                PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();

				if (homeAddress != null) {
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getPostOfficeBox());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getCity());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getPostalCode());
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), homeAddress.getCountry());

					if (homeAddress.isMailingAddress()) {
						addrType = 1;
					}
				}

				// Work Address
                PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();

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

				if (addrType != 0) {
					writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.IntegerHelper.toString(addrType));
				}
			}

			if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
			}

			if (contact.getPhoneNumbers() != null) {
				Dictionary<String, Integer> duplicates = new Dictionary<String, Integer>();

				for (PhoneNumber no : contact.getPhoneNumbers()) {
					if (StringHelper.isNullOrEmpty(no.getNumber()))
						continue;

					if (duplicates.containsKey(no.getCategory().getValue())) {
						duplicates.set_Item(no.getCategory().getValue(), duplicates.get_Item(no.getCategory().getValue()) + 1);
					}
					else {
						duplicates.addItem(no.getCategory().getValue(), 0);
					}

					int val = duplicates.get_Item(no.getCategory().getValue());

					switch (categoryLookup.getIndex(no.getCategory().getValue())) {
						case 86:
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

			if (contact.getEmailAddresses() != null) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                EmailAddress email1 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());

				if (email1 != null) {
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

			writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getCompanyName());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDepartmentName());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfession());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getJobTitle());

			if (contact.getAssociatedPersons() != null) {
				writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
				writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
				writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
			}

			if (contact.getEvents() != null) {
				if (contact.getEvents().getBirthday() != null)
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayValue().toString(StringDecoder.decode(new byte[]{})));

				if (contact.getEvents().getAnniversary() != null)
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryValue().toString(StringDecoder.decode(new byte[]{})));
			}

			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getHobbies());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getCustomerId());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAccount());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLanguage());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLocation());
			writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());
			writer.writeEndElement();
			writer.writeEndElement();
			writer.writeEndElement();
		}
		finally {
			if (writer != null)
				writer.dispose();
		}

		return memoryStream;
	}

}
