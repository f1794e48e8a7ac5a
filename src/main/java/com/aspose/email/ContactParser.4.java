package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ContactParser {
    protected int index;

    private com.aspose.email.internal.records.RecordFilter contactHelper;

    // maps property names and parameter values to keyword codes
    private static final com.aspose.email.internal.keywords.KeywordSet categoryLookup;

    protected final Contact parseContact(BodyData input) {
        Contact contact = new Contact();

        for (VCardProperty item : input) {
            switch (categoryLookup.lookup(StringHelper.normalize(item.getName()))) {
            case 128: {
                contact.setDisplayName(item.getValue());
                break;
            }
            case 129: {
                String[] parts = VCardProperty.splitSemicolonList(item
                        .getValue());
                if (parts.length > 0) {
                    contact.setSurname(parts[0]);
                }
                if (parts.length > 1) {
                    contact.setGivenName(parts[1]);
                }
                if (parts.length > 2) {
                    contact.setMiddleName(parts[2]);
                }
                if (parts.length > 3) {
                    contact.setPrefix(parts[3]);
                }
                if (parts.length > 4) {
                    contact.setSuffix(parts[4]);
                }
                break;
            }
            case 130: {
                contact.setNickname(item.getValue());
                break;
            }
            case 131: {
                contact.setFileAs(item.getValue());
                break;
            }
            case 132: {
                // unescape the encoded characters of the notes text
                contact.setNotes(StringHelper.replace(
                        StringHelper.replace(
                                StringHelper.replace(
                                        StringHelper.replace(
                                                StringHelper.replace(
                                                        StringHelper.replace(
                                                                item.getValue(),
                                                                StringDecoder.decode(new byte[] {}),
                                                                StringHelper.EMPTY),
                                                        StringDecoder.decode(new byte[] {}),
                                                        Encodings.newLine()),
                                                StringDecoder.decode(new byte[] {}),
                                                "."),
                                        StringDecoder.decode(new byte[] {}),
                                        ","),
                                StringDecoder.decode(new byte[] {}),
                                ":"),
                        StringDecoder.decode(new byte[] {}),
                        ";"));
                break;
            }
            case 133:
            case 134: {
                contact.setHobbies(item.getValue());
                break;
            }
            case 135: {
                String[] parts = VCardProperty.splitSemicolonList(item
                        .getValue());
                if (parts.length > 0) {
                    contact.setCompanyName(parts[0]);
                }
                if (parts.length > 1) {
                    contact.setDepartmentName(parts[1]);
                }
                break;
            }
            case 136: {
                contact.setJobTitle(item.getValue());
                break;
            }
            case 137:
            case 138: {
                contact.setProfession(item.getValue());
                break;
            }
            case 139: {
                contact.setPhoto(MapiContactPhoto
                        .fromVCardPhoto(new VCardPhoto(item)));
                break;
            }
            case 140: {
                contact.setGender(StringHelper.areEqual(
                        item.getValue(),
                        StringDecoder.decode(new byte[] {}),
                        (short) 5) ? 2 : 1);
                break;
            }
            case 141: {
                Url url = new Url();
                url.setHref(item.getValue());
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 167: {
                                url.setCategory(UrlCategory.getWork());
                                break;
                            }
                            case 168: {
                                url.setCategory(UrlCategory.getHomePage());
                                break;
                            }
                            default: {
                                break;
                            }
                            }
                        }
                    }
                }
                contact.getUrls().add(url);
                break;
            }
            case 142: {
                contact.setLanguage(item.getValue());
                break;
            }
            case 143: {
                DateTime refdate = new DateTime();
                DateTime[] temptime = new DateTime[] { refdate };

                boolean failed = !DateTime.tryParse(item.getValue(), temptime);
                temptime[0].CloneTo(refdate);
                if (failed) {
                    temptime[0] = refdate;
                    DateTime.tryParseExact(
                            item.getValue(),
                            StringDecoder
                                    .decode(new byte[] {}), null, 0,
                            temptime);
                    temptime[0].CloneTo(refdate);
                }
                CustomerEvent cutEvent = new CustomerEvent();
                cutEvent.setEventDate(refdate.Clone());
                cutEvent.setCategory(EventCategory.getBirthday());
                contact.getEvents().add(cutEvent);
                break;
            }
            case 144:
            case 145:
            case 146:
            case 147: {
                DateTime refdate = new DateTime();
                DateTime[] temptime = new DateTime[] { refdate };

                boolean failed = !DateTime.tryParse(item.getValue(), temptime);
                temptime[0].CloneTo(refdate);
                if (failed) {
                    temptime[0] = refdate;
                    DateTime.tryParseExact(
                            item.getValue(),
                            StringDecoder
                                    .decode(new byte[] {}), null, 0,
                            temptime);
                    temptime[0].CloneTo(refdate);
                }
                CustomerEvent cutEvent = new CustomerEvent();
                cutEvent.setEventDate(refdate.Clone());
                cutEvent.setCategory(EventCategory.getAnniversary());
                contact.getEvents().add(cutEvent);
                break;
            }
            case 148:
            case 149:
            case 150:
            case 151: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson
                        .setCategory(AssociatedPersonCategory
                                .getAssistant());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 152:
            case 153:
            case 154:
            case 155: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson.setCategory(AssociatedPersonCategory
                        .getManager());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 156:
            case 157:
            case 158:
            case 159: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson
                        .setCategory(AssociatedPersonCategory.getSpouse());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 160: {
                AssociatedPerson assPerson = new AssociatedPerson();
                assPerson.setName(item.getValue());
                assPerson.setCategory(AssociatedPersonCategory.getChild());
                contact.getAssociatedPersons().add(assPerson);
                break;
            }
            case 161: {
                // the value holds a nested card that is parsed on its own
                if (item.getValueKind() == 0) {
                    String nestedText = StringHelper.replace(
                            StringHelper.replace(item.getValue(), "\n",
                                    StringDecoder.decode(new byte[] {})),
                            StringDecoder.decode(new byte[] {}),
                            ";");
                    BodyData nested = VCardReader.read(
                            new MemoryStream(StringEncoder.getEncoding()
                                    .getBytes(nestedText)),
                            StringEncoder.getEncoding());
                    if (nested.contains("")) {
                        AssociatedPerson assPerson = new AssociatedPerson();
                        assPerson.setName(nested.getProperty("").getValue());
                        assPerson.setCategory(AssociatedPersonCategory
                                .getAssistant());
                        contact.getAssociatedPersons().add(assPerson);
                    }
                    if (nested.contains(StringDecoder.decode(new byte[] {}))) {
                        PhoneNumber phone = new PhoneNumber();
                        phone.setNumber(nested.getProperty(
                                StringDecoder.decode(new byte[] {})).getValue());
                        phone.setCategory(PhoneNumberCategory.getAssistant());
                        contact.getPhoneNumbers().add(phone);
                    }
                }
                break;
            }
            case 162:
            case 163: {
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(item.getValue());
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 169: {
                                address.setCategory(InstantMessengerCategory
                                        .getImAddress1());
                                break;
                            }
                            case 170: {
                                address.setCategory(InstantMessengerCategory
                                        .getImAddress2());
                                break;
                            }
                            case 171: {
                                address.setCategory(InstantMessengerCategory
                                        .getImAddress3());
                                break;
                            }
                            case 172: {
                                address.setCategory(InstantMessengerCategory
                                        .getAIM());
                                break;
                            }
                            case 173: {
                                address.setCategory(InstantMessengerCategory
                                        .getGoogleTalk());
                                break;
                            }
                            case 174: {
                                address.setCategory(InstantMessengerCategory
                                        .getICQ());
                                break;
                            }
                            case 175: {
                                address.setCategory(InstantMessengerCategory
                                        .getJabber());
                                break;
                            }
                            case 176: {
                                address.setCategory(InstantMessengerCategory
                                        .getMSN());
                                break;
                            }
                            case 177: {
                                address.setCategory(InstantMessengerCategory
                                        .getQQ());
                                break;
                            }
                            case 178: {
                                address.setCategory(InstantMessengerCategory
                                        .getSkype());
                                break;
                            }
                            case 179: {
                                address.setCategory(InstantMessengerCategory
                                        .getYahoo());
                                break;
                            }
                            default: {
                                address.setCategory(new InstantMessengerCategory(
                                        InstantMessengerCategory.CUSTOM_VALUE,
                                        item1));
                                break;
                            }
                            }
                        }
                    }
                }
                contact.getInstantMessengers().add(address);
                break;
            }
            case 164: {
                PostalAddress addr = new PostalAddress();
                String[] parts = VCardProperty.splitSemicolonList(item
                        .getValue());
                if (parts.length > 0) {
                    addr.setPostOfficeBox(parts[0]);
                }
                if (parts.length > 2) {
                    addr.setStreet(parts[2]);
                }
                if (parts.length > 3) {
                    addr.setCity(parts[3]);
                }
                if (parts.length > 4) {
                    addr.setStateOrProvince(parts[4]);
                }
                if (parts.length > 5) {
                    addr.setPostalCode(parts[5]);
                }
                if (parts.length > 6) {
                    addr.setCountry(parts[6]);
                }
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 167: {
                                addr.setCategory(PostalAddressCategory
                                        .getWork());
                                break;
                            }
                            case 168: {
                                addr.setCategory(PostalAddressCategory
                                        .getHome());
                                break;
                            }
                            case 180: {
                                addr.setPrefered(true);
                                break;
                            }
                            default: {
                                break;
                            }
                            }
                        }
                    }
                }
                contact.getPhysicalAddresses().add(addr);
                break;
            }
            case 165: {
                EmailAddress emailAddr = new EmailAddress();
                emailAddr.setAddress(item.getValue());
                contact.getEmailAddresses().add(emailAddr);
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        String[] paramlist = StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)
                                ? StringHelper.split(StringHelper.substring(
                                        paramvalue, StringHelper.indexOf(
                                                paramvalue, "=") + 1), ',')
                                : new String[] { paramvalue };

                        for (String item1 : paramlist) {
                            switch (categoryLookup.lookup(StringHelper
                                    .normalize(item1))) {
                            case 167: {
                                emailAddr.setCategory(EmailAddressCategory
                                        .getWork());
                                break;
                            }
                            case 168: {
                                emailAddr.setCategory(EmailAddressCategory
                                        .getHome());
                                break;
                            }
                            case 181: {
                                emailAddr
                                        .setCategory(EmailAddressCategory
                                                .getEmail1());
                                break;
                            }
                            case 182: {
                                emailAddr
                                        .setCategory(EmailAddressCategory
                                                .getEmail2());
                                break;
                            }
                            case 183: {
                                emailAddr
                                        .setCategory(EmailAddressCategory
                                                .getEmail3());
                                break;
                            }
                            default: {
                                emailAddr
                                        .setCategory(new EmailAddressCategory(
                                                EmailAddressCategory.CUSTOM_VALUE,
                                                item1));
                                break;
                            }
                            }
                        }
                    }
                }

                break;
            }
            case 166: {
                List<String> categories = new List<String>();
                boolean fax = false;
                boolean home = false;
                boolean work = false;

                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(item.getValue());
                if (item.getParameters() != null) {
                    for (String paramvalue : item.getParameters()) {
                        if (StringHelper.isNullOrEmpty(paramvalue)) {
                            continue;
                        }
                        if (StringHelper
                                .startsWith(
                                        paramvalue,
                                        StringDecoder
                                                .decode(new byte[] {}),
                                        (short) 5)) {
                            String[] paramlist = StringHelper
                                    .split(StringHelper.substring(paramvalue,
                                            StringHelper.indexOf(paramvalue, "=") + 1),
                                            ',');
                            for (String phonecategory : paramlist) {
                                if (phonecategory == null) {
                                    phonecategory = "";
                                }
                                switch (categoryLookup.lookup(StringHelper
                                        .normalize(phonecategory))) {
                                case 167: {
                                    work = true;
                                    break;
                                }
                                case 168: {
                                    home = true;
                                    break;
                                }
                                case 184: {
                                    fax = true;
                                    break;
                                }
                                default: {
                                    break;
                                }
                                }
                            }
                            categories.addRange(Array
                                    .toGenericList(paramlist));
                        } else {
                            String temp = paramvalue;
                            if (temp == null) {
                                temp = "";
                            }
                            switch (categoryLookup.lookup(StringHelper.normalize(temp))) {
                            case 167: {
                                work = true;
                                break;
                            }
                            case 168: {
                                home = true;
                                break;
                            }
                            case 184: {
                                fax = true;
                                break;
                            }
                            default: {
                                break;
                            }
                            }
                            categories.addItem(paramvalue);
                        }
                    }
                }

                // a fax flag turns home and work into the matching fax category
                for (String phonecategory : categories) {
                    switch (categoryLookup.lookup(StringHelper
                            .normalize(phonecategory))) {
                    case 167: {
                        if (fax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getWork());
                        break;
                    }
                    case 168: {
                        if (fax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getHome());
                        break;
                    }
                    case 180: {
                        phone.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    }
                    case 184: {
                        if (home) {
                            phone.setCategory(PhoneNumberCategory
                                    .getHomeFax());
                        } else if (work) {
                            phone.setCategory(PhoneNumberCategory
                                    .getWorkFax());
                        } else {
                            phone.setCategory(PhoneNumberCategory.getFax());
                        }
                        break;
                    }
                    case 185: {
                        phone.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    }
                    case 186: {
                        phone.setCategory(PhoneNumberCategory.getCar());
                        break;
                    }
                    case 187: {
                        phone.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    }
                    case 188: {
                        phone.setCategory(PhoneNumberCategory.getPager());
                        break;
                    }
                    case 189:
                    case 190:
                    case 191:
                    case 192:
                    case 193: {
                        phone.setCategory(new PhoneNumberCategory(
                                PhoneNumberCategory.CUSTOM_VALUE,
                                phonecategory));
                        break;
                    }
                    default: {
                        break;
                    }
                    }
                }
                contact.getPhoneNumbers().add(phone);
                break;
            }
            default: {
                break;
            }
            }
        }

        return contact;
    }

}
