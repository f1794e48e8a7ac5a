package com.aspose.email;

import java.util.Iterator;

class ContactParser {
    protected int index;

    private static final com.aspose.email.internal.util.KeywordSet categoryLookup;

    protected final Contact readContact(Iterable<MailAddressEntry> entries) {
        final Contact contact = new Contact();

        PostalAddress homeAddr = null;
        PostalAddress workAddr = null;
        PostalAddress otherAddr = null;

        int addrId = 0;

        Iterator it = entries.iterator();
        while (it.hasNext()) {
            MailAddressEntry entry = (MailAddressEntry) it.next();

            String value = TextEscaper.escape(entry.getType());

            switch (categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getAddress()))) {
                case 241: {
                    switch (categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getDisplayName()))) {
                        case 244:
                            contact.getId().setValue(value);
                            continue;
                        case 245:
                            if (!StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.lang.StringHelper.asString(entry.getType())) &&
                                    !StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.lang.StringHelper.asString(entry.getType())))
                                throw new com.aspose.email.system.exceptions.InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            continue;
                        default:
                            continue;
                    }
                }
                case 242: {
                    switch (categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getDisplayName()))) {
                        case 246:
                            contact.setNotes(value);
                            continue;
                        default:
                            continue;
                    }
                }
                case 243: {
                    com.aspose.email.system.DateTime date = new com.aspose.email.system.DateTime();

                    switch(categoryLookup.lookup(com.aspose.email.internal.lang.StringHelper.asString(entry.getDisplayName()))) {
                        case 230:
                            contact.getAssociatedPersons().setManager(value);
                            continue;
                        case 235:
                            contact.getAssociatedPersons().setReferredBy(value);
                            continue;
                        case 247:
                        case 248:
                        case 249:
                            MailAddressCollection emails = new MailAddressCollection();
                            emails.addFromString(value);

                            if (emails.size() == 0)
                                continue;

                            MailAddress emailAddr = (MailAddress)emails.get_Item(0);
                            final EmailAddress email = new EmailAddress(emailAddr.getAddress(), emailAddr.getDisplayName());

                            // the sixth character of the property name holds the e-mail slot number
                            switch (entry.getDisplayName().charAt(5)) {
                                case '1': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), email); continue;
                                case '2': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), email); continue;
                                case '3': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), email); continue;
                                default: continue;
                            }

                        case 250:
                            contact.setFileAs(value);
                            continue;
                        case 251:
                            int[] val1 = new int[] { 0 };
                            final boolean isInt = com.aspose.email.internal.lang.GenderFormatter.tryParse(value, val1);
                            final int mapping = val1[0];

                            if (!isInt)
                                continue;

                            long val;
                            switch (mapping) {
                                case 1:
                                    val = 32791L;
                                    break;
                                case 2:
                                    val = 32823L;
                                    break;
                                case 3:
                                    val = 14870L;
                                    break;
                                case 4:
                                    val = 32793L;
                                    break;
                                case 5:
                                    val = 32792L;
                                    break;
                                default:
                                    val = 4294967295L;
                                    break;
                            }

                            contact.setFileAsMapping(val);
                            continue;
                        case 252:
                            contact.setAccount(value);
                            continue;
                        case 253:
                            contact.getUrls().setBusinessHomePage(value);
                            continue;
                        case 254:
                            contact.setDisplayName(value);
                            continue;
                        case 255:
                            contact.setCustomerId(value);
                            continue;
                        case 256:
                            contact.setDepartmentName(value);
                            continue;
                        case 257:
                            contact.getUrls().setFtp(value);
                            continue;
                        case 258:
                            contact.setGender(com.aspose.email.internal.lang.ConversionHelper.parseInt(value));
                            continue;
                        case 259:
                            contact.setGivenName(value);
                            continue;
                        case 260:
                            contact.setGovernmentIdNumber(value);
                            continue;
                        case 261:
                            contact.setHobbies(value);
                            continue;
                        case 262:
                            contact.setInitials(value);
                            continue;
                        case 263:
                            contact.setLanguage(value);
                            continue;
                        case 264:
                            contact.setLocation(value);
                            continue;
                        case 265:
                            contact.getUrls().setProfile(value);
                            continue;
                        case 266:
                            contact.setMiddleName(value);
                            continue;
                        case 267:
                            contact.setSuffix(value);
                            continue;
                        case 268:
                            contact.setNickname(value);
                            continue;
                        case 269:
                            contact.setCompanyName(value);
                            continue;
                        case 270:
                            contact.getUrls().setHomePage(value);
                            continue;
                        case 271:
                            contact.setPrefix(value);
                            continue;
                        case 272:
                            contact.setProfession(value);
                            continue;
                        case 273:
                            contact.setOfficeLocation(value);
                            continue;
                        case 274:
                            contact.getAssociatedPersons().setAssistant(value);
                            continue;
                        case 275:
                            contact.setSurname(value);
                            continue;
                        case 276:
                            contact.getAssociatedPersons().setSpouse(value);
                            continue;
                        case 277:
                            contact.setJobTitle(value);
                            continue;
                        case 278:
                            com.aspose.email.system.DateTime[] val2 = new com.aspose.email.system.DateTime[] { date };
                            boolean isSet = com.aspose.email.system.DateTime.tryParse(value, val2);

                            if (isSet) {
                                val2[0].toUniversalTime().CloneTo(date);
                                contact.getEvents().setPrimaryDate(date);
                            }
                            else {
                                contact.getEvents().setPrimaryDate((com.aspose.email.system.DateTime) null);
                            }

                            continue;
                        case 279:
                            com.aspose.email.system.DateTime[] val3 = new com.aspose.email.system.DateTime[] { date };
                            isSet = com.aspose.email.system.DateTime.tryParse(value, val3);

                            if (isSet) {
                                val3[0].toUniversalTime().CloneTo(date);
                                contact.getEvents().setSecondaryDate(date);
                            }
                            else {
                                contact.getEvents().setSecondaryDate(null);
                            }

                            continue;
                        case 280:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setAddress(value);
                            continue;
                        case 281:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setCountryCode(value);
                            continue;
                        case 282:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setCountry(value);
                            continue;
                        case 283:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setCity(value);
                            continue;
                        case 284:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setPostalCode(value);
                            continue;
                        case 285:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setPostOfficeBox(value);
                            continue;
                        case 286:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setStateOrProvince(value);
                            continue;
                        case 287:
                            if (workAddr == null) {
                                final PostalAddress work = new PostalAddress();

                                contact.getPhysicalAddresses().setWorkAddress(work);
                                workAddr = work;
                            }
                            workAddr.setStreet(value);
                            continue;
                        case 288:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setCity(value);
                            continue;
                        case 289:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setCountry(value);
                            continue;
                        case 290:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setAddress(value);
                            continue;
                        case 291:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setPostalCode(value);
                            continue;
                        case 292:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setPostOfficeBox(value);
                            continue;
                        case 293:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setStateOrProvince(value);
                            continue;
                        case 294:
                            if (homeAddr == null) {
                                final PostalAddress home = new PostalAddress();

                                contact.getPhysicalAddresses().setHomeAddress(home);
                                homeAddr = home;
                            }
                            homeAddr.setStreet(value);
                            continue;
                        case 295:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setCountryCode(value);
                            continue;
                        case 296:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setCity(value);
                            continue;
                        case 297:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setCountry(value);
                            continue;
                        case 298:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setAddress(value);
                            continue;
                        case 299:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setPostalCode(value);
                            continue;
                        case 300:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setPostOfficeBox(value);
                            continue;
                        case 301:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setStateOrProvince(value);
                            continue;
                        case 302:
                            if (otherAddr == null) {
                                final PostalAddress other = new PostalAddress();

                                contact.getPhysicalAddresses().setOtherAddress(other);
                                otherAddr = other;
                            }
                            otherAddr.setStreet(value);
                            continue;
                        case 303:
                            contact.getPhoneNumbers().setCustom(value);
                            continue;
                        case 304:
                            contact.getKnownProperties().addItem(KnownPropertyList.LOCALITY, value);
                            continue;
                        case 305:
                            contact.getKnownProperties().addItem(KnownPropertyList.COUNTRY, value);
                            continue;
                        case 306:
                            contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                            continue;
                        case 307:
                            contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
                            continue;
                        case 308:
                            contact.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                            continue;
                        case 309:
                            contact.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                            continue;
                        case 310:
                            contact.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
                            continue;
                        case 311:
                            addrId = com.aspose.email.internal.lang.ConversionHelper.parseInt(value);
                            contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID,
                                    com.aspose.email.internal.util.Bits.toBits(addrId));
                            continue;
                        case 312:
                            contact.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                            continue;
                        case 313:
                            contact.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                            continue;
                        case 314:
                            contact.getKnownProperties().addItem(KnownPropertyList.BILLING, value);
                            continue;
                        case 315:
                            contact.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                            continue;
                        case 316:
                            contact.setOrganizationalIdNumber(value);
                            contact.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                            continue;
                        case 317:
                            long[] val4 = new long[] { 0 };
                            boolean isValid = com.aspose.email.internal.lang.LongHelper.tryParse(value, val4);
                            long latitude = val4[0];

                            if (isValid) {
                                contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE,
                                        com.aspose.email.internal.util.Bits.toBits(latitude));
                            }
                            continue;
                        case 318:
                            long[] val5 = new long[] { 0 };
                            isValid = com.aspose.email.internal.lang.LongHelper.tryParse(value, val5);
                            latitude = val5[0];

                            if (isValid) {
                                contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE,
                                        com.aspose.email.internal.util.Bits.toBits(latitude));
                            }
                            continue;
                        case 326:
                            contact.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                            continue;
                        case 330:
                            contact.getPhoneNumbers().setCallback(value);
                            continue;
                        case 331:
                            contact.getPhoneNumbers().setWorkFax(value);
                            continue;
                        case 332:
                            contact.getPhoneNumbers().setHomeFax(value);
                            continue;
                        case 333:
                            contact.getPhoneNumbers().setHome(value);
                            continue;
                        case 334:
                            final PhoneNumber home = new PhoneNumber();

                            home.setNumber(value);
                            home.setCategory(PhoneNumberCategory.getHome());
                            home.setPrefered(false);

                            contact.getPhoneNumbers().add(home);
                            continue;
                        case 335:
                            contact.getPhoneNumbers().setIsdn(value);
                            continue;
                        case 336:
                            contact.getPhoneNumbers().setMobile(value);
                            continue;
                        case 337:
                            final PhoneNumber organization = new PhoneNumber();

                            organization.setNumber(value);
                            organization.setCategory(PhoneNumberCategory.getOffice());
                            contact.getPhoneNumbers().add(organization);
                            continue;
                        case 338:
                            final PhoneNumber office = new PhoneNumber();

                            office.setNumber(value);
                            office.setCategory(PhoneNumberCategory.getOffice());
                            office.setPrefered(true);
                            contact.getPhoneNumbers().add(office);
                            continue;
                        case 339:
                            contact.getPhoneNumbers().setCompany(value);
                            continue;
                        case 340:
                            contact.getPhoneNumbers().setFax(value);
                            continue;
                        case 341:
                            contact.getPhoneNumbers().setCar(value);
                            continue;
                        case 342:
                            final PhoneNumber pager = new PhoneNumber();

                            pager.setCategory(PhoneNumberCategory.getPager());
                            pager.setNumber(value);
                            contact.getPhoneNumbers().add(pager);
                            continue;
                        case 343:
                            contact.getPhoneNumbers().setPager(value);
                            continue;
                        case 344:
                            contact.getPhoneNumbers().setAssistant(value);
                            continue;
                        case 345:
                            contact.getPhoneNumbers().setWork(value);
                            continue;
                        case 346:
                            final PhoneNumber office2 = new PhoneNumber();

                            office2.setCategory(PhoneNumberCategory.getWork());
                            office2.setNumber(value);
                            contact.getPhoneNumbers().add(office2);
                            continue;
                        case 347:
                            contact.getPhoneNumbers().setTelex(value);
                            continue;
                        case 348:
                            contact.getPhoneNumbers().setTtyTdd(value);
                            continue;
                        default:
                            continue;
                    }
                }
            }
        }

        PostalAddress mailAddr = null;

        // the postal address id selects which address is the mailing address
        switch (addrId) {
            case 1:
                mailAddr = contact.getPhysicalAddresses().getHomeAddress();
                break;
            case 2:
                mailAddr = contact.getPhysicalAddresses().getWorkAddress();
                break;
            case 3:
                mailAddr = contact.getPhysicalAddresses().getOtherAddress();
                break;
        }

        if (mailAddr != null) {
            mailAddr.setMailingAddress(true);
        }

        return contact;
    }

}
