package com.aspose.email;

import com.aspose.email.internal.collections.KeywordSet;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.records.PropertyResolver;
import com.aspose.email.internal.records.RecordAttribute;
import com.aspose.email.internal.records.RecordFilter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class ContactParser
{
	protected int index;
	protected Contact contact;
	private PropertyResolver lookupFilter;
	// Maps category and keyword values to the numeric keys used in the switches below.
	private static final KeywordSet categoryLookup;
	
    private Attachment convertAttachment(MapiAttachment attachment)
    {
        MemoryStream memory = new MemoryStream(attachment.getBinaryData());
        return new Attachment(memory, attachment.getLongFileName());
    }
  	
    private InstantMessengerAddress createInstantMessenger(String address, 
            InstantMessengerCategory category)
    {
        InstantMessengerAddress im = new InstantMessengerAddress();
        im.setCategory(category);
        im.setAddress(address);
        im.setPrefered(true);

        return im;
    }
    
    private CustomerEvent createEvent(DateTime eventDate, EventCategory category)
    {
        CustomerEvent eventInfo = new CustomerEvent();
        eventInfo.setDate(eventDate.Clone());
        eventInfo.setCategory(category);

        return eventInfo;
    }
    
    private Url createUrl(String url, UrlCategory category, boolean isPreferred)
    {
        Url urlInfo = new Url();
        urlInfo.setHref(url);
        urlInfo.setCategory(category);
        urlInfo.setPrefered(isPreferred);

        return urlInfo;
    }
    
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category)
    {
        return createPhoneNumberWithPreference(number, category, true);
    }
    
    private PhoneNumber createPhoneNumberWithPreference(String value, 
            PhoneNumberCategory phoneCategory, boolean preferred)
    {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(phoneCategory);
        phone.setNumber(value);
        phone.setPrefered(preferred);
        return phone;
    }
    
    private PostalAddress createPostalAddress(MapiContactPhysicalAddress mapiAddress, 
            PostalAddressCategory category)
    {
        PostalAddress address = new PostalAddress();
        address.setAddress(mapiAddress.getAddress());
        address.setCity(mapiAddress.getCity());
        address.setCountry(mapiAddress.getCountry());
        address.setCountryCode(mapiAddress.getCountryCode());
        address.setPostOfficeBox(mapiAddress.getPostOfficeBox());
        address.setPostalCode(mapiAddress.getPostalCode());
        address.setStateOrProvince(mapiAddress.getStateOrProvince());
        address.setStreet(mapiAddress.getStreet());
        address.setMailingAddress(mapiAddress.isMailingAddress());
        address.setCategory(category);
        address.setPrefered(true);
        return address;
    }
    
    private void addEmailAddress(EmailAddressList list, EmailAddressCategory cat, 
            MapiContactElectronicAddress mapiAddress)
    {
        addEmailAddressIfValid(list, cat, mapiAddress, true);
    }
    
    private void addEmailAddressIfValid(EmailAddressList list, 
            EmailAddressCategory cat, MapiContactElectronicAddress mapiAddress, 
            boolean isPreferred)
    {
        if ((mapiAddress != null) && (!StringHelper.isNullOrEmpty(mapiAddress.getDisplayName()))
                && (!StringHelper.isNullOrEmpty(mapiAddress.getEmailAddress())))
        {
            EmailAddress emailAddress = new EmailAddress(mapiAddress.getEmailAddress(), mapiAddress.getDisplayName());
            emailAddress.setRoutingType(mapiAddress.getAddressType());
            emailAddress.setCategory(cat);
            emailAddress.setPrefered(isPreferred);
            list.add(emailAddress);
        }
    }
    
    private String getPropertyValue(RecordFilter filter, String propName)
    {
        return getFilteredPropertyValue(filter, propName, null);
    }
    
    private String getFilteredPropertyValue(RecordFilter filter, String propName, 
            PropertyResolver propFilter)
    {
        // take the child property, through the resolver when one is given
        RecordFilter propFilterRes = ((propFilter != null) 
                ? filter.findChildWithFilter(propName, propFilter) 
                : filter.findChild(propName));

        return ((propFilterRes == null) ? "" : Encoder.normalize(propFilterRes.getText()));
    }
    
	/**
	 * Get string property data from the record filter.
	 * 
	 * @param filter The filter to get the property from.
	 * @param propName The name of the child property to get.
	 * @return string value of the requested property.
	 */
     static String getPropertyString(RecordFilter filter, String propName)
    {
        if (filter == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (filter.getAttributes() == null)
        {
            return StringHelper.EMPTY;
        }

        RecordAttribute record = filter.getAttributes().get(propName);
        return ((record != null) ? record.getValue() : StringHelper.EMPTY);
    }
    
    private PostalAddress readPostalAddress(RecordFilter filter)
    {
        PostalAddress address = new PostalAddress();
        String postalValues = getPropertyString(filter, LabelTags.addressType);

		if (postalValues == null)
		{
			postalValues = StringHelper.EMPTY;
		}

		// get flag - either preferred or not
		String preferred = getPropertyString(filter, LabelTags.preferred);
		address.setPrefered(ConversionHelper.toBoolean(StringHelper.isNullOrEmpty(preferred) 
				? StringDecoder.decode(new byte[]{})
				: preferred));

		// detect category
		switch (ContactParser.categoryLookup.lookup(StringHelper.normalize(postalValues)))
		{
        case 194:
            address.setCategory(PostalAddressCategory.getWork());
            break;

        case 196:
            address.setCategory(PostalAddressCategory.getHome());
            break;

        default:
            address.setCategory(PostalAddressCategory.getCustom());
            break;
        }

        // street
        address.setStreet(getFilteredPropertyValue(filter, Headers.street,
                lookupFilter));

        // po box
        address.setPostOfficeBox(getFilteredPropertyValue(filter, Headers.postOfficeBox,
                lookupFilter));

        // city
        address.setCity(getFilteredPropertyValue(filter, Headers.city,
                lookupFilter));

        // state
        address.setStateOrProvince(getFilteredPropertyValue(filter, Headers.stateOrProvince, 
                lookupFilter));

        // postal code
        address.setPostalCode(getFilteredPropertyValue(filter, Headers.postalCode, 
                lookupFilter));

        // country
        address.setCountry(getFilteredPropertyValue(filter, Headers.country, 
                lookupFilter));

        // address
        address.setAddress(getFilteredPropertyValue(filter, Headers.address, 
                lookupFilter));

        return address;
    }
       
    // Converts Contact to MapiContact.
    private MapiContact toMapiContact(Contact contact)
    {
        MapiContact mapiContact = new MapiContact();

        // Name.
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setDisplayName(contact.getDisplayName());
        nameInfo.setDisplayNamePrefix(contact.getPrefix());
        nameInfo.setGeneration(contact.getSuffix());
        nameInfo.setFileUnder(contact.getFileAs());
        nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
        nameInfo.setGivenName(contact.getGivenName());
        nameInfo.setMiddleName(contact.getMiddleName());
        nameInfo.setSurname(contact.getSurname());
        nameInfo.setNickname(contact.getNickname());
        nameInfo.setInitials(contact.getInitials());

        mapiContact.setNameInfo(nameInfo);

        // Telephone.
        MapiContactTelephonePropertySet phones = new MapiContactTelephonePropertySet();
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
        {
        	switch (ContactParser.categoryLookup.lookup(phoneNumber.getCategory().getValue())) {
            case 86:
                if (phoneNumber.getPrefered()) {
                    phones.setHomeTelephoneNumber(phoneNumber.getNumber());
                } else {
                    phones.setHome2TelephoneNumber(phoneNumber.getNumber());
                }
                break;

            case 87:
                if (phoneNumber.getPrefered()) {
                    phones.setBusinessTelephoneNumber(phoneNumber.getNumber());
                } else {
                    phones.setBusiness2TelephoneNumber(phoneNumber.getNumber());
                }
                break;

            case 94:
                phones.setIsdnNumber(phoneNumber.getNumber());
                break;

            case 95:
                phones.setMobileTelephoneNumber(phoneNumber.getNumber());
                break;

            case 96:
                phones.setPagerTelephoneNumber(phoneNumber.getNumber());
                break;

            case 97:
                phones.setCarTelephoneNumber(phoneNumber.getNumber());
                break;

            case 98:
                phones.setAssistantTelephoneNumber(phoneNumber.getNumber());
                break;

            case 99:
                phones.setCallbackTelephoneNumber(phoneNumber.getNumber());
                break;

            case 100:
                phones.setCompanyMainTelephoneNumber(phoneNumber.getNumber());
                break;

            case 101:
                phones.setRadioTelephoneNumber(phoneNumber.getNumber());
                break;

            case 102:
                phones.setTelexNumber(phoneNumber.getNumber());
                break;

            case 103:
                phones.setTtyTddPhoneNumber(phoneNumber.getNumber());
                break;
            case 349:
                phones.setOtherTelephoneNumber(phoneNumber.getNumber());
                break;
            case 350:
                phones.setPrimaryTelephoneNumber(phoneNumber.getNumber());
                break;

            default:
                break;
        	}
        }

        mapiContact.setTelephones(phones);

        MapiContactProfessionalPropertySet prof = new MapiContactProfessionalPropertySet();
        prof.setAssistant(contact.getAssociatedPersons().getAssistant());
        prof.setManagerName(contact.getAssociatedPersons().getManager());
        prof.setCompanyName(contact.getCompanyName());
        prof.setProfession(contact.getProfession());
        prof.setTitle(contact.getJobTitle());
        prof.setDepartmentName(contact.getDepartmentName());
        prof.setOfficeLocation(contact.getOfficeLocation());

        // Set professional info.
        mapiContact.setProfessionalInfo(prof);

        // Electronic addresses.
        MapiContactElectronicAddressPropertySet address = new MapiContactElectronicAddressPropertySet();
        for (EmailAddress emailAddress : contact.getEmailAddresses())
        {
            MapiContactElectronicAddress mapiAddress = new MapiContactElectronicAddress();
            mapiAddress.setEmailAddress(emailAddress.getAddress());
            mapiAddress.setDisplayName(emailAddress.getDisplayName());
            mapiAddress.setAddressType(emailAddress.getRoutingType());

            switch (ContactParser.categoryLookup.lookup(emailAddress.getCategory().getValue()))
            {
                case 88:
                    address.setEmail1(mapiAddress);
                    break;

                case 89:
                    address.setEmail2(mapiAddress);
                    break;

                case 90:
                    address.setEmail3(mapiAddress);
                    break;

                default:
                    break;
            }
        }

        // Faxes.
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
        {
            MapiContactElectronicAddress mapiAddress = new MapiContactElectronicAddress();
            mapiAddress.setFaxNumber(phoneNumber.getNumber());

            switch (ContactParser.categoryLookup.lookup(phoneNumber.getCategory().getValue()))
            {
                case 91:
                    address.setPrimaryFax(mapiAddress);
                    break;

                case 92:
                    address.setHomeFax(mapiAddress);
                    break;

                case 93:
                    address.setBusinessFax(mapiAddress);
                    break;

                default:
                    break;
            }
        }

        mapiContact.setElectronicAddresses(address);

        // Physical addresses.
        MapiContactPhysicalAddressPropertySet format = new MapiContactPhysicalAddressPropertySet();
        for (PostalAddress postalAddress : contact.getPhysicalAddresses())
        {
            MapiContactPhysicalAddress mapiAddress = new MapiContactPhysicalAddress();
            mapiAddress.setAddress(postalAddress.getAddress());
            mapiAddress.setCity(postalAddress.getCity());
            mapiAddress.setCountry(postalAddress.getCountry());
            mapiAddress.setCountryCode(postalAddress.getCountryCode());
            mapiAddress.setPostOfficeBox(postalAddress.getPostOfficeBox());
            mapiAddress.setPostalCode(postalAddress.getPostalCode());
            mapiAddress.setStateOrProvince(postalAddress.getStateOrProvince());
            mapiAddress.setStreet(postalAddress.getStreet());
            mapiAddress.setMailingAddress(postalAddress.isMailingAddress());

            switch (ContactParser.categoryLookup.lookup(postalAddress.getCategory().getValue()))
            {
                case 86:
                    format.setHomeAddress(mapiAddress);
                    break;

                case 87:
                    format.setWorkAddress(mapiAddress);
                    break;
                    
                case 349:
                    format.setOtherAddress(mapiAddress);
                    break;

                default:
                    break;
            }
        }

        mapiContact.setPhysicalAddresses(format);
        
        MapiContactEventPropertySet te = new MapiContactEventPropertySet();
        
        DateTime tmp = contact.getEvents().getWeddingAnniversary();
        if (tmp != null)
            te.setWeddingAnniversaryDateTime(tmp.Clone());

        tmp = contact.getEvents().getBirthday();
        if (tmp != null)
            te.setBirthdayDateTime(tmp.Clone());

        mapiContact.setEvents(te);

        MapiContactPersonalInfoPropertySet info = new MapiContactPersonalInfoPropertySet();

        List<String> list = new List<String>();
        for (AssociatedPerson associatedPerson : contact.getAssociatedPersons())
        {
            switch (ContactParser.categoryLookup.lookup(associatedPerson.getCategory().getValue()))
            {
                case 104:
                    info.setSpouseName(associatedPerson.getName());
                    break;
                case 106:
                    list.addItem(associatedPerson.getName());
                    break;
                case 112:
                    info.setReferredByName(associatedPerson.getName());
                    break;
                default:
                    break;
            }
        }

        info.setChildren((String[]) list.toArray( new String[0]));

        for (Url url : contact.getUrls())
        {
            switch (ContactParser.categoryLookup.lookup(url.getCategory().getValue()))
            {
                case 86:
                    info.setPersonalHomePage(url.getHref());
                    break;
                case 87:
                    info.setHtml(url.getHref());
                    info.setBusinessHomePage(url.getHref());
                    break;
                case 351:
                    info.setFtpSite(url.getHref());
                    break;

                default:
                    break;
            }           
        }

        for (InstantMessengerAddress instantMessengerAddress : contact.getInstantMessengers())
        {
            switch (ContactParser.categoryLookup.lookup(instantMessengerAddress.getCategory().getValue()))
            {
                case 117:
                    info.setInstantMessagingAddress(instantMessengerAddress.getAddress());
                    break;

                default:
                    break;
            }
        }

        info.setNotes(contact.getNotes());

        switch (contact.getNotesFormat())
        {
            case 0:
                info.setBodyType(0);
                break;
            case 1:
                info.setBodyType(1);
                break;
            default: 
                break;
        }
        info.setAccount(contact.getAccount());
        info.setCustomerId(contact.getCustomerId());
        info.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        info.setHobbies(contact.getHobbies());
        info.setLanguage(contact.getLanguage());
        info.setGender(contact.getGender());
        info.setLocation(contact.getLocation());
        info.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        info.setComputerNetworkName(contact.getComputerNetworkName());
        info.setFreeBusyLocation(contact.getFreeBusyLocation());

        mapiContact.setPersonalInfo(info);

        // Set Photo.
        if (contact.getPhoto() != null)
        {
        	byte[] data = new byte[0];
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                data = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }

            mapiContact.setPhoto(new MapiContactPhoto(data, 
            		contact.getPhoto().getPhotoImageFormat()));
        }

        MapiAttachment photo;
        for (Attachment attachment : contact.getAttachments())
        {
        	photo = createAttachment(attachment, contact.getAttachments().size());
        	
            if (photo != null)
            {
                mapiContact.getAttachments().addMapiAttachment(photo);
            }
        }

        if (contact.getId() != null)
        {
            mapiContact.setEwsId(contact.getId().getEWSId());
            mapiContact.setWebDavId(contact.getId().getWebDavId());
            mapiContact.setGoogleId(contact.getId().getGoogleId());
        }

        return mapiContact;
    }
}
