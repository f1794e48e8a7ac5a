package com.aspose.email;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.xml.ContactPropertyWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactSource {
	private com.aspose.email.internal.xml.RecordFilter contactHelper;

	private Stream contactToStream(MapiContact contact) {
		MemoryStream ms = new MemoryStream();
		ContactPropertyWriter writer = new ContactPropertyWriter(ms, com.aspose.email.internal.text.StringEncoder.encoding());
		try {
			writer.setFormatting(1);
			writer.writeStartDocument();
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
			writer.writeStartChildElement(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			writer.writeStartChildElement(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getSubject());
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

				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}),
						GenderFormatter.format(mailingAddress));
			}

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

				writer.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}), "1");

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
			writer.writeEndElement();
			writer.writeEndElement();
			writer.writeEndElement();

		} finally {
			if (writer != null) {
				writer.dispose();
			}
		}
		return ms;
	}

}
