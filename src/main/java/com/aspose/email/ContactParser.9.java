package com.aspose.email;

import com.aspose.email.internal.data.RecordFilter;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

// Converts vCard properties, property lists and contact records into MapiContact objects.
class ContactParser
{
    protected int index;

    protected Contact contact;

    private RecordFilter contactHelper;
    private static final KeywordSet categoryLookup;

	// Builds a MapiContact from parsed vCard properties, filling the name, personal,
	// professional, telephone, electronic address, physical address and event
	// property sets and the photo.
	// 
	// @param body BodyData
	// @return com.aspose.email.MapiContact
    private MapiContact fromVCardProperties(BodyData body)
    {
        MapiContact contact = new MapiContact();

        //parse name
        MapiContactNamePropertySet nameSet = new MapiContactNamePropertySet();
        contact.setNameInfo(nameSet);
        if (body.containsName(""))
        {
            String[] nameValues = VCardProperty.splitSemicolonList(body.getByName("").getDecodedValue());
            if (nameValues.length > 0)
            {
                nameSet.setSurname(nameValues[0]);
                if (nameValues.length > 1)
                {
                    nameSet.setGivenName(nameValues[1]);
                    if (nameValues.length > 2)
                    {
                        nameSet.setMiddleName(nameValues[2]);
                        if (nameValues.length > 3)
                        {
                            nameSet.setDisplayNamePrefix(nameValues[3]);
                            if (nameValues.length > 4)
                            {
                                nameSet.setGeneration(nameValues[4]);
                            }
                        }
                    }
                }
            }
        }

        //parse personal info
        MapiContactPersonalInfoPropertySet personalSet = new MapiContactPersonalInfoPropertySet();
        contact.setPersonalInfo(personalSet);
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setHobbies(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setHobbies(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setSpouseName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), Encodings.defaultCharset()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setInstantMessagingAddress(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            personalSet.setInstantMessagingAddress(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            if (StringHelper.contains(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), (short) 5))
            {
                personalSet.setGender(2);
            }
            else
            {
                personalSet.setGender(1);
            }
        }
        VCardProperty[] urlProps = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (urlProps != null)
        {
            for (VCardProperty prop : urlProps)
            {
                boolean personalHomePageSet = false;
                boolean businessHomePageSet = false;
                if (prop.getParameters() != null)
                {
                    for (String parameter : prop.getParameters())
                    {
                        if (StringHelper.isNullOrEmpty(parameter))
                        {
                            continue;
                        }
                        String[] values;
                        if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');
                        }
                        else
                        {
                            values = new String[] {parameter};
                        }
                        for (String value : values)
                        {
                            switch (categoryLookup.lookup(StringHelper.keyName(value)))
                            {
                                case 167:
                                    businessHomePageSet = true;
                                    break;
                                case 168:
                                    personalHomePageSet = true;
                                    break;
                            }
                        }
                    }
                }
                if (personalHomePageSet)
                {
                    personalSet.setPersonalHomePage(prop.getDecodedValue());
                }
                if (businessHomePageSet)
                {
                    personalSet.setBusinessHomePage(prop.getDecodedValue());
                }
                if (!businessHomePageSet && !personalHomePageSet)
                {
                    //no parameters or first prop.
                    if (StringHelper.isNullOrEmpty(personalSet.getBusinessHomePage()))
                    {
                        personalSet.setBusinessHomePage(prop.getDecodedValue());
                    }
                    else
                    {
                        personalSet.setPersonalHomePage(prop.getDecodedValue());
                    }
                }
            }
        }

        //parse professional info
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        contact.setProfessionalInfo(professionalInfo);
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setTitle(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            String[] values = VCardProperty.splitSemicolonList(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
            if (values.length > 0)
            {
                professionalInfo.setCompanyName(values[0]);
                if (values.length > 1)
                {
                    professionalInfo.setDepartmentName(values[1]);
                }
            }
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        //Parse telephone properties
        MapiContactTelephonePropertySet telephoneSet = new MapiContactTelephonePropertySet();
        contact.setTelephones(telephoneSet);
        VCardProperty[] telephoneProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (telephoneProperties != null)
        {
            for (VCardProperty prop : telephoneProperties)
            {
                List<String> paramValues = new List<String>();
                boolean isFax = false;
                for (String parameter : prop.getParameters())
                {
                    if (StringHelper.isNullOrEmpty(parameter))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        String[] values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');
                        for (String value : values)
                        {
                            if (StringHelper.contains(value, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                isFax = true;
                                break;
                            }
                        }
                        if (isFax)
                        {
                            break;
                        }
                        paramValues.addRange(Array.toGenericList(values));
                    }
                    else
                    {
                        if (StringHelper.contains(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            isFax = true;
                            break;
                        }
                        paramValues.addItem(parameter);
                    }
                }
                if (isFax)
                {
                    continue; // handled in next step
                }
                for (String value : paramValues)
                {
                    switch (categoryLookup.lookup(StringHelper.keyName(value)))
                    {
                        case 167:
                            if (StringHelper.isNullOrEmpty(telephoneSet.getBusinessTelephoneNumber()))
                            {
                                telephoneSet.setBusinessTelephoneNumber(prop.getDecodedValue());
                            }
                            else
                            {
                                telephoneSet.setBusiness2TelephoneNumber(prop.getDecodedValue());
                            }

                            break;
                        case 168:
                            if (StringHelper.isNullOrEmpty(telephoneSet.getHomeTelephoneNumber()))
                            {
                                telephoneSet.setHomeTelephoneNumber(prop.getDecodedValue());
                            }
                            else
                            {
                                telephoneSet.setHome2TelephoneNumber(prop.getDecodedValue());
                            }

                            break;
                        case 180:
                            telephoneSet.setPrimaryTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 189:
                        case 190:
                        case 191:
                        case 192:
                        case 193:
                            telephoneSet.setOtherTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 185:
                            telephoneSet.setMobileTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 186:
                            telephoneSet.setCarTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 187:
                            telephoneSet.setIsdnNumber(prop.getDecodedValue());
                            break;
                        case 188:
                            telephoneSet.setPagerTelephoneNumber(prop.getDecodedValue());
                            break;
                    }
                }
            }
        }

        //parse assistant telephone, telex, tty and callback phones
        VCardProperty[] otherPhoneProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (otherPhoneProperties != null)
        {
            for (VCardProperty prop : otherPhoneProperties)
            {
                List<String> paramValues = new List<String>();
                for (String parameter : prop.getParameters())
                {
                    if (StringHelper.isNullOrEmpty(parameter))
                    {
                        continue;
                    }
                    else if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        paramValues.addRange(Array.toGenericList(StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',')));
                    }
                    else
                    {
                        paramValues.addItem(parameter);
                    }
                }
                for (String value : paramValues)
                {
                    switch (categoryLookup.lookup(StringHelper.keyName(value)))
                    {
                        case 352:
                            telephoneSet.setAssistantTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 353:
                            telephoneSet.setRadioTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 354:
                            telephoneSet.setCallbackTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 355:
                            telephoneSet.setCompanyMainTelephoneNumber(prop.getDecodedValue());
                            break;
                        case 356:
                            telephoneSet.setTtyTddPhoneNumber(prop.getDecodedValue());
                            break;
                        case 357:
                            telephoneSet.setTelexNumber(prop.getDecodedValue());
                            break;
                    }
                }
            }
        }

        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setCallbackTelephoneNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setRadioTelephoneNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setTelexNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            telephoneSet.setTtyTddPhoneNumber(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        //parse electronic adresses
        MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
        contact.setElectronicAddresses(electronicAddresses);
        VCardProperty[] emailProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (emailProperties.length > 0)
        {
            electronicAddresses.setEmail1(new MapiContactElectronicAddress());
            electronicAddresses.getEmail1().setEmailAddress(emailProperties[0].getDecodedValue());
            if (emailProperties.length > 1)
            {
                electronicAddresses.setEmail2(new MapiContactElectronicAddress());
                electronicAddresses.getEmail2().setEmailAddress(emailProperties[1].getDecodedValue());
                if (emailProperties.length > 2)
                {
                    electronicAddresses.setEmail3(new MapiContactElectronicAddress());
                    electronicAddresses.getEmail3().setEmailAddress(emailProperties[2].getDecodedValue());
                }
            }
        }

        VCardProperty[] faxProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (faxProperties != null)
        {
            for (VCardProperty prop : faxProperties)
            {
                List<String> paramValues = new List<String>();
                boolean isFax = false;

                for (String parameter : prop.getParameters())
                {
                    if (StringHelper.isNullOrEmpty(parameter))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        String[] values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');

                        for (String value : values)
                        {
                            if (StringHelper.contains(value, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                isFax = true;
                                break;
                            }
                        }

                        paramValues.addRange(Array.toGenericList(values));
                    }
                    else
                    {
                        if (StringHelper.contains(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            isFax = true;
                        }

                        paramValues.addItem(parameter);
                    }
                }

                if (isFax)
                {
                    for (final String value : paramValues)
                    {
                        MapiContactElectronicAddress faxAddress = new MapiContactElectronicAddress();
                        faxAddress.setFaxNumber(prop.getDecodedValue());
                        switch (categoryLookup.lookup(StringHelper.keyName(value)))
                        {
                            case 167:
                                electronicAddresses.setBusinessFax(faxAddress);
                                break;
                            case 168:
                                electronicAddresses.setHomeFax(faxAddress);
                                break;
                            case 180:
                                electronicAddresses.setPrimaryFax(faxAddress);
                                break;
                        }
                    }
                }
            }
        }
        // parse physical addresses
        MapiContactPhysicalAddressPropertySet physicalAddressSet = new MapiContactPhysicalAddressPropertySet();
        contact.setPhysicalAddresses(physicalAddressSet);
        physicalAddressSet.setWorkAddress(new MapiContactPhysicalAddress());
        physicalAddressSet.setHomeAddress(new MapiContactPhysicalAddress());
        physicalAddressSet.setOtherAddress(new MapiContactPhysicalAddress());
        VCardProperty[] addressProperties = body.getAllByName(StringDecoder.decode(new byte[]{}));
        if (addressProperties != null)
        {
            for (VCardProperty prop : addressProperties)
            {
                boolean isMailing = false;
                boolean isWork = false;
                boolean isHome = false;
                if (prop.getParameters() != null)
                {
                    for (String parameter : prop.getParameters())
                    {
                        if (StringHelper.isNullOrEmpty(parameter))
                        {
                            continue;
                        }
                        String[] values;
                        if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            values = StringHelper.split(StringHelper.substring(parameter, StringHelper.indexOf(parameter, "=") + 1), ',');
                        }
                        else
                        {
                            values = new String[] {parameter};
                        }
                        for (String value : values)
                        {
                            switch (categoryLookup.lookup(StringHelper.keyName(value)))
                            {
                                case 180:
                                    isMailing = true;
                                    break;
                                case 167:
                                    isWork = true;
                                    break;
                                case 168:
                                    isHome = true;
                                    break;
                            }
                        }
                    }
                }
                MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parse(prop.getDecodedValue());
                address.setMailingAddress(isMailing);
                if (isWork)
                {
                    physicalAddressSet.setWorkAddress(address);
                }
                if (isHome)
                {
                    physicalAddressSet.setHomeAddress(address);
                }
                if (!isHome && !isWork)
                {
                    physicalAddressSet.setOtherAddress(address);
                }
            }
        }

        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            int[] iw = new int[] {0};
            final boolean hasBeenParsed = GenderFormatter.parseGender(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), iw);
            final int parsedValue = iw[0];
            if (hasBeenParsed)
            {
                switch (parsedValue)
                {
                    case 1:
                        physicalAddressSet.getHomeAddress().setMailingAddress(true);
                        break;
                    case 2:
                        physicalAddressSet.getWorkAddress().setMailingAddress(true);
                        break;
                    case 3:
                        physicalAddressSet.getOtherAddress().setMailingAddress(true);
                        break;
                }

            }
        }

        //parse events
        MapiContactEventPropertySet eventProperties = new MapiContactEventPropertySet();
        contact.setEvents(eventProperties);

        DateTime dateValue = new DateTime();
        DateTime[] dateRef = {dateValue};
        boolean parseSuccess = body.containsName(StringDecoder.decode(new byte[]{})) && body.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(dateRef);
        dateRef[0].CloneTo(dateValue);
        if (parseSuccess)
        {
            eventProperties.setBirthdayDateTime(dateValue.Clone());
        }
        String anniversaryValue = StringHelper.EMPTY;
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            anniversaryValue = body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        if (!StringHelper.isNullOrEmpty(anniversaryValue))
        {
            dateRef[0] = dateValue;
            parseSuccess = DateTime.tryParse(anniversaryValue, dateRef);
            dateRef[0].CloneTo(dateValue);
            if (parseSuccess)
            {
                eventProperties.setWeddingAnniversaryDateTime(dateValue.Clone());
            }
            else
            {
                dateRef[0] = dateValue;
                parseSuccess = DateTime.tryParseExact(anniversaryValue, StringDecoder.decode(new byte[]{}), null, 0, dateRef);
                dateRef[0].CloneTo(dateValue);
                if (parseSuccess)
                {
                    eventProperties.setWeddingAnniversaryDateTime(dateValue.Clone());
                }
            }
        }
        //parse photo
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            VCardPhoto photo = new VCardPhoto(body.getByName(StringDecoder.decode(new byte[]{})));
            if (photo.getValueLocation() == 0)
            {
                byte[] rgbData = Bits.convert(Array.boxing(photo.getData()).deepClone(), byte[].class);

                int format;
                format = mapCode(photo.getPhotoType());
                if (format == -1)
                {
                    format = AttachmentFormatHelper.getFormatId(rgbData);
                }

                contact.setPhoto(new MapiContactPhoto(rgbData, format));
            }
        }

