package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;

class ContactParser {
    private static final com.aspose.email.internal.lookup.KeywordSet keywords;

    protected int index;

    private com.aspose.email.internal.records.RecordFilter root;
    private com.aspose.email.internal.records.NamespaceTable namespaces;

    /**
     * converts properties to contact object
     * 
     * @param record
     *            the record reader.
     * @return Contact object.
     */

    protected final Contact toContact(com.aspose.email.internal.records.RecordReader record) {
        Contact contact = new Contact();
        this.namespaces = new com.aspose.email.internal.records.NamespaceTable(record.getNameTable());
        this.namespaces.addNamespace("", Tokens.FIRST);
        this.namespaces.addNamespace(StringDecoder.decode(new byte[]{}), Tokens.SECOND);

        this.root = record.getRoot();

        String srcId = getPropertyString(root, Headers.stringConstant10);

        // Email
		Iterable<com.aspose.email.internal.records.RecordFilter> collection = root.selectAll(Headers.stringConstant11, namespaces);
        if (collection != null) {

            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                String label = getPropertyString(prop, LabelTags.valueC);
                EmailAddress emailAddress = new EmailAddress(getPropertyString(prop, LabelTags.valueD), getPropertyString(prop, LabelTags.valueE));
                emailAddress.setPrefered(com.aspose.email.internal.lang.ConversionHelper.toBoolean((StringHelper.isNullOrEmpty(label)) ? StringDecoder.decode(new byte[]{}) : label));
                emailAddress.setCategory(EmailAddressCategory.getCustom());

				contact.getEmailAddresses().add(emailAddress);
            }
        }

