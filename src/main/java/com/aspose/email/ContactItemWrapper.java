/*
 * Converts one contact between three shapes: the library's Contact, the Exchange Web Services
 * ContactItemType, and MapiContact or MapiMessage. Each constructor stores its source and sets the
 * inherited index: 0 for a Contact, 1 for a ContactItemType, 3 for a MapiContact. Every accessor
 * checks that index. With 1 it converts the stored item itself; otherwise it defers to
 * ContactParser, or rebuilds an item from the parser's contact. Nothing is cached, so each call
 * except getContactItem with index 1 builds new objects. Category matching uses positions in
 * propertyKeys, and those positions must stay aligned with the numeric case labels in the switches
 * below.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Wrapper that adds the Exchange contact-item form to what ContactParser already handles. The
 * inherited index field records which source was supplied, and every overridden accessor branches
 * on it.
 */
class ContactItemWrapper extends ContactParser
{
	/**
	 * Wraps a library Contact. Index 0 makes getContactItem convert it with convertToContactItem,
	 * while getContact and getMapiContact fall through to the parser.
	 */
	public ContactItemWrapper(Contact contact)
	{
		// A null contact is rejected at once, so no accessor ever has to handle a missing source.
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		index = 0;
		this.contact = contact;

	}

	/**
	 * Wraps a MapiContact. Index 3 sends getContactItem through convertMapiToContactItem; the
	 * other accessors defer to the parser.
	 */
	public ContactItemWrapper(MapiContact mapiContact)
	{
		if (mapiContact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		index = 3;
		this.mapiContact = mapiContact;
	}

	private int kind = 1;
	/**
	 * Holds the source only when the ContactItemType constructor was used. Every index-1 branch
	 * and buildMapiMessage read it, and it stays null for the other constructors.
	 */
	private ContactItemType contactItem;

	/**
	 * Wraps an Exchange contact item. Index 1 makes every accessor convert this item directly
	 * instead of going through ContactParser.
	 */
	public ContactItemWrapper(ContactItemType item)
	{
		index = 1;
		if (item == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// The item class must equal MapiContact.MESSAGE_CLASS, compared without regard to case.
		// Any other class raises InvalidOperationException, so the conversions below can assume
		// they hold a contact item.
		if (!StringHelper.areEqual(item.getItemClass(), MapiContact.MESSAGE_CLASS,
				ComparisonMode.ignoreCase()))
		{
			throw new AsposeInvalidOperationException(
					"Message class does not meet IPM.Contact");
		}
		this.contactItem = item;
	}

	/*#region Methods*/
	/**
	 * Returns wrapped message as contact.
	 * @return Contact object.
	 * 
	*/
	@Override
	Contact getContact()
	{
		// With index 1 a fresh Contact is built from the item on every call, so edits to a
		// returned Contact are not seen by later calls.
		return (index == 1)
				? convertToContact(this.contactItem) : super.getContact();
	}

	/**
	 * Converts object ExchangeContactItem to object Contact.
	 * @param contactItem Source object ExchangeContactItem.
	 * @return Object Contact.
	 * 
	*/
	private Contact convertToContact(ContactItemType contactItem)
	{
		// Builds a new Contact section by section. Physical addresses must be filled before two
		// later steps, because both look addresses up by kind: the mailing-address flag and the
		// address-related extended properties. The item's own email entries may be changed in
		// place when a prefix is stripped.
		Contact contact = new Contact();
		// set email adresses
		if (contactItem.getEmailAddresses() != null)
		{
			// Each email entry becomes one EmailAddress. The entry object itself is rewritten when
			// a prefix is removed, so the source item is changed as well.
			for (EmailAddressDictionaryEntryType emailAddress : contactItem
					.getEmailAddresses().getEntry())
			{
				// Entries with a null or empty value produce no EmailAddress at all.
				if (StringHelper.isNullOrEmpty(emailAddress.getValue()))
				{
					continue;
				}
				// If the value starts with the first decoded prefix, its first five characters are
				// removed. StringHelper.startsWith gets the comparison mode as (short) 3.
				if (StringHelper.startsWith(emailAddress.getValue(),
						StringDecoder.decode(new byte[] { }), (short) 3))
				{
					emailAddress.setValue(StringHelper.remove(emailAddress.getValue(), 0, 5));
				}
				// This test runs on the value already shortened above, so both removals can apply
				// to one entry. A match with either of two further prefixes drops four more
				// characters.
				if (StringHelper.startsWith(emailAddress.getValue(),
						StringDecoder.decode(new byte[] { }), (short) 3)
						|| StringHelper.startsWith(emailAddress.getValue(),
								StringDecoder.decode(new byte[] { }), (short) 3))
				{
					emailAddress.setValue(StringHelper.remove(emailAddress.getValue(), 0, 4));
				}
				// The name becomes the display part. Every converted address is marked preferred,
				// whatever its slot.
				EmailAddress address = new EmailAddress(emailAddress.getValue(),
						emailAddress.getName());
				address.setRoutingType(emailAddress.getRoutingType());
				address.setPrefered(true);
				// Only the three numbered slots keep a specific category; any other key becomes
				// Custom.
				switch (emailAddress.getKey())
				{
					case EMAIL_ADDRESS_1:
						address.setCategory(EmailAddressCategory.getEmail1());
						break;
					case EMAIL_ADDRESS_2:
						address.setCategory(EmailAddressCategory.getEmail2());
						break;
					case EMAIL_ADDRESS_3:
						address.setCategory(EmailAddressCategory.getEmail3());
						break;
					default:
						address.setCategory(EmailAddressCategory.getCustom());
						break;
				}

				contact.getEmailAddresses().add(address);
			}
		}

		// set physical addresses
		if (contactItem.getPhysicalAddresses() != null)
		{
			// Each physical-address entry becomes a preferred PostalAddress. Its category follows
			// the key, so the work, home and other lookups further down can find it.
			for (PhysicalAddressDictionaryEntryType physicalAddress : contactItem
					.getPhysicalAddresses().getEntry())
			{
				PostalAddress address = new PostalAddress();
				address.setCity(physicalAddress.getCity());
				address.setCountry(physicalAddress.getCountryOrRegion());
				address.setPostalCode(physicalAddress.getPostalCode());
				address.setStateOrProvince(physicalAddress.getState());
				address.setStreet(physicalAddress.getStreet());
				address.setPrefered(true);
				// BUSINESS maps to Work and OTHER to Custom. A key outside these three throws
				// ArgumentOutOfRangeException and aborts the whole conversion.
				switch (physicalAddress.getKey())
				{
					case BUSINESS:
						address.setCategory(PostalAddressCategory.getWork());
						break;
					case HOME:
						address.setCategory(PostalAddressCategory.getHome());
						break;
					case OTHER:
						address.setCategory(PostalAddressCategory.getCustom());
						break;
					default:
						throw new ArgumentOutOfRangeException();

				}
				contact.getPhysicalAddresses().add(address);
			}
		}
		PostalAddress mailingAddress = null;
		// The postal-address index names which address kind is the mailing address. The lookup
		// depends on the addresses added just above; when it finds nothing, the null check below
		// leaves every flag unset.
		if (contactItem.getPostalAddressIndex() != null)
		{
			switch (contactItem.getPostalAddressIndex())
			{
				case BUSINESS:
					mailingAddress = contact.getPhysicalAddresses()
							.getWorkAddress();
					break;
				case HOME:
					mailingAddress = contact.getPhysicalAddresses()
							.getHomeAddress();
					break;
				case OTHER:
					mailingAddress = contact.getPhysicalAddresses()
							.getOtherAddress();
					break;
			}
		}
		if (mailingAddress != null)
		{
			mailingAddress.setMailingAddress(true);
		}
		// set phones
		if (contactItem.getPhoneNumbers() != null)
		{
			// Each phone entry becomes a preferred PhoneNumber whose category comes from the
			// Exchange key.
			for (PhoneNumberDictionaryEntryType phoneNumber : contactItem
					.getPhoneNumbers().getEntry())
			{
				PhoneNumber number = new PhoneNumber();
				number.setNumber(phoneNumber.getValue());
				number.setPrefered(true);
				// The second home and business numbers share the Home and Work categories with the
				// primary ones; only prefered=false tells them apart. convertToContactItem uses
				// that flag to pick HOME_PHONE_2 or BUSINESS_PHONE_2 on the way back.
				switch (phoneNumber.getKey())
				{
					case ASSISTANT_PHONE:
						number.setCategory(PhoneNumberCategory.getAssistant());
						break;
					case COMPANY_MAIN_PHONE:
						number.setCategory(PhoneNumberCategory.getCompany());
						break;
					case BUSINESS_FAX:
						number.setCategory(PhoneNumberCategory.getWorkFax());
						break;
					case HOME_PHONE:
						number.setCategory(PhoneNumberCategory.getHome());
						break;
					case HOME_PHONE_2:
						number.setCategory(PhoneNumberCategory.getHome());
						number.setPrefered(false);
						break;
					case HOME_FAX:
						number.setCategory(PhoneNumberCategory.getHomeFax());
						break;
					case MOBILE_PHONE:
						number.setCategory(PhoneNumberCategory.getMobile());
						break;
					case BUSINESS_PHONE:
						number.setCategory(PhoneNumberCategory.getWork());
						break;
					case BUSINESS_PHONE_2:
						number.setCategory(PhoneNumberCategory.getWork());
						number.setPrefered(false);
						break;
					case CALLBACK:
						number.setCategory(PhoneNumberCategory.getCallback());
						break;
					case PRIMARY_PHONE:
						number.setCategory(PhoneNumberCategory.getPrimary());
						break;
					case TELEX:
						number.setCategory(PhoneNumberCategory.getTelex());
						break;
					case PAGER:
						number.setCategory(PhoneNumberCategory.getPager());
						break;
					case OTHER_TELEPHONE:
						number.setCategory(PhoneNumberCategory.getCustom());
						break;
					case ISDN:
						number.setCategory(PhoneNumberCategory.getIsdn());
						break;
					case CAR_PHONE:
						number.setCategory(PhoneNumberCategory.getCar());
						break;
					case RADIO_PHONE:
						number.setCategory(PhoneNumberCategory.getRadio());
						break;
					case OTHER_FAX:
						number.setCategory(PhoneNumberCategory.getFax());
						break;
					case TTY_TDD_PHONE:
						number.setCategory(PhoneNumberCategory.getTtyTdd());
						break;
					// An unrecognised key leaves the category unset, but the number is still added
					// to the contact.
					default:
						break;
				}
				contact.getPhoneNumbers().add(number);
			}
		}
		// set urls
		contact.getUrls().setBusinessHomePage(contactItem.getBusinessHomePage());
		// set events
		if (contactItem.getBirthday() != null)
		{
			contact.getEvents().setBirthdayDateTime(
					DateTimeConverter.toDateTime(contactItem.getBirthday()));
		}
		if (contactItem.getWeddingAnniversary() != null)
		{
			contact.getEvents().setWeddingAnniversaryDateTime(
					DateTimeConverter.toDateTime(contactItem.getWeddingAnniversary()));
		}
		// set im_addresses
		if (contactItem.getImAddresses() != null)
		{
			// Each IM entry becomes a preferred InstantMessengerAddress. A key outside the three
			// numbered slots leaves its category unset, but the entry is still added.
			for (ImAddressDictionaryEntryType imAddressEntry : contactItem
					.getImAddresses().getEntry())
			{
				InstantMessengerAddress imAddress = new InstantMessengerAddress();
				imAddress.setAddress(imAddressEntry.getValue());
				imAddress.setPrefered(true);
				switch (imAddressEntry.getKey())
				{
					case IM_ADDRESS_1:
						imAddress.setCategory(InstantMessengerCategory.getImAddress1());
						break;
					case IM_ADDRESS_2:
						imAddress.setCategory(InstantMessengerCategory.getImAddress2());
						break;
					case IM_ADDRESS_3:
						imAddress.setCategory(InstantMessengerCategory.getImAddress3());
						break;
				}
				contact.getInstantMessengers().add(imAddress);
			}
		}
		// set attachments
		if (contactItem.getAttachments() != null)
		{
			// First pass over attachments: ordinary file and item attachments only. Contact photos
			// are skipped here and picked up by the second pass below.
			for (AttachmentType attachment : contactItem.getAttachments()
					.getItemAttachmentOrFileAttachment())
			{
				// Bits.as yields a FileAttachmentType or null. A null result lets the attachment
				// fall through to the item-attachment test.
				FileAttachmentType fileAttachment = Bits.as(attachment,
						FileAttachmentType.class);
				if (fileAttachment != null)
				{
					if (fileAttachment.isIsContactPhoto())
					{
						continue;
					}
					byte[] data = fileAttachment.getContent();
					// Missing content becomes an empty array, so the MemoryStream is always built
					// over a real buffer.
					if (data == null)
					{
						data = new byte[] { };
					}
					Attachment attach = new Attachment(
							new MemoryStream(data), fileAttachment.getName(),
							fileAttachment.getContentType());
					// The Exchange attachment id is kept as the part id only when the item
					// supplied one.
					if (fileAttachment.getAttachmentId() != null)
					{
						attach.getPartInfo().setId(
								fileAttachment.getAttachmentId().getId());
					}
					contact.getAttachments().addItem(attach);

					continue;
				}
				// The embedded item's MIME content is base64-decoded. If the item, its MIME
				// content or the value is missing, the attachment gets an empty stream.
				if (attachment instanceof ItemAttachmentType)
				{
					ItemAttachmentType itemAttachment = (ItemAttachmentType) attachment;
					byte[] arrData = new byte[] { };
					if ((itemAttachment.getItem() != null)
							&& (itemAttachment.getItem().getMimeContent() != null)
							&& (itemAttachment.getItem().getMimeContent()
									.getValue() != null))
					{
						arrData = ConversionHelper
								.fromBase64String(itemAttachment.getItem()
										.getMimeContent().getValue());
					}
					Attachment attach = new Attachment(
							new MemoryStream(arrData),
							itemAttachment.getName(),
							itemAttachment.getContentType());
					if (itemAttachment.getAttachmentId() != null)
					{
						attach.getPartInfo().setId(
								itemAttachment.getAttachmentId().getId());
					}
					contact.getAttachments().addItem(attach);
					continue;
				}
				// An attachment that is neither a file nor an item attachment aborts the whole
				// conversion with InvalidOperationException.
				throw new InvalidOperationException(
						"Unknown attachment type.");
			}
		}
		// set photo
		if (contactItem.getAttachments() != null)
		{
			// Second pass: only attachments flagged as the contact photo are read. If several are
			// flagged, each one replaces the previous, so the last one wins.
			for (AttachmentType attachment : contactItem.getAttachments()
					.getItemAttachmentOrFileAttachment())
			{
				FileAttachmentType fileAttachment = Bits.as(attachment,
						FileAttachmentType.class);
				if (fileAttachment != null)
				{
					if (fileAttachment.isIsContactPhoto())
					{
						byte[] data = fileAttachment.getContent();
						if (data == null)
						{
							data = new byte[] { };
						}
						String contentType = fileAttachment.getContentType();
						// With no content type, one is derived from the file name through
						// MediaTypeNames.parseName. The resulting type string then selects the
						// image format.
						if (contentType == null)
						{
							contentType = MediaTypeNames.parseName(fileAttachment.getName());
						}
						contact.setPhoto(new ContactPhoto(
								data,
								MapiContactPhoto
										.parseImageFormat(contentType)));
						// The photo id takes the attachment id, or the empty string when the
						// attachment carries no id.
						contact.getPhoto()
								.getId()
								.setValue(
										fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY);
					}
				}
			}
		}
		// set associated persons
		contact.getAssociatedPersons().setSpouse(contactItem.getSpouseName());
		contact.getAssociatedPersons().setAssistant(contactItem.getAssistantName());
		contact.getAssociatedPersons().setManager(contactItem.getManager());
		// Each child name becomes its own AssociatedPerson in the Child category. A missing
		// Children element adds none.
		if (contactItem.getChildren() != null)
		{
			for (String childName : contactItem.getChildren()
					.getString())
			{
				AssociatedPerson child = new AssociatedPerson();
				child.setCategory(AssociatedPersonCategory.getChild());
				child.setName(childName);
				contact.getAssociatedPersons().add(child);
			}
		}
		// set name info
		contact.setGivenName(contactItem.getGivenName());
		contact.setMiddleName(contactItem.getMiddleName());
		contact.setSurname(contactItem.getSurname());
		contact.setInitials(contactItem.getInitials());
		// The item's Generation value is stored as the Contact's suffix, and convertToContactItem
		// writes it back the same way.
		contact.setSuffix(contactItem.getGeneration());

		// set personnal info
		if (contactItem.getBody() != null)
		{
			contact.setNotes(contactItem.getBody().getValue());
			switch (contactItem.getBody().getBodyType())
			{
				case TEXT:
					contact.setNotesFormat(0);
					break;
				case HTML:
					contact.setNotesFormat(1);
					break;
				default:
					break;
			}
		}
		contact.setCompanyName(contactItem.getCompanyName());
		contact.setProfession(contactItem.getProfession());
		contact.setFileAs(contactItem.getFileAs());
		contact.setNickname(contactItem.getNickname());
		// The account starts as the item's alias. An extended property at propertyKeys position 9,
		// handled further down, overwrites it because that loop runs later.
		contact.setAccount(contactItem.getAlias());
		contact.setJobTitle(contactItem.getJobTitle());
		contact.setDisplayName(contactItem.getDisplayName());
		contact.setDepartmentName(contactItem.getDepartment());
		// Each FileAsMappingType maps to a fixed number, and convertToContactItem maps the same
		// numbers back. For example, COMPANY gives 14870, and 14870 gives COMPANY again. NONE
		// gives 4294967295L, which convertToContactItem casts to int as -1; no case matches -1, so
		// it also returns NONE.
		if (contactItem.getFileAsMapping() != null)
		{
			switch (contactItem.getFileAsMapping())
			{
				case NONE:
					contact.setFileAsMapping(4294967295L);
					break;
				case COMPANY:
					contact.setFileAsMapping(14870L);
					break;
				case LAST_COMMA_FIRST:
					contact.setFileAsMapping(32791L);
					break;
				case LAST_FIRST:
					contact.setFileAsMapping(32816L);
					break;
				case LAST_SPACE_FIRST:
					contact.setFileAsMapping(32817L);
					break;
				case LAST_COMMA_FIRST_COMPANY:
					contact.setFileAsMapping(32793L);
					break;
				case LAST_FIRST_COMPANY:
					contact.setFileAsMapping(32820L);
					break;
				case LAST_SPACE_FIRST_COMPANY:
					contact.setFileAsMapping(32821L);
					break;
				case COMPANY_LAST_COMMA_FIRST:
					contact.setFileAsMapping(32792L);
					break;
				case COMPANY_LAST_FIRST:
					contact.setFileAsMapping(32818L);
					break;
				case COMPANY_LAST_SPACE_FIRST:
					contact.setFileAsMapping(32819L);
					break;
				case FIRST_SPACE_LAST:
					contact.setFileAsMapping(32823L);
					break;
				case LAST_FIRST_SUFFIX:
					contact.setFileAsMapping(32822L);
					break;
				case DISPLAY_NAME:
					contact.setFileAsMapping(12289L);
					break;
				case EMPTY:
					contact.setFileAsMapping(0L);
					break;
				default:
					// A mapping with no case here, such as one only handled by
					// convertToMapiContact, throws AsposeArgumentOutOfRangeException.
					throw new AsposeArgumentOutOfRangeException();
			}
		}
		// Without an item id the Contact's id is set to null explicitly rather than left at its
		// default.
		if (contactItem.getItemId() != null)
		{
			contact.getId().setValue(contactItem.getItemId().getId());
		}
		else
		{
			contact.getId().setValue(null);
		}
		contact.setOfficeLocation(contactItem.getOfficeLocation());
		// set property
		if (contactItem.getExtendedProperty() != null)
		{
			// Each extended property's descriptor and value are converted by
			// ExchangeWebServiceClient before being routed by name.
			for (ExtendedPropertyType property : contactItem
					.getExtendedProperty())
			{
				PropertyDescriptor descriptor = ExchangeWebServiceClient
						.toPropertyDescriptor(property.getExtendedFieldURI());
				Object value = ExchangeWebServiceClient.toPropertyValue(
						descriptor, property.getItem(), null);
				// The descriptor's canonical name is looked up in propertyKeys, and its position
				// selects the target. Positions 0 to 17 are the known contact fields; any other
				// result is kept as a generic extended property. Reordering propertyKeys would
				// silently send values to the wrong fields.
				switch (propertyKeys.indexOf(descriptor.getCanonicalName()))
				{
					case 0:
						// home country code
						if (contact.getPhysicalAddresses().getHomeAddress() != null)
						{
							contact.getPhysicalAddresses().getHomeAddress()
									.setCountryCode(Bits.as(value, String.class));
						}
						break;
					case 1:
						// home address
						if (contact.getPhysicalAddresses().getHomeAddress() != null)
						{
							contact.getPhysicalAddresses().getHomeAddress()
									.setAddress(Bits.as(value, String.class));
						}
						break;
					case 2:
						// home post office box
						if (contact.getPhysicalAddresses().getHomeAddress() != null)
						{
							contact.getPhysicalAddresses().getHomeAddress()
									.setPostOfficeBox(Bits.as(value, String.class));
						}
						break;
					case 3:
						// business country code
						if (contact.getPhysicalAddresses().getWorkAddress() != null)
						{
							contact.getPhysicalAddresses().getWorkAddress()
									.setCountryCode(Bits.as(value, String.class));
						}
						break;
					case 4:
						// business address
						if (contact.getPhysicalAddresses().getWorkAddress() != null)
						{
							contact.getPhysicalAddresses().getWorkAddress()
									.setAddress(Bits.as(value, String.class));
						}
						break;
					case 5:
						// business post office box
						if (contact.getPhysicalAddresses().getWorkAddress() != null)
						{
							contact.getPhysicalAddresses().getWorkAddress()
									.setPostOfficeBox(Bits.as(value, String.class));
						}
						break;
					case 6:
						// other country code
						if (contact.getPhysicalAddresses().getOtherAddress() != null)
						{
							contact.getPhysicalAddresses().getOtherAddress()
									.setCountryCode(Bits.as(value, String.class));
						}
						break;
					case 7:
						// other address
						if (contact.getPhysicalAddresses().getOtherAddress() != null)
						{
							contact.getPhysicalAddresses().getOtherAddress()
									.setAddress(Bits.as(value, String.class));
						}
						break;
					case 8:
						// other post office box
						if (contact.getPhysicalAddresses().getOtherAddress() != null)
						{
							contact.getPhysicalAddresses().getOtherAddress()
									.setPostOfficeBox(Bits.as(value, String.class));
						}
						break;
					case 9:
						// account
						contact.setAccount(Bits.as(value, String.class));
						break;
					case 10:
						// prefix
						contact.setPrefix(Bits.as(value, String.class));
						break;
					case 11:
						// gender
						contact.setGender(ConversionHelper.toInt32(value));
						break;
					case 12:
						// language
						contact.setLanguage(Bits.as(value, String.class));
						break;
					case 13:
						// ftp site
						contact.getUrls().setFtp(Bits.as(value, String.class));
						break;
					case 14:
						// personal home page
						contact.getUrls().setHomePage(Bits.as(value, String.class));
						break;
					case 15:
						// organizational id number
						contact.setOrganizationalIdNumber(Bits.as(value, String.class));
						break;
					case 16:
						// computer network name
						contact.setComputerNetworkName(Bits.as(value, String.class));
						break;
					case 17:
						// free busy location
						contact.setFreeBusyLocation(Bits.as(value, String.class));
						break;
					// Unmatched descriptors go into the Contact's extended properties with their
					// converted value. convertToContactItem copies these back out first when it
					// rebuilds an item.
					default:
						contact.getExtendedProperties().addItem(descriptor, value);
						break;
				}
			}
		}
		return contact;
	}

	/**
	 * Returns wrapped message as contact item.
	 * @return Contact item object.
	 * 
	*/
	public final ContactItemType getContactItem()
	{
		// Chooses how to produce an item from the wrapped source according to the index set by the
		// constructor or by ContactParser.
		switch (index)
		{
			case 0:
				return convertToContactItem(contact);
			case 1:
				// The stored item itself is returned, not a copy, so a caller's changes to it are
				// seen by every later conversion of this wrapper.
				return contactItem;
			case 2:
				// Indices 2, 4, 5 and 6 come only from ContactParser. Each is first turned into a
				// Contact by the inherited toContact and then converted.
				return convertToContactItem(toContact());
			case 3:
				return convertMapiToContactItem(mapiContact);
			case 4:
				return convertToContactItem(toContact());
			case 5:
				return convertToContactItem(toContact());
			case 6:
				return convertToContactItem(toContact());
			default:
				// Any other index means the parser state has no conversion path, and the value is
				// reported in the exception.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", index);
		}
	}

	/**
	 * Converts object Contact to object ExchangeContactItem.
	 * @param contact Source object Contact.
	 * @return Object ExchangeContactItem.
	 * 
	*/
	private ContactItemType convertToContactItem(Contact contact)
	{
		// Builds a new ContactItemType from a Contact. Categories are matched by the position of
		// the category value in propertyKeys, so each case number below names one slot there. The
		// known extended properties are always written, as empty strings when unset.
		ContactItemType contactItem = new ContactItemType();
		// set subject
		contactItem.setSubject(contact.getDisplayName());
		contactItem.setDisplayName(contact.getDisplayName());
		// set names
		contactItem.setGivenName(contact.getGivenName());
		contactItem.setInitials(contact.getInitials());
		contactItem.setMiddleName(contact.getMiddleName());
		contactItem.setNickname(contact.getNickname());
		contactItem.setSurname(contact.getSurname());
		contactItem.setGeneration(contact.getSuffix());

		// FileAs is copied only when it is non-blank and the mapping is not 0. An EMPTY mapping
		// therefore never carries a FileAs string.
		if ((contact.getFileAs() != null) && contact.getFileAs().trim()
				.length() > 0 && contact.getFileAsMapping() != 0)
		{
			contactItem.setFileAs(contact.getFileAs());
		}
		// The long mapping is cast to int before matching. 4294967295L becomes -1 and matches no
		// case, so it maps to NONE, as does any number not listed.
		switch ((int) contact.getFileAsMapping())
		{
			case 0:
				// EMPTY
				contactItem.setFileAsMapping(FileAsMappingType.EMPTY);
				break;

			case 12289:
				// DISPLAY_NAME
				contactItem.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
				break;

			case 14870:
				// COMPANY
				contactItem.setFileAsMapping(FileAsMappingType.COMPANY);
				break;

			case 32791:
				// LAST_COMMA_FIRST
				contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
				break;

			case 32816:
				// LAST_FIRST
				contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST);
				break;

			case 32817:
				// LAST_SPACE_FIRST
				contactItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
				break;

			case 32793:
				// LAST_COMMA_FIRST_COMPANY
				contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
				break;

			case 32820:
				// LAST_FIRST_COMPANY
				contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
				break;

			case 32821:
				// LAST_SPACE_FIRST_COMPANY
				contactItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
				break;

			case 32792:
				// COMPANY_LAST_COMMA_FIRST
				contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
				break;

			case 32818:
				// COMPANY_LAST_FIRST
				contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
				break;

			case 32819:
				// COMPANY_LAST_SPACE_FIRST
				contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
				break;

			case 32823:
				// FIRST_SPACE_LAST
				contactItem.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
				break;

			case 32822:
				// LAST_FIRST_SUFFIX
				contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
				break;

			default:
				contactItem.setFileAsMapping(FileAsMappingType.NONE);
				break;
		}
		// A body is created only for non-empty notes. Formats 0 and 1 pick TEXT or HTML; any other
		// format leaves the body type unset.
		if (!StringHelper.isNullOrEmpty(contact.getNotes()))
		{
			contactItem.setBody(new BodyType());
			contactItem.getBody().setValue(contact.getNotes());
			switch (contact.getNotesFormat())
			{
				case 0:
					contactItem.getBody().setBodyType(BodyTypeType.TEXT);
					break;
				case 1:
					contactItem.getBody().setBodyType(BodyTypeType.HTML);
					break;
				default:
					break;
			}
		}
		// set personal info
		contactItem.setCompanyName(contact.getCompanyName());
		contactItem.setDepartment(contact.getDepartmentName());
		contactItem.setOfficeLocation(contact.getOfficeLocation());
		contactItem.setProfession(contact.getProfession());
		contactItem.setJobTitle(contact.getJobTitle());
		// set urls
		contactItem.setBusinessHomePage(contact.getUrls().getBusinessHomePage());
		// set events
		for (CustomerEvent evt : contact.getEvents())
		{
			// Events are matched by category position. Position 18 holds the literal "Birthday",
			// and 19 selects the wedding anniversary. A date equal to DateTime.MinValue counts as
			// unset and is not written.
			switch (propertyKeys.indexOf(evt.getCategory().getValue()))
			{
				case 18:
					if (DateTime.op_Inequality(evt.getDate(),
							DateTime.MinValue))
					{
						contactItem.setBirthday(DateTimeConverter
								.toXmlCalendar(evt.getDate()));
					}
					break;
				case 19:
					if (DateTime.op_Inequality(evt.getDate(),
							DateTime.MinValue))
					{
						contactItem.setWeddingAnniversary(DateTimeConverter
								.toXmlCalendar(evt.getDate()));
					}
					break;
			}
		}
		// set associated persons
		List<String> childrenNames = new List<String>();
		// People are sorted by category position. 20 holds the literal "Child" and collects names;
		// 21 to 23 fill spouse, assistant and manager. If several people share a single-valued
		// category, the last one wins.
		for (AssociatedPerson person : contact.getAssociatedPersons())
		{
			switch (propertyKeys.indexOf(person.getCategory().getValue()))
			{
				case 20:
					childrenNames.addItem(person.getName());
					break;
				case 21:
					contactItem.setSpouseName(person.getName());
					break;
				case 22:
					contactItem.setAssistantName(person.getName());
					break;
				case 23:
					contactItem.setManager(person.getName());
					break;
			}
		}
		// The Children element is created only when at least one child was found, so an empty list
		// is never written.
		if (childrenNames.size() > 0)
		{
			contactItem.setChildren(new ArrayOfStringsType());
			contactItem.getChildren().getString().addAll(childrenNames);
		}
		// set instant messengers addresses
		List<ImAddressDictionaryEntryType> imAddressArrayList = new List<ImAddressDictionaryEntryType>();
		// imAddress1
		String imAddress1 = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress1());
		if (!StringHelper.isNullOrEmpty(imAddress1))
		{
			ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
			entry.setKey(ImAddressKeyType.IM_ADDRESS_1);
			entry.setValue(imAddress1);
			imAddressArrayList.addItem(entry);
		}
		// imAddress2
		String imAddress2 = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress2());
		if (!StringHelper.isNullOrEmpty(imAddress2))
		{
			ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
			entry.setKey(ImAddressKeyType.IM_ADDRESS_2);
			entry.setValue(imAddress2);
			imAddressArrayList.addItem(entry);
		}
		// imAddress3
		String imAddress3 = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress3());
		if (!StringHelper.isNullOrEmpty(imAddress3))
		{
			ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
			entry.setKey(ImAddressKeyType.IM_ADDRESS_3);
			entry.setValue(imAddress3);
			imAddressArrayList.addItem(entry);
		}
		// add items to xml element if any
		if (imAddressArrayList.size() > 0)
		{
			contactItem.setImAddresses(new ImAddressDictionaryType());
			contactItem.getImAddresses().getEntry()
					.addAll(imAddressArrayList);
		}
		// set physical addresses
		List<PhysicalAddressDictionaryEntryType> physicaladdressArrayList = new List<PhysicalAddressDictionaryEntryType>();
		// This counter is declared here but is used only by the email loop below.
		int i;
		for (PostalAddress phyAddress : contact.getPhysicalAddresses())
		{
			PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
			PhysicalAddressIndexType postalIndex = PhysicalAddressIndexType.NONE;
			// Position 24 holds the literal "Home"; 25 and 26 map to business and other. Any other
			// category skips the address entirely through continue, so it never reaches the item.
			switch (propertyKeys.indexOf(phyAddress.getCategory().getValue()))
			{
				case 24:
					postalIndex = PhysicalAddressIndexType.HOME;
					entry.setKey(PhysicalAddressKeyType.HOME);
					break;
				case 25:
					postalIndex = PhysicalAddressIndexType.BUSINESS;
					entry.setKey(PhysicalAddressKeyType.BUSINESS);
					break;
				case 26:
					postalIndex = PhysicalAddressIndexType.OTHER;
					entry.setKey(PhysicalAddressKeyType.OTHER);
					break;
				default:
					continue;
			}
			entry.setStreet(phyAddress.getStreet());
			entry.setCity(phyAddress.getCity());
			entry.setCountryOrRegion(phyAddress.getCountry());
			entry.setPostalCode(phyAddress.getPostalCode());
			entry.setState(phyAddress.getStateOrProvince());
			physicaladdressArrayList.addItem(entry);
			// The postal-address index follows whichever address is marked as mailing. If several
			// are marked, the last one in iteration order wins.
			if (phyAddress.isMailingAddress())
			{
				contactItem.setPostalAddressIndex(postalIndex);
			}
		}
		// add items to xml element if any
		if (physicaladdressArrayList.size() > 0)
		{
			contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryType());
			contactItem.getPhysicalAddresses().getEntry()
					.addAll(physicaladdressArrayList);
		}
		// set email addresses
		List<EmailAddressDictionaryEntryType> emailAddressArrayList = new List<EmailAddressDictionaryEntryType>();
		// Email addresses are read by index. Null entries and those without a category are
		// skipped.
		for (i = 0; i < contact.getEmailAddresses().size(); i++)
		{
			EmailAddress emailAddress = contact.getEmailAddresses().get_Item(i);
			if (emailAddress != null && emailAddress.getCategory() != null)
			{
				EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
				// Position 27 holds the literal "Email1", and 28 and 29 are the next two slots.
				// Any other category jumps to the next address through continue.
				switch (propertyKeys.indexOf(emailAddress.getCategory().getValue()))
				{
					case 27:
						entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
						break;
					case 28:
						entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
						break;
					case 29:
						entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
						break;
					default:
						continue;
				}
				// Only the address string is copied; the display name and routing type are not
				// written to the entry.
				entry.setValue(emailAddress.getAddress());
				emailAddressArrayList.addItem(entry);
			}
		}
		// add items to xml element if any
		if (emailAddressArrayList.size() > 0)
		{
			contactItem.setEmailAddresses(new EmailAddressDictionaryType());
			contactItem.getEmailAddresses().getEntry()
					.addAll(emailAddressArrayList);
		}
		// set phone numbers
		List<PhoneNumberDictionaryEntryType> phoneNumberArrayList = new List<PhoneNumberDictionaryEntryType>();
		for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
		{
			PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
			// A number without a category is treated as Custom so the position lookup below always
			// has a value to search.
			PhoneNumberCategory category = phoneNumber.getCategory();
			if (category == null)
			{
				category = PhoneNumberCategory.getCustom();
			}
			// Category positions 22 to 42 select the Exchange phone key; 22 is the same slot used
			// for the assistant person above, and 30 holds the literal "Callback". For Home (24)
			// and Work (25) the preferred flag picks the first or second key. For example, a Work
			// number with prefered=false becomes BUSINESS_PHONE_2, and convertToContact turns it
			// back into Work with prefered=false.
			switch (propertyKeys.indexOf(category.getValue()))
			{
				case 22:
					entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
					break;
				case 32:
					entry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
					break;
				case 36:
					entry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
					break;
				case 24:
					if (phoneNumber.getPrefered())
					{
						// PhoneNumber "Home" is prefered.
						entry.setKey(PhoneNumberKeyType.HOME_PHONE);
					}
					else
					{
						entry.setKey(PhoneNumberKeyType.HOME_PHONE_2);
					}
					break;
				case 35:
					entry.setKey(PhoneNumberKeyType.HOME_FAX);
					break;
				case 38:
					entry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
					break;
				case 25:
					if (phoneNumber.getPrefered())
					{
						// PhoneNumber "Work" is prefered.
						entry.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
					}
					else
					{
						entry.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
					}
					break;
				case 30:
					entry.setKey(PhoneNumberKeyType.CALLBACK);
					break;
				case 33:
					entry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
					break;
				case 41:
					entry.setKey(PhoneNumberKeyType.TELEX);
					break;
				case 39:
					entry.setKey(PhoneNumberKeyType.PAGER);
					break;
				case 26:
					entry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
					break;
				case 37:
					entry.setKey(PhoneNumberKeyType.ISDN);
					break;
				case 31:
					entry.setKey(PhoneNumberKeyType.CAR_PHONE);
					break;
				case 40:
					entry.setKey(PhoneNumberKeyType.RADIO_PHONE);
					break;
				case 34:
					entry.setKey(PhoneNumberKeyType.OTHER_FAX);
					break;
				case 42:
					entry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
					break;
			}
			// The entry is added even when no case matched, in which case its key is left unset.
			entry.setValue(phoneNumber.getNumber());
			phoneNumberArrayList.addItem(entry);
		}
		// add items to xml element if any
		if (phoneNumberArrayList.size() > 0)
		{
			contactItem.setPhoneNumbers(new PhoneNumberDictionaryType());
			contactItem.getPhoneNumbers().getEntry()
					.addAll(phoneNumberArrayList);
		}
		List<ExtendedPropertyType> listPropertyArrayList = new List<ExtendedPropertyType>();

		Dictionary<PropertyDescriptor, Object> extendedProperties = new Dictionary<PropertyDescriptor, Object>();
		// The contact's own extended properties are collected first, keeping only keys that are
		// PropertyDescriptor instances.
		for (Object descriptorObject : contact.getExtendedProperties().getKeys())
		{
			PropertyDescriptor descriptor = Bits.as(descriptorObject,
					PropertyDescriptor.class);
			if (descriptor != null)
			{
				extendedProperties.addItem(descriptor, contact.getExtendedProperties()
						.get_Item(descriptor));
			}
		}
		String account = contact.getAccount();
		// A null account is written as an empty string, so the known property is always present in
		// the item. The same replacement is used for every known string property below.
		if (account == null)
		{
			account = "";
		}
		extendedProperties.addItem(KnownPropertyList.ACCOUNT, account);
		String namePrefix = contact.getPrefix();
		if (namePrefix == null)
		{
			namePrefix = "";
		}
		extendedProperties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX,
				namePrefix);
		// add other information
		PostalAddress address;
		// Country code, free-form address and post-office box are written for each address kind
		// only when that address exists. convertToContact reads the same three values back into
		// the matching address.
		address = contact.getPhysicalAddresses().getHomeAddress();
		if (address != null)
		{
			String countryCode = address.getCountryCode();
			if (countryCode == null)
			{
				countryCode = "";
			}
			// home country code
			extendedProperties.addItem(
					KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, countryCode);
			// home address
			String streetData = address.getAddress();
			if (streetData == null)
			{
				streetData = "";
			}
			extendedProperties.addItem(KnownPropertyList.HOME_ADDRESS,
					streetData);
			// home post office box
			String poboxData = address.getPostOfficeBox();
			if (poboxData == null)
			{
				poboxData = "";
			}
			extendedProperties.addItem(
					KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, poboxData);
		}
		address = contact.getPhysicalAddresses().getWorkAddress();
		if (address != null)
		{
			String countryCode = address.getCountryCode();
			if (countryCode == null)
			{
				countryCode = "";
			}
			// work country code
			extendedProperties.addItem(
					KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, countryCode);
			// work address
			String streetData = address.getAddress();
			if (streetData == null)
			{
				streetData = "";
			}
			extendedProperties.addItem(KnownPropertyList.WORK_ADDRESS,
					streetData);
			// work post office box
			String poboxData = address.getPostOfficeBox();
			if (poboxData == null)
			{
				poboxData = "";
			}
			extendedProperties.addItem(
					KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, poboxData);
		}
		address = contact.getPhysicalAddresses().getOtherAddress();
		if (address != null)
		{
			String countryCode = address.getCountryCode();
			if (countryCode == null)
			{
				countryCode = "";
			}
			// other country code
			extendedProperties.addItem(
					KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, countryCode);
			// other address
			String streetData = address.getAddress();
			if (streetData == null)
			{
				streetData = "";
			}
			extendedProperties.addItem(KnownPropertyList.OTHER_ADDRESS,
					streetData);
			// other post office box
			String poboxData = address.getPostOfficeBox();
			if (poboxData == null)
			{
				poboxData = "";
			}
			extendedProperties.addItem(
					KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, poboxData);
		}
		// Gender
		extendedProperties.addItem(KnownPropertyList.GENDER,
				GenderFormatter.toObject(contact.getGender()));
		// language
		String language = contact.getLanguage();
		if (language == null)
		{
			language = "";
		}
		extendedProperties.addItem(KnownPropertyList.LANGUAGE, language);
		// ftp site
		String ftpUrl = contact.getUrls().getFtp();
		if (ftpUrl == null)
		{
			ftpUrl = "";
		}
		extendedProperties.addItem(KnownPropertyList.FTP_SITE, ftpUrl);
		// personal home page
		String personalHomePage = contact.getUrls().getHomePage();
		if (personalHomePage == null)
		{
			personalHomePage = "";
		}
		extendedProperties.addItem(KnownPropertyList.PERSONAL_HOME_PAGE,
				personalHomePage);
		// organizational id number
		String organizationalIdNumber = contact.getOrganizationalIdNumber();
		if (organizationalIdNumber == null)
		{
			organizationalIdNumber = "";
		}
		extendedProperties.addItem(
				KnownPropertyList.ORGANIZATIONAL_ID_NUMBER,
				organizationalIdNumber);
		// computer network name
		String computerNetworkName = contact.getComputerNetworkName();
		if (computerNetworkName == null)
		{
			computerNetworkName = "";
		}
		extendedProperties.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME,
				computerNetworkName);
		// free busy location
		String freeBusyLocation = contact.getFreeBusyLocation();
		if (freeBusyLocation == null)
		{
			freeBusyLocation = "";
		}
		extendedProperties.addItem(KnownPropertyList.FREE_BUSY_LOCATION,
				freeBusyLocation);
		// Each collected descriptor and value pair is turned into an ExtendedPropertyType through
		// ExchangeWebServiceClient.toExtendedProperty.
		for (PropertyDescriptor p : extendedProperties.getKeys())
		{
			listPropertyArrayList
					.addItem(ExchangeWebServiceClient.toExtendedProperty(p,
							extendedProperties.get_Item(p)));
		}
		if (listPropertyArrayList.size() > 0)
		{
			// The converted properties are appended to the item's extended-property list, after
			// any entries it already holds.
			for (ExtendedPropertyType eProp : listPropertyArrayList)
			{
				contactItem.getExtendedProperty().add(eProp);
			}
		}
		return contactItem;
	}

	/**
	 * Converts object MapiContact to object ExchangeContactItem.
	 * @param mapiContact Source object MapiContact.
	 * @return Object ExchangeContactItem.
	 * 
	*/
	private ContactItemType convertMapiToContactItem(MapiContact mapiContact)
	{
		// Builds a new ContactItemType from a MapiContact. Any of its property sets may be null,
		// and each is checked before use. ContactMapper.copyToContactItem runs last, so any field
		// it sets replaces the value filled here.
		ContactItemType contactItem = new ContactItemType();
		contactItem.setSubject(mapiContact.getSubject());
		if (mapiContact.getNameInfo() != null)
		{
			contactItem.setDisplayName(mapiContact.getNameInfo()
					.getDisplayName());
			contactItem.setGeneration(mapiContact.getNameInfo()
					.getGeneration());
			contactItem.setGivenName(mapiContact.getNameInfo()
					.getGivenName());
			contactItem.setInitials(mapiContact.getNameInfo().getInitials());
			contactItem.setMiddleName(mapiContact.getNameInfo()
					.getMiddleName());
			contactItem.setNickname(mapiContact.getNameInfo().getNickname());
			contactItem.setSurname(mapiContact.getNameInfo().getSurname());
			// The MAPI FileUnder value becomes FileAs; no file-as mapping is derived in this
			// method.
			contactItem.setFileAs(mapiContact.getNameInfo().getFileUnder());
		}
		if (mapiContact.getPersonalInfo() != null)
		{
			contactItem.setBusinessHomePage(mapiContact.getPersonalInfo()
					.getBusinessHomePage());
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
					.getInstantMessagingAddress()))
			{
				// Only the single MAPI instant-messaging address exists, so it always goes into
				// the first IM slot.
				contactItem
						.setImAddresses(new ImAddressDictionaryEntryType[1]);
				ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
				entry.setKey(ImAddressKeyType.IM_ADDRESS_1);
				entry.setValue(mapiContact.getPersonalInfo()
						.getInstantMessagingAddress());
				contactItem.getImAddresses().add(entry);
			}
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getNotes()))
			{
				contactItem.setBody(new BodyType());
				// MAPI notes are always marked as plain TEXT here, whatever their original format.
				contactItem.getBody().setBodyType1(BodyTypeType.TEXT);
				contactItem.getBody().setValue(mapiContact.getPersonalInfo().getNotes());
			}
			contactItem.setSpouseName(mapiContact.getPersonalInfo()
					.getSpouseName());
		}
		if (mapiContact.getProfessionalInfo() != null)
		{
			contactItem.setAssistantName(mapiContact.getProfessionalInfo()
					.getAssistant());
			contactItem.setCompanyName(mapiContact.getProfessionalInfo()
					.getCompanyName());
			contactItem.setDepartment(mapiContact.getProfessionalInfo()
					.getDepartmentName());
			contactItem.setManager(mapiContact.getProfessionalInfo()
					.getManagerName());
			contactItem.setOfficeLocation(mapiContact.getProfessionalInfo()
					.getOfficeLocation());
			contactItem.setProfession(mapiContact.getProfessionalInfo()
					.getProfession());
			contactItem.setJobTitle(mapiContact.getProfessionalInfo()
					.getTitle());
		}
		if (mapiContact.getEvents() != null)
		{
			// DateTime.MinValue stands for an unset date, so only real dates are written. Each is
			// cloned before being handed to DateTimeConverter.
			if (DateTime.op_Inequality(mapiContact.getEvents().getBirthdayDateTime(),
					DateTime.MinValue))
			{
				contactItem.setBirthday(DateTimeConverter
					.toXmlCalendar(mapiContact.getEvents().getBirthdayDateTime().Clone()));
			}
			if (DateTime.op_Inequality(mapiContact.getEvents().getWeddingAnniversaryDateTime(),
					DateTime.MinValue))
			{
				contactItem
					.setWeddingAnniversary(DateTimeConverter
								.toXmlCalendar(mapiContact.getEvents()
									.getWeddingAnniversaryDateTime().Clone()));
			}
		}
		if (mapiContact.getPhysicalAddresses() != null)
		{
			List<PhysicalAddressDictionaryEntryType> entries = new List<PhysicalAddressDictionaryEntryType>();
			// Home, work and other addresses are added in that fixed order, each only when
			// present.
			if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
			{
				PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
				entry.setKey(PhysicalAddressKeyType.HOME);
				entry.setStreet(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getStreet());
				entry.setCity(mapiContact.getPhysicalAddresses().getHomeAddress()
						.getCity());
				entry.setCountryOrRegion(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getCountry());
				entry.setPostalCode(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getPostalCode());
				entry.setState(mapiContact.getPhysicalAddresses().getHomeAddress()
						.getStateOrProvince());
				entries.addItem(entry);
			}
			if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
			{
				PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
				entry.setKey(PhysicalAddressKeyType.BUSINESS);
				entry.setStreet(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getStreet());
				entry.setCity(mapiContact.getPhysicalAddresses().getWorkAddress()
						.getCity());
				entry.setCountryOrRegion(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getCountry());
				entry.setPostalCode(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getPostalCode());
				entry.setState(mapiContact.getPhysicalAddresses().getWorkAddress()
						.getStateOrProvince());
				entries.addItem(entry);
			}
			if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
			{
				PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
				entry.setKey(PhysicalAddressKeyType.OTHER);
				entry.setStreet(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getStreet());
				entry.setCity(mapiContact.getPhysicalAddresses().getOtherAddress()
						.getCity());
				entry.setCountryOrRegion(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getCountry());
				entry.setPostalCode(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getPostalCode());
				entry.setState(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getStateOrProvince());
				entries.addItem(entry);
			}
			contactItem
					.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[entries
							.size()]);
			for (int i = 0; i < entries.size(); i++)
			{
				contactItem.getPhysicalAddresses().add(entries.get_Item(i));
			}
		}
		if (mapiContact.getElectronicAddresses() != null)
		{
			List<EmailAddressDictionaryEntryType> entries = new List<EmailAddressDictionaryEntryType>();
			// An email slot is written only when both the slot and its address string are
			// non-null.
			if (mapiContact.getElectronicAddresses().getEmail1() != null && mapiContact.getElectronicAddresses().getEmail1().getEmailAddress() != null)
			{
				EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
				entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
				entry.setValue(mapiContact.getElectronicAddresses()
						.getEmail1().getEmailAddress());
				entries.addItem(entry);
			}
			if (mapiContact.getElectronicAddresses().getEmail2() != null && mapiContact.getElectronicAddresses().getEmail2().getEmailAddress() != null)
			{
				EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
				entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
				entry.setValue(mapiContact.getElectronicAddresses()
						.getEmail2().getEmailAddress());
				entries.addItem(entry);
			}
			if (mapiContact.getElectronicAddresses().getEmail3() != null && mapiContact.getElectronicAddresses().getEmail3().getEmailAddress() != null)
			{
				EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
				entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
				entry.setValue(mapiContact.getElectronicAddresses()
						.getEmail3().getEmailAddress());
				entries.addItem(entry);
			}
			contactItem
					.setEmailAddresses(new EmailAddressDictionaryEntryType[entries
							.size()]);
			for (int i = 0; i < entries.size(); i++)
			{
				contactItem.getEmailAddresses().add(entries.get_Item(i));
			}
		}
		// This block runs when either set exists, because fax numbers live in the electronic
		// addresses while the other phone numbers live in telephones. Each number is added only
		// when non-empty.
		if ((mapiContact.getTelephones() != null)
				|| (mapiContact.getElectronicAddresses() != null))
		{
			List<PhoneNumberDictionaryEntryType> entries = new List<PhoneNumberDictionaryEntryType>();
			if (mapiContact.getElectronicAddresses() != null
					&& mapiContact.getElectronicAddresses().getBusinessFax() != null
					&& !StringHelper.isNullOrEmpty(mapiContact
							.getElectronicAddresses().getBusinessFax()
							.getFaxNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
				entry.setValue(mapiContact.getElectronicAddresses()
						.getBusinessFax().getFaxNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getElectronicAddresses() != null
					&& mapiContact.getElectronicAddresses().getHomeFax() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses()
							.getHomeFax().getFaxNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.HOME_FAX);
				entry.setValue(mapiContact.getElectronicAddresses()
						.getHomeFax().getFaxNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getElectronicAddresses() != null
					&& mapiContact.getElectronicAddresses().getPrimaryFax() != null
					&& !StringHelper.isNullOrEmpty(mapiContact
							.getElectronicAddresses().getPrimaryFax()
							.getFaxNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				// The MAPI primary fax is written as OTHER_FAX, and convertToMapiContact maps
				// OTHER_FAX back to the primary fax.
				entry.setKey(PhoneNumberKeyType.OTHER_FAX);
				entry.setValue(mapiContact.getElectronicAddresses()
						.getPrimaryFax().getFaxNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getAssistantTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getAssistantTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getBusiness2TelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
				entry.setValue(mapiContact.getTelephones()
						.getBusiness2TelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getBusinessTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getBusinessTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getCallbackTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.CALLBACK);
				entry.setValue(mapiContact.getTelephones()
						.getCallbackTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getCarTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.CAR_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getCarTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getCompanyMainTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getCompanyMainTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getHome2TelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.HOME_PHONE_2);
				entry.setValue(mapiContact.getTelephones()
						.getHome2TelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getHomeTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.HOME_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getHomeTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getIsdnNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.ISDN);
				entry.setValue(mapiContact.getTelephones().getIsdnNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getMobileTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getMobileTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getOtherTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
				entry.setValue(mapiContact.getTelephones()
						.getOtherTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getPagerTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.PAGER);
				entry.setValue(mapiContact.getTelephones()
						.getPagerTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getPrimaryTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getPrimaryTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getRadioTelephoneNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.RADIO_PHONE);
				entry.setValue(mapiContact.getTelephones()
						.getRadioTelephoneNumber());
				entries.addItem(entry);
			}
			if (mapiContact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getTelexNumber()))
			{
				PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
				entry.setKey(PhoneNumberKeyType.TELEX);
				entry.setValue(mapiContact.getTelephones().getTelexNumber());
				entries.addItem(entry);
			}
			contactItem
					.setPhoneNumbers(new PhoneNumberDictionaryEntryType[entries
							.size()]);
			for (int i = 0; i < entries.size(); i++)
			{
				contactItem.getPhoneNumbers().add(entries.get_Item(i));
			}
		}
		// The remaining properties are copied by ContactMapper.copyToContactItem after all fields
		// above are filled.
		ContactMapper.copyToContactItem(mapiContact, contactItem);
		return contactItem;
	}

	/**
	 * Returns wrapped message as MAPI contact.
	 * @return MapiContact object.
	 * 
	*/
	@Override
	MapiContact getMapiContact()
	{
		// With index 1 the item is converted to a fresh MapiContact on each call; otherwise the
		// parser's contact is used.
		return (index == 1)
				? convertToMapiContact(this.contactItem)
				: super.getMapiContact();
	}

	@Override
	final MapiMessage getMapiMessage()
	{
		// For index 1 the message is built straight from the item by buildMapiMessage; other
		// sources get the parser's MapiContact converted with toMapiMessage.
		return (index == 1) ? this.buildMapiMessage()
				: super.getMapiContact().toMapiMessage();
	}

	private MapiMessage buildMapiMessage()
	{
		// Writes the item's fields as properties onto a message created by
		// ContactMapper.createMapiMessage. Every property is written only when its source value is
		// non-null, so missing fields leave no property behind.
		MapiMessage mapiMessage = ContactMapper.createMapiMessage(this.contactItem);
	/*region Physical addresses*/
		if (contactItem.getPhysicalAddresses() != null
				&& contactItem.getPhysicalAddresses().getEntry() != null)
		{
			for (PhysicalAddressDictionaryEntryType entry : contactItem
					.getPhysicalAddresses().getEntry())
			{
				// Business address parts are written through
				// AttachmentFormatHelper.setStringProperty with numeric property tags. Home and
				// other addresses use the named KnownPropertyList entries instead.
				switch (entry.getKey())
				{
					case BUSINESS:
						AttachmentFormatHelper.setStringProperty(975634463L,
								entry.getCity(), mapiMessage);
						AttachmentFormatHelper.setStringProperty(975568927L,
								entry.getCountryOrRegion(), mapiMessage);
						AttachmentFormatHelper.setStringProperty(975831071L,
								entry.getPostalCode(), mapiMessage);
						AttachmentFormatHelper.setStringProperty(975699999L, entry.getState(),
								mapiMessage);
						AttachmentFormatHelper.setStringProperty(975765535L,
								entry.getStreet(), mapiMessage);
						break;
					case HOME:
						mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_CITY,
								entry.getCity());
						mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
								entry.getCountryOrRegion());
						mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
								entry.getPostalCode());
						mapiMessage.setProperty(
								KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
								entry.getState());
						mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,
								entry.getStreet());
						break;
					case OTHER:
						mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,
								entry.getCity());
						mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,
								entry.getCountryOrRegion());
						mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
								entry.getPostalCode());
						mapiMessage.setProperty(
								KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
								entry.getState());
						mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,
								entry.getStreet());
						break;
				}
			}
		}
	/*endregion*/
	/*region Phone numbers*/
		if (contactItem.getPhoneNumbers() != null
				&& contactItem.getPhoneNumbers().getEntry() != null)
		{
			for (PhoneNumberDictionaryEntryType entry : contactItem
					.getPhoneNumbers().getEntry())
			{
				// Each phone key writes its own named property. A key with no case here, such as
				// OTHER_FAX, writes nothing.
				switch (entry.getKey())
				{
					case ASSISTANT_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case BUSINESS_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.BUSINESS_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case BUSINESS_PHONE_2:
						mapiMessage.setProperty(
								KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case CALLBACK:
						mapiMessage.setProperty(
								KnownPropertyList.CALLBACK_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case CAR_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.CAR_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case COMPANY_MAIN_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case HOME_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.HOME_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case HOME_PHONE_2:
						mapiMessage.setProperty(
								KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case ISDN:
						mapiMessage.setProperty(KnownPropertyList.ISDN_NUMBER,
								entry.getValue());
						break;
					case MOBILE_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case OTHER_TELEPHONE:
						mapiMessage.setProperty(
								KnownPropertyList.OTHER_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case PAGER:
						mapiMessage.setProperty(
								KnownPropertyList.PAGER_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case PRIMARY_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.PRIMARY_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case RADIO_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.RADIO_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case TELEX:
						mapiMessage.setProperty(KnownPropertyList.TELEX_NUMBER,
								entry.getValue());
						break;
					case TTY_TDD_PHONE:
						mapiMessage.setProperty(
								KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
								entry.getValue());
						break;
					case BUSINESS_FAX:
						mapiMessage.setProperty(
								KnownPropertyList.BUSINESS_FAX_NUMBER,
								entry.getValue());
						break;
					case HOME_FAX:
						mapiMessage.setProperty(
								KnownPropertyList.HOME_FAX_NUMBER,
								entry.getValue());
						break;
				}
			}
		}
	/*endregion*/

		if (contactItem.getBusinessHomePage() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE,
					contactItem.getBusinessHomePage());
		}
		if (contactItem.getAssistantName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.ASSISTANT,
					contactItem.getAssistantName());
		}
		if (contactItem.getBirthday() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.BIRTHDAY,
					DateTimeConverter.toDateTime(contactItem.getBirthday()));
		}
		if (contactItem.getCompanyName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.COMPANY_NAME,
					contactItem.getCompanyName());
		}
		if (contactItem.getDepartment() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.DEPARTMENT_NAME,
					contactItem.getDepartment());
		}
		if (contactItem.getGeneration() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.GENERATION,
					contactItem.getGeneration());
		}
		if (contactItem.getGivenName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.GIVEN_NAME,
					contactItem.getGivenName());
		}
		if (contactItem.getInitials() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.INITIALS,
					contactItem.getInitials());
		}
		if (contactItem.getJobTitle() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.TITLE,
					contactItem.getJobTitle());
		}
		if (contactItem.getManager() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.MANAGER_NAME,
					contactItem.getManager());
		}
		if (contactItem.getMiddleName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.MIDDLE_NAME,
					contactItem.getMiddleName());
		}
		if (contactItem.getNickname() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.NICKNAME,
					contactItem.getNickname());
		}
		if (contactItem.getOfficeLocation() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.OFFICE_LOCATION,
					contactItem.getOfficeLocation());
		}
		if (contactItem.getPostalAddressIndex() != null)
		{
			// Only the presence of a postal-address index is checked; the stored value is 0
			// whichever address kind it names.
			mapiMessage.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
		}
		if (contactItem.getProfession() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.PROFESSION,
					contactItem.getProfession());
		}
		if (contactItem.getSpouseName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.SPOUSE_NAME,
					contactItem.getSpouseName());
		}
		if (contactItem.getSurname() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.SURNAME,
					contactItem.getSurname());
		}
		if (contactItem.getWeddingAnniversary() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
					DateTimeConverter.toDateTime(contactItem.getWeddingAnniversary()));
		}
		if (contactItem.getDisplayName() != null)
		{
			mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME,
					contactItem.getDisplayName());
		}
		// The title of the complete name becomes the display-name prefix, but only when the
		// complete name and its title both exist.
		if (contactItem.getCompleteName() != null
				&& contactItem.getCompleteName().getTitle() != null)
		{
			mapiMessage
					.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,
							contactItem.getCompleteName()
									.getTitle());
		}
		if (contactItem.getExtendedProperty() != null)
		{
			java.util.List<ExtendedPropertyType> extendedProperties = contactItem
					.getExtendedProperty();
			// Extended properties are applied last through ContactMapper.applyExtendedProperties,
			// so any property they set replaces the same property written above.
			ContactMapper.applyExtendedProperties(extendedProperties, mapiMessage);
		}
		return mapiMessage;
	}

	/**
	 * Converts object ExchangeContactItem to object MapiContact.
	 * @param contactItem Source object ExchangeContactItem.
	 * @return Object MapiContact.
	 * 
	*/
	private MapiContact convertToMapiContact(ContactItemType contactItem)
	{
		// Builds a new MapiContact by filling each MAPI property set in turn from the item. The
		// sets are attached whether or not the item had data for them. The item id and object URI
		// are written at the end.
		MapiContact mapiContact = new MapiContact();
		// FileAsMapping
		long fileAsMailingAddress;
		// Several Exchange mappings collapse into one number. For example, LAST_FIRST and
		// FIRST_SPACE_LAST both give 4294967293L, while NONE and EMPTY both give 4294967295L. A
		// missing mapping gives 0, and a value with no case throws.
		if (contactItem.getFileAsMapping() != null)
		{
			switch (contactItem.getFileAsMapping())
			{
				case NONE:
				case EMPTY:
					fileAsMailingAddress = 4294967295L;
					break;
				case COMPANY:
				case FIRST_NAME:
				case LAST_FIRST_MIDDLE_SUFFIX:
					fileAsMailingAddress = 14870L;
					break;
				case LAST_COMMA_FIRST:
				case LAST_FIRST:
				case LAST_SPACE_FIRST:
				case LAST_COMMA_FIRST_COMPANY:
				case LAST_FIRST_COMPANY:
				case LAST_SPACE_FIRST_COMPANY:
				case COMPANY_LAST_COMMA_FIRST:
				case COMPANY_LAST_FIRST:
				case COMPANY_LAST_SPACE_FIRST:
				case FIRST_SPACE_LAST:
				case LAST_FIRST_SUFFIX:
					fileAsMailingAddress = 4294967293L;
					break;
				case DISPLAY_NAME:
					fileAsMailingAddress = 12289L;
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
		}
		else
		{
			fileAsMailingAddress = 0L;
		}
		// Fill NameInfo
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setNickname(contactItem.getNickname());
		nameInfo.setGeneration(contactItem.getGeneration());
		nameInfo.setSurname(contactItem.getSurname());
		nameInfo.setMiddleName(contactItem.getMiddleName());
		nameInfo.setGivenName(contactItem.getGivenName());
		nameInfo.setInitials(contactItem.getInitials());
		nameInfo.setDisplayName(contactItem.getDisplayName());
		nameInfo.setFileUnder(contactItem.getFileAs());
		nameInfo.setFileUnderID(fileAsMailingAddress);
		mapiContact.setNameInfo(nameInfo);
		// Fill Telephones
		MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
		// Voice numbers are filled here; the three fax keys are skipped here and handled by the
		// second pass over the same entries below.
		if (contactItem.getPhoneNumbers() != null)
		{
			for (PhoneNumberDictionaryEntryType phoneNumberEntry : contactItem
					.getPhoneNumbers().getEntry())
			{
				switch (phoneNumberEntry.getKey())
				{
					case ASSISTANT_PHONE:
						telephones
								.setAssistantTelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case BUSINESS_PHONE:
						telephones
								.setBusinessTelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case BUSINESS_PHONE_2:
						telephones
								.setBusiness2TelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case CALLBACK:
						telephones
								.setCallbackTelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case CAR_PHONE:
						telephones.setCarTelephoneNumber(phoneNumberEntry
								.getValue());
						break;
					case COMPANY_MAIN_PHONE:
						telephones
								.setCompanyMainTelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case HOME_PHONE:
						telephones.setHomeTelephoneNumber(phoneNumberEntry
								.getValue());
						break;
					case HOME_PHONE_2:
						telephones
								.setHome2TelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case ISDN:
						telephones.setIsdnNumber(phoneNumberEntry.getValue());
						break;
					case MOBILE_PHONE:
						telephones
								.setMobileTelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case OTHER_TELEPHONE:
						telephones
								.setOtherTelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case PAGER:
						telephones.setPagerTelephoneNumber(phoneNumberEntry
								.getValue());
						break;
					case PRIMARY_PHONE:
						telephones
								.setPrimaryTelephoneNumber(phoneNumberEntry
										.getValue());
						break;
					case RADIO_PHONE:
						telephones.setRadioTelephoneNumber(phoneNumberEntry
								.getValue());
						break;
					case TELEX:
						telephones.setTelexNumber(phoneNumberEntry.getValue());
						break;
					case TTY_TDD_PHONE:
						telephones
								.setTtyTddPhoneNumber(phoneNumberEntry
										.getValue());
						break;
				}
			}
		}
		mapiContact.setTelephones(telephones);
		// Fill Professional
		MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
		professionalInfo.setCompanyName(contactItem.getCompanyName());
		professionalInfo.setDepartmentName(contactItem.getDepartment());
		professionalInfo.setOfficeLocation(contactItem.getOfficeLocation());
		professionalInfo.setTitle(contactItem.getJobTitle());
		professionalInfo.setManagerName(contactItem.getManager());
		professionalInfo.setAssistant(contactItem.getAssistantName());
		professionalInfo.setProfession(contactItem.getProfession());
		mapiContact.setProfessionalInfo(professionalInfo);
		// Fill ElectronicAddress
		MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
		if (contactItem.getEmailAddresses() != null)
		{
			for (EmailAddressDictionaryEntryType emailAddressEntry : contactItem
					.getEmailAddresses().getEntry())
			{
				MapiContactElectronicAddress entry = new MapiContactElectronicAddress();
				// An entry with a value gets the full constructor. One without a value keeps only
				// its display name and routing type. A key other than the three numbered slots
				// throws ArgumentOutOfRangeException.
				if (!StringHelper.isNullOrEmpty(emailAddressEntry.getValue()))
				{
					entry = new MapiContactElectronicAddress(
							emailAddressEntry.getName(),
							emailAddressEntry.getRoutingType(),
							emailAddressEntry.getValue());
				}
				else
				{
					entry.setDisplayName(emailAddressEntry.getName());
					entry.setAddressType(emailAddressEntry.getRoutingType());
				}
				switch (emailAddressEntry.getKey())
				{
					case EMAIL_ADDRESS_1:
						electronicAddresses.setEmail1(entry);
						break;
					case EMAIL_ADDRESS_2:
						electronicAddresses.setEmail2(entry);
						break;
					case EMAIL_ADDRESS_3:
						electronicAddresses.setEmail3(entry);
						break;
					default:
						throw new ArgumentOutOfRangeException();
				}

			}
		}
		// Second pass over the phone entries, writing fax numbers into the electronic-address set.
		// OTHER_FAX becomes the primary fax, and a repeated key replaces the earlier fax.
		if (contactItem.getPhoneNumbers() != null)
		{
			for (PhoneNumberDictionaryEntryType phoneNumberEntry : contactItem
					.getPhoneNumbers().getEntry())
			{
				switch (phoneNumberEntry.getKey())
				{
					case BUSINESS_FAX:
						electronicAddresses
								.setBusinessFax(new MapiContactElectronicAddress());
						electronicAddresses.getBusinessFax().setFaxNumber(
								phoneNumberEntry.getValue());
						break;
					case HOME_FAX:
						electronicAddresses
								.setHomeFax(new MapiContactElectronicAddress());
						electronicAddresses.getHomeFax().setFaxNumber(
								phoneNumberEntry.getValue());
						break;
					case OTHER_FAX:
						electronicAddresses
								.setPrimaryFax(new MapiContactElectronicAddress());
						electronicAddresses.getPrimaryFax().setFaxNumber(
								phoneNumberEntry.getValue());
						break;
				}
			}
		}
		mapiContact.setElectronicAddresses(electronicAddresses);
		// Fill PhysicalAddress
		MapiContactPhysicalAddressPropertySet physicalAddresses = new MapiContactPhysicalAddressPropertySet();
		if (contactItem.getPhysicalAddresses() != null)
		{
			for (PhysicalAddressDictionaryEntryType physicalAddressEntry : contactItem
					.getPhysicalAddresses().getEntry())
			{
				// Each address entry replaces any earlier one of the same kind. An unknown key
				// throws.
				switch (physicalAddressEntry.getKey())
				{
					case BUSINESS:
						physicalAddresses
								.setWorkAddress(convertPhysicalAddress(physicalAddressEntry));
						break;
					case HOME:
						physicalAddresses
								.setHomeAddress(convertPhysicalAddress(physicalAddressEntry));
						break;
					case OTHER:
						physicalAddresses
								.setOtherAddress(convertPhysicalAddress(physicalAddressEntry));
						break;
					default:
						throw new ArgumentOutOfRangeException();
				}
			}
		}
		// The mailing flag goes on the address of the kind the index names. This relies on the
		// loop above having created that address.
		if (contactItem.getPostalAddressIndex() != null)
		{
			// Mailing Address is set by postalAddressIndex or not set at all
			switch (contactItem.getPostalAddressIndex())
			{
				case BUSINESS:
					physicalAddresses.getWorkAddress().setMailingAddress(true);
					break;
				case HOME:
					physicalAddresses.getHomeAddress().setMailingAddress(true);
					break;
				case OTHER:
					physicalAddresses.getOtherAddress().setMailingAddress(true);
					break;
			}
		}
		mapiContact.setPhysicalAddresses(physicalAddresses);
		// Fill Events
		MapiContactEventPropertySet events = new MapiContactEventPropertySet();
		if (contactItem.getBirthday() != null)
		{
			events.setBirthdayDateTime(DateTimeConverter.toDateTime(contactItem
					.getBirthday()));
		}
		if (contactItem.getWeddingAnniversary() != null)
		{
			events.setWeddingAnniversaryDateTime(DateTimeConverter.toDateTime(contactItem
					.getWeddingAnniversary()));
		}
		mapiContact.setEvents(events);
		// Fill "Personal info"
		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
		personalInfo.setSpouseName(contactItem.getSpouseName());
		personalInfo.setAccount(contactItem.getAlias());
		if (contactItem.getBody() != null)
		{
			personalInfo.setNotes(contactItem.getBody().getValue());
			switch (contactItem.getBody().getBodyType())
			{
				case TEXT:
					personalInfo.setBodyType(0);
					break;
				case HTML:
					personalInfo.setBodyType(1);
					break;
			}
		}
		// Only the first IM entry's value is kept, because MAPI holds a single instant-messaging
		// address; an absent or empty list gives null.
		personalInfo
				.setInstantMessagingAddress((contactItem.getImAddresses() != null && contactItem
						.getImAddresses().getEntry().size() > 0)
						? contactItem.getImAddresses().getEntry()
								.get(0).getValue()
						: null);
		personalInfo.setBusinessHomePage(contactItem.getBusinessHomePage());
		mapiContact.setPersonalInfo(personalInfo);
		// Only attachments flagged as the contact photo are read here. If several are flagged, the
		// last one becomes the photo.
		if (contactItem.getAttachments() != null)
		{
			// Find the visual thumbnail of the contact
			for (AttachmentType attachment : contactItem.getAttachments()
					.getItemAttachmentOrFileAttachment())
			{
				FileAttachmentType fileAttachment = Bits.as(attachment,
						FileAttachmentType.class);
				if (fileAttachment != null)
				{
					if (fileAttachment.isIsContactPhoto())
					{
						byte[] data = fileAttachment.getContent();
						if (data == null)
						{
							data = new byte[] { };
						}
						// Without an explicit content type, one is derived from the file name
						// before the image format is parsed.
						String contentType = (String) null;
						if (fileAttachment.getContentType() != null)
						{
							contentType = fileAttachment.getContentType();
						}
						else
						{
							contentType = MediaTypeNames.parseName(fileAttachment.getName());
						}
						mapiContact.setPhoto(
								new MapiContactPhoto(data,
										MapiContactPhoto.parseImageFormat(contentType)));
						mapiContact
								.getPhoto()
								.getId()
								.setValue(
										fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY);
					}
				}
			}
		}
		// Second pass adds every non-photo attachment as a MapiAttachment. Each one is given the
		// total number of the item's attachments, photo included.
		if (contactItem.getAttachments() != null)
		{
			for (AttachmentType attachment : contactItem.getAttachments()
					.getItemAttachmentOrFileAttachment())
			{
				FileAttachmentType fileAttachment = Bits.as(attachment,
						FileAttachmentType.class);
				if (fileAttachment != null)
				{
					if (fileAttachment.isIsContactPhoto())
					{
						continue;
					}
					byte[] data = fileAttachment.getContent();
					if (data == null)
					{
						data = new byte[] { };
					}
					mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY, fileAttachment.getName(), data, fileAttachment.getContentType(), contactItem.getAttachments().getItemAttachmentOrFileAttachment().size()));

					continue;
				}
				if (Bits.is(attachment, ItemAttachmentType.class))
				{
					ItemAttachmentType itemAttachment = (ItemAttachmentType) attachment;
					// Base64 MIME content of the embedded item becomes the attachment data;
					// without it the data is an empty array.
					byte[] arrData = new byte[] { };
					if ((itemAttachment.getItem() != null)
							&& (itemAttachment.getItem().getMimeContent() != null)
							&& (itemAttachment.getItem().getMimeContent()
									.getValue() != null))
					{
						arrData = ConversionHelper
								.fromBase64String(itemAttachment.getItem()
										.getMimeContent().getValue());
					}
					mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : StringHelper.EMPTY, itemAttachment.getName(), arrData, contactItem.getAttachments().getItemAttachmentOrFileAttachment().size()));
					continue;
				}
				// Any attachment that is neither a file nor an item attachment aborts the
				// conversion.
				throw new InvalidOperationException(
						"Unknown attachment type.");
			}
		}
		// Sets the message class, body text and subject in one call. A missing body passes null as
		// the text.
		mapiContact
				.setsIMapiMessageItemMembers(
						MapiContact.MESSAGE_CLASS,
						(contactItem.getBody() != null) ? contactItem
								.getBody().getValue() : null,
						contactItem.getSubject());

		// ContactMapper.copyToMapiContact runs after the property sets are attached, so any field
		// it sets replaces the one filled above.
		ContactMapper.copyToMapiContact(contactItem, mapiContact);
		// The object URI derived from the item id is stored only when ExchangeWebServiceClient
		// returns one.
		String etag = ExchangeWebServiceClient.getObjectUri(contactItem
				.getItemId());

		if (etag != null)
		{
			mapiContact.setProperty(KnownPropertyList.OBJECT_URI, etag);
		}
		// The item id string is stored as is, or null when the item has no id.
		String eid = contactItem.getItemId() != null ? contactItem.getItemId().getId() : null;
		mapiContact.setItemId(eid);
		return mapiContact;
	}

	/**
	 * Converts object PhysicalAddressDictionaryEntryType to object MapiContactPhysicalAddress.
	 * @param physicalAddressEntry Source object PhysicalAddressDictionaryEntryType.
	 * @return Object MapiContactPhysicalAddress.
	 * 
	*/
	private MapiContactPhysicalAddress convertPhysicalAddress(PhysicalAddressDictionaryEntryType physicalAddressEntry)
	{
		// Copies the five address fields only. Category and mailing flag are left for the caller,
		// which sets the mailing flag from the postal-address index.
		MapiContactPhysicalAddress entry = new MapiContactPhysicalAddress();
		entry.setCity(physicalAddressEntry.getCity());
		entry.setCountry(physicalAddressEntry.getCountryOrRegion());
		entry.setPostalCode(physicalAddressEntry.getPostalCode());
		entry.setStateOrProvince(physicalAddressEntry.getState());
		entry.setStreet(physicalAddressEntry.getStreet());
		return entry;
	}

	@Override
	BodyData getBodyData()
	{
		// With index 1 the item is converted to a Contact on every call before body data is
		// created from it.
		return (index == 1) ? createBodyData(convertToContact(contactItem))
				: super.getBodyData();
	}

	@Override
	Stream getBodyStream()
	{
		// With index 1 the body stream is built from a freshly converted Contact, so each call
		// repeats the full conversion.
		return (index == 1) ? createBodyStream(convertToContact(contactItem))
				: super.getBodyStream();
	}
	/*#endregion*/

	private static final KeywordSet propertyKeys = new KeywordSet(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "Birthday",
			StringDecoder.decode(new byte[]{}), "Child",
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "Home", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "Email1",
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			"Callback", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "Pager", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