        //inline property holding a nested vCard with assistant name and phone
        if (body.containsName(StringDecoder.decode(new byte[]{})))
        {
            if (body.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0)
            {
                String predeinedAssistantData = StringHelper.replace(StringHelper.replace(body.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
                MemoryStream ms = new MemoryStream(StringEncoder.defaultEncoding().toBytes(predeinedAssistantData));
                BodyData bd;
                try
                {
                    bd = VCardIo.load(ms, StringEncoder.defaultEncoding());
                }
                finally
                {
                    if (ms != null)
                    {
                        ms.dispose();
                    }
                }
                if (bd.containsName(""))
                {
                    contact.getProfessionalInfo().setAssistant(bd.getByName("").getDecodedValue());
                }
                if (bd.containsName(StringDecoder.decode(new byte[]{})))
                {
                    contact.getTelephones().setAssistantTelephoneNumber(bd.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
                }
            }

        }
        contact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, contact.getPersonalInfo().getNotes(), contact.getNameInfo().getDisplayName());

        return contact;
    }

	// Creates a MapiContact from a collection of raw property entries.
	// 
	// @param properties java.lang.Iterable<MailAddressEntry>
	// @return com.aspose.email.MapiContact
    private MapiContact fromPropertyList(Iterable<MailAddressEntry> properties)
    {
        MapiPropertyCollection mapiProps = buildProperties(properties);
        MapiContact mapiContact = new MapiContact();

        mapiContact.setNameInfo(new MapiContactNamePropertySet(mapiProps));
        mapiContact.setTelephones(new MapiContactTelephonePropertySet(mapiProps));
        mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProps));
        mapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProps));
        mapiContact.setEvents(new MapiContactEventPropertySet(mapiProps));
        mapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProps));
        mapiContact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
        if (mapiProps.get_Item(3604510L) != null)
        {
            mapiContact.setSubject(mapiProps.get_Item(3604510L).getString());
        }
        if (mapiProps.get_Item(268435486L) != null)
        {
            mapiContact.setBody(mapiProps.get_Item(268435486L).getString());
        }
        if (mapiProps.containsKey(0x6707001EL))
        {
            mapiContact.setUrlName(mapiProps.get_Item(0x6707001EL).getString());
        }

        return mapiContact;
    }

	// Creates a MapiContact from a single contact record, filling the name,
	// telephone, professional and electronic address property sets.
	// 
	// @param record SlotRecord
	// @return com.aspose.email.MapiContact
    private MapiContact fromContactRecord(SlotRecord record)
    {
        MapiContact contact = new MapiContact();
        contact.setNameInfo(new MapiContactNamePropertySet(record.getGivenName(), StringHelper.EMPTY, record.getSurname()));
        contact.getNameInfo().setDisplayName(record.getDisplayName());
        contact.getNameInfo().setNickname(record.getNickname());

        if (!StringHelper.isNullOrEmpty(record.getBusinessPhone()))
        {
            contact.setTelephones(new MapiContactTelephonePropertySet());
            contact.getTelephones().setBusinessTelephoneNumber(record.getBusinessPhone());
        }
        if (!StringHelper.isNullOrEmpty(record.getTitle()) ||
            !StringHelper.isNullOrEmpty(record.getCompanyName()) ||
            !StringHelper.isNullOrEmpty(record.getDepartmentName()) ||
            !StringHelper.isNullOrEmpty(record.getOfficeLocation()))
        {
            contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(
                        record.getTitle(),
                        record.getCompanyName(),
                        record.getDepartmentName(),
                        record.getOfficeLocation(),
                        null,
                        null,
                        null));
        }
        if (!StringHelper.isNullOrEmpty(record.getEmailAddress()))
        {
            contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(record.getEmailAddress()));
        }
        contact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
        return contact;
    }
}
