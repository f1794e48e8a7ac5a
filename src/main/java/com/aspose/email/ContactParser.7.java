package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;

class ContactParser
{
    protected int index;
    
    // Convert MapiContact to Contact
    private Contact fromMapiContact(MapiContact mapiContact)
    {
        // Create new contact
        Contact contact = new Contact();

        // Email addresses are passed on without their own null check. The electronic-address group
        // is checked again further down for the fax numbers.
        if (mapiContact.getElectronicAddresses() != null)
        {
            // Fill e-mail addresses
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }

        // Convert physical addresses
        if (mapiContact.getPhysicalAddresses() != null)
        {
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            // The MAPI "other" address maps to the Custom postal category. Each address is added
            // only when present, so the list holds 0 to 3 entries in home, work, other order.
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
        }

        // Fill telephones
        if (mapiContact.getTelephones() != null)
        {
            // Each telephone is added only when non-empty, and the order of these checks fixes the
            // order of the phone list. The "other" number maps to the Custom category.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
            {
                // Business2 is added as a non-preferred work number before the preferred Business
                // number. Home2 and Home follow the same pattern, so each category has at most one
                // preferred entry from this mapping.
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusiness2TelephoneNumber(),
                        PhoneNumberCategory.getWork(), false));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusinessTelephoneNumber(),
                        PhoneNumberCategory.getWork(), true));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(),
                        PhoneNumberCategory.getCallback()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(),
                        PhoneNumberCategory.getCar()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(),
                        PhoneNumberCategory.getCompany()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHome2TelephoneNumber(),
                        PhoneNumberCategory.getHome(), false));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(),
                        PhoneNumberCategory.getIsdn()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(),
                        PhoneNumberCategory.getMobile()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(),
                        PhoneNumberCategory.getCustom()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(),
                        PhoneNumberCategory.getPrimary()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(),
                        PhoneNumberCategory.getPager()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(),
                        PhoneNumberCategory.getRadio()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(),
                        PhoneNumberCategory.getTelex()));
            }

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(),
                        PhoneNumberCategory.getTtyTdd()));
            }
        }

        if (mapiContact.getElectronicAddresses() != null)
        {
            // Only the fax object is checked for null here, not its number. Whatever getFaxNumber
            // returns is passed on as it is.
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax()));
            }

            if (mapiContact.getElectronicAddresses().getHomeFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax()));
            }

            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax()));
            }
        }

        if (mapiContact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml()))
            {
                // The business home page wins. The Html value is used only when the business home
                // page is null, not when it is empty.
                String businesshomepage =  mapiContact.getPersonalInfo().getBusinessHomePage();
                if (businesshomepage == null)
                    businesshomepage = mapiContact.getPersonalInfo().getHtml();
                // Every URL produced here is marked preferred, including the home and FTP entries.
                contact.getUrls().add(createUrl(businesshomepage, UrlCategory.getWork(), true));
            }
            
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }

        // Convert events
        if (mapiContact.getEvents() != null)
        {
            // A date counts as set only when it is strictly after DateTime.MinValue, so MinValue
            // means "no event". The value is cloned so the contact does not share the DateTime
            // instance with the MAPI contact.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(), DateTime.MinValue))
            {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryDateTime(), DateTime.MinValue))
            {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }

        // Instant messengers
        if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
        {
            contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

        if (mapiContact.getAttachments() != null)
        {
            for (MapiAttachment attachment : mapiContact.getAttachments())
            {
                // Attachments that are null, or whose binary data is null or zero-length, are
                // skipped, so the contact may end up with fewer attachments than the source.
                if (attachment != null && attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
                {
                    Attachment attach = convertAttachment(attachment);
                    contact.getAttachments().addItem(attach);
                }
            }
        }

        // Convert photo
        if (mapiContact.getPhoto() != null)
        {
            byte[] data = new byte[0];

            // With no photo data, the photo is still set, using a zero-length array and the source
            // image format. Otherwise the bytes are copied into a new array so the contact does
            // not hold the MAPI contact's buffer.
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0)
            {
                data = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }

            contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto().getPhotoImageFormat()));
        }

        // Set assistant and manager
        if (mapiContact.getProfessionalInfo() != null)
        {
            // Assistant and manager are added before spouse, referred-by and children, which fixes
            // their order in the associated-person list.
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }

        if (mapiContact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }
            if (mapiContact.getPersonalInfo().getChildren() != null)
            {
                for (String child : mapiContact.getPersonalInfo().getChildren())
                {
                    // Children are added without an empty-name check, unlike the spouse,
                    // assistant, manager and referred-by names.
                    contact.getAssociatedPersons().add(createAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }
        
        if (mapiContact.getNameInfo() != null)
        {
            // Name fields are copied unconditionally once name info exists, so null source values
            // overwrite the contact's defaults. The same applies to the personal and professional
            // fields below.
            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());
            contact.setNickname(mapiContact.getNameInfo().getNickname());
            // The file-under ID is masked with 0xFFFFFFFFL two lines below so the int widens to
            // long as unsigned. An ID of -1 becomes 4294967295, not -1. Dropping the mask would
            // let any value with the top bit set turn negative.
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // Set File As Mapping
            contact.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() &0xFFFFFFFFL);
        }

        if (mapiContact.getPersonalInfo() != null)
        {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());
            
            
            // Notes were already copied above, so only code 2 replaces them, with the decoded
            // text. Codes 1 and 2 both give notes format 1. Any other code leaves the contact's
            // notes format at its default.
            switch (mapiContact.getPersonalInfo().getNotesFormatCode())
            {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                
                case 1:
                    contact.setNotesFormat(1);
                    break;
                
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(TextCodec.decodeText(mapiContact.getPersonalInfo().getNotes()));
                    break;
            }
            
            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            
            // This adds a second entry for the same address, with category ImAddress1 and marked
            // preferred. The custom-category entry was already added above.
            String instantMessagingAddress = mapiContact.getPersonalInfo().getInstantMessagingAddress();
            if (instantMessagingAddress == null)
                instantMessagingAddress = "";
            
            if (!StringHelper.isNullOrEmpty(instantMessagingAddress))
            {
                InstantMessengerAddress item = new InstantMessengerAddress();
                item.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                item.setPrefered(true);
                item.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(item);
            }
        }

        if (mapiContact.getProfessionalInfo() != null)
        {
            contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

        // Copy internal identifiers of the contact
        contact.getId().setSourceId(mapiContact.getSourceId());
        // The source, change-key and folder identifiers are copied even when the other groups are
        // null, so every converted contact carries them.
        contact.getId().setChangeKey(mapiContact.getSourceChangeKey());
        contact.getId().setFolderId(mapiContact.getSourceFolderId());


        return contact;
    }

    /**
     * Builds an associated person that is always marked preferred. The name is stored as given,
     * even when null.
     */
    private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category) 
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(name);
        person.setPrefered(true);
        return person;
    }

}