        // Postal Addresses
        collection = root.selectAll(Headers.stringConstant14, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                PostalAddress addr = readPostalAddress(prop);
                addr.setPrefered(true);
				contact.getPhysicalAddresses().add(addr);
            }
        }

        // Phone Numbers
        collection = root.selectAll(Headers.stringConstant12, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(prop.getText());

                String label = getPropertyString(prop, LabelTags.valueB);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                // the cases are the indexes of the known labels in the keyword table
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 194:
                        phone.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case 195:
                        phone.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case 196:
                        phone.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case 197:
                        phone.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case 198:
                        phone.setCategory(PhoneNumberCategory.getCustom());
                        phone.setPrefered(true);
                        break;
                    case 199:
                        phone.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case 200:
                        phone.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case 201:
                        phone.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case 202:
                        phone.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case 203:
                        phone.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case 204:
                        phone.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case 205:
                        phone.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case 206:
                        phone.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case 207:
                        phone.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case 208:
                        phone.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    default:
                        phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, label));
                        break;

                }

                phone.setPrefered(true);
				contact.getPhoneNumbers().add(phone);
            }
        }

        // Urls
        collection = root.selectAll(Headers.stringConstant46, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                Url url = new Url();
                url.setHref(getPropertyString(prop, LabelTags.valueM));
                String label = getPropertyString(prop, LabelTags.valueB);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 209:
                        url.setCategory(UrlCategory.getProfile());
                        break;
                    case 210:
                        url.setCategory(UrlCategory.getWork());
                        break;
                    case 211:
                        url.setCategory(UrlCategory.getBlog());
                        break;
                    case 212:
                        url.setCategory(UrlCategory.getHome());
                        break;
                    case 213:
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    default:
                        url.setCategory(new UrlCategory(label));
                        break;
                }
                url.setPrefered(true);
				contact.getUrls().add(url);
            }
        }

        // Birthday
        com.aspose.email.internal.records.RecordFilter collection1 = root.selectFirst(Headers.stringConstant42, namespaces);
        if (collection1 != null) {
            CustomerEvent cevent = new CustomerEvent();
            cevent.setCategory(EventCategory.getBirthday());
            cevent.setDateInternal(DateTime.parse(getPropertyString(collection1, LabelTags.valueL)).Clone());
			contact.getEvents().add(cevent);
        }

        // Anniversary
        collection = root.selectAll(Headers.stringConstant43, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                CustomerEvent cevent = new CustomerEvent();
                if ((collection1 = prop.selectFirst(Headers.stringConstant28, namespaces)) == null) {
                    continue;
                }

                cevent.setDateInternal(DateTime.parse(getPropertyString(collection1, LabelTags.valueO)).Clone());

                String label = getPropertyString(prop, LabelTags.valueB);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }

                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 214:
                        cevent.setCategory(EventCategory.getAnniversary());
                        break;
                    default:
                        cevent.setCategory(new EventCategory(label, StringHelper.EMPTY));
                        break;
                }
				contact.getEvents().add(cevent);
            }
        }

        // Instant Messengers
        collection = root.selectAll(Headers.stringConstant13, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                InstantMessengerAddress iim = new InstantMessengerAddress();
                iim.setAddress(getPropertyString(prop, LabelTags.valueD));

                String label = getPropertyString(prop, LabelTags.valueF);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 215:
                        iim.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    case 216:
                        iim.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    case 217:
                        iim.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    case 218:
                        iim.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    case 219:
                        iim.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    case 220:
                        iim.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    case 221:
                        iim.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    case 222:
                        iim.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    default:
                        iim.setCategory(new InstantMessengerCategory(label));
                        break;
                }

                iim.setPrefered(true);
				contact.getInstantMessengers().add(iim);
            }
        }

        // Associated persons
        collection = root.selectAll(Headers.stringConstant45, namespaces);
        if (collection != null) {
            for (com.aspose.email.internal.records.RecordFilter prop : collection) {
                AssociatedPerson child = new AssociatedPerson();

                child.setName(prop.getText());

                String label = getPropertyString(prop, LabelTags.valueB);
                if (label == null) {
                    label = StringHelper.EMPTY;
                }
                switch (keywords.lookup(StringHelper.normalize(label))) {
                    case 223:
                        child.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    case 224:
                        child.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    case 225:
                        child.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    case 226:
                    case 227:
                        child.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    case 228:
                        child.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    case 229:
                        child.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    case 230:
                        child.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    case 231:
                        child.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    case 232:
                        child.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    case 233:
                        child.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    case 234:
                    case 235:
                        child.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    case 236:
                        child.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    case 237:
                        child.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    case 238:
                        child.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    default:
                        child.setCategory(new AssociatedPersonCategory(label));
                        break;
                }

                child.setPrefered(true);
				contact.getAssociatedPersons().add(child);
            }
        }

        // Photo
        String filter = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Headers.stringConstant09, LabelTags.valueN});
        com.aspose.email.internal.records.RecordFilter prop2 = root.selectSingle(filter);
        if (prop2 != null && prop2.getAttributes() != null
                && prop2.getAttributes().getItem(StringDecoder.decode(new byte[]{})) != null
                && prop2.getAttributes().getItem(LabelTags.valueM) != null) {
            contact.setPhoto(new ContactPhoto());
            contact.getPhoto().getId().setValue(getPropertyString(prop2, LabelTags.valueM));
        }

        String id = getPropertyValue(root, "");

        contact.getId().setValue(ContactId.format(new ContactId(id, srcId)));

        collection1 = root.selectFirst(Headers.stringConstant34, namespaces);
        if (collection1 != null) {
            contact.setPrefix(getFilteredPropertyValue(collection1, Headers.stringConstant38, namespaces));
            contact.setGivenName(getFilteredPropertyValue(collection1, Headers.stringConstant35, namespaces));
            contact.setSurname(getFilteredPropertyValue(collection1, Headers.stringConstant37, namespaces));
            contact.setMiddleName(getFilteredPropertyValue(collection1, Headers.stringConstant36, namespaces));
            contact.setDisplayName(getFilteredPropertyValue(collection1, Headers.stringConstant40, namespaces));
            contact.setSuffix(getFilteredPropertyValue(collection1, Headers.stringConstant39, namespaces));
        }

        collection1 = root.selectFirst(Headers.stringConstant27, namespaces);
        if (collection1 != null) {
            contact.setJobTitle(getFilteredPropertyValue(collection1, Headers.stringConstant33, namespaces));
            contact.setDepartmentName(getFilteredPropertyValue(collection1, Headers.stringConstant29, namespaces));
            contact.setCompanyName(getFilteredPropertyValue(collection1, Headers.stringConstant31, namespaces));
            contact.setProfession(getFilteredPropertyValue(collection1, Headers.stringConstant30, namespaces));
        }

        contact.setNotes(getPropertyValue(root, Headers.stringConstant08));
        String fmt = getPropertyString(root, StringDecoder.decode(new byte[]{}));
        if (fmt != null) {
            switch (keywords.lookup(StringHelper.normalize(fmt))) {
                case 239:
                    contact.setNotesFormat(1);
                    break;
                case 240:
                    contact.setNotesFormat(0);
                    break;
                default:
                    break;
            }
        }

        return contact;
    }

    /**
     * transforms a slot record to Contact object.
     * 
     * @param slotRec
     *            The slot rec.
     * @return Contact object
     */
    protected final Contact fromRecord(SlotRecord slotRec) {
        Contact contact = new Contact();
        contact.setGivenName(slotRec.getSlot2());
        contact.setSurname(slotRec.getSlot3());
        contact.setDisplayName(slotRec.getSlot1());
        contact.setNickname(slotRec.getSlot6());
        contact.getPhoneNumbers().setWork(slotRec.getSlot4());
        contact.setCompanyName(slotRec.getSlot7());
        contact.setDepartmentName(slotRec.getSlot8());
        contact.setOfficeLocation(slotRec.getSlot9());
        contact.setJobTitle(slotRec.getSlot5());

        EmailAddress em = new EmailAddress();
        em.setCategory(EmailAddressCategory.getEmail1());
        em.setPrefered(true);
        em.setAddress(slotRec.getSlot11());
		contact.getEmailAddresses().add(em);

        return contact;
    }

}
