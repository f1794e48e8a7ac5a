package com.aspose.email;

import com.aspose.email.internal.ai.RecordReader;
import com.aspose.email.internal.ai.XmlReader;
import com.aspose.email.internal.hu.KeywordSet;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

class ContactParser {
    // Kind of source this instance was constructed from
    protected int index;
    protected Iterable<MailAddressEntry> entries;
    protected Contact contact;
    protected MapiContact mapiContact;
    protected BodyData converter;
    protected RecordReader propertyMap;
    protected SlotRecord context;
    protected XmlReader reader = null;

    // Maps element and attribute names to case indices
    private static final KeywordSet categoryLookup;

    public ContactParser() {}

    public ContactParser(Iterable<MailAddressEntry> entries, int nullField) {
        if (entries == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 2;
        this.entries = entries;
    }

    public ContactParser(RecordReader propertyMap, boolean nullBoolean) {
        if (propertyMap == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 5;
        this.propertyMap = propertyMap;
    }

    public ContactParser(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 0;
        this.contact = contact;
    }

    public ContactParser(Stream dataStream) {
        if (dataStream == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 4;
        this.converter = VCardIo.load(dataStream);
    }

    public ContactParser(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 3;
        this.mapiContact = mapiContact;
    }

    public ContactParser(SlotRecord context) {
        if (context == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.index = 6;
        this.context = context;
    }

    public ContactParser(XmlReader reader) {
        this.index = 7;
        this.reader = reader;
    }

    Contact toContact() {
        switch (this.index) {
            case 0:
                return this.contact;
            case 1:
                throw new NotImplementedException();
            case 2:
                return toContact(this.entries);
            case 3:
                return toContact(this.mapiContact);
            case 4:
                return toContact(this.converter);
            case 5:
                return toContact(this.propertyMap);
            case 6:
                return (toContact(this.context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
        }
    }

    MapiContact toMapiContact() {
        switch (index) {
            case 0:
                return toMapiContact(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return toMapiContact(this.entries);
            case 3:
                return mapiContact;
            case 4:
                return toMapiContact(this.converter);
            case 5:
                return toMapiContact(this.toContact(this.propertyMap));
            case 6:
                return toMapiContact(this.context);
            case 7:
                return (MapiContact) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
        }
    }

    MapiMessage toMapiMessage() {
        switch (index) {
            case 7:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

    private MapiMessage buildMapiMessage() {
        if (this.reader == null) {
            return null;
        }

        if (reader.getNodeType() == 1 && reader.getDepth() == 0 && StringDecoder.decode(new byte[]{}).equals(reader.getLocalName())) {
            MapiMessage message = new MapiMessage(1);
            message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

            while (reader.read() && reader.getDepth() > 0) {
                if (reader.getNodeType() != 1) {
                    continue;
                }
                switch (categoryLookup.indexOf(reader.getLocalName())) {
                    case 4:
                        message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, (MapiHelper.getDateValue(reader)).Clone());
                        continue;
                    case 5:
                        message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 8:
                        message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 9:
                        message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, MapiHelper.getStringValue(reader));
                        continue;
                    case 10:
                        message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 14:
                        message.setProperty(KnownPropertyList.BIRTHDAY, (MapiHelper.getDateValue(reader)).Clone());
                        continue;
                    case 15:
                        AttachmentFormatHelper.setStringProperty(975634463L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 16:
                        message.setProperty(KnownPropertyList.COMPANY_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 18:
                        message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 19:
                        AttachmentFormatHelper.setStringProperty(975568927L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 20:
                        message.setProperty(KnownPropertyList.DEPARTMENT_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 21:
                        message.setProperty(KnownPropertyList.OFFICE_LOCATION, MapiHelper.getStringValue(reader));
                        continue;
                    case 22:
                        AttachmentFormatHelper.setStringProperty(975699999L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 23:
                        AttachmentFormatHelper.setStringProperty(975765535L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 24:
                        message.setProperty(KnownPropertyList.TITLE, MapiHelper.getStringValue(reader));
                        continue;
                    case 25:
                        AttachmentFormatHelper.setStringProperty(975831071L, MapiHelper.getStringValue(reader), message);
                        continue;
                    case 29: {
                        String displayName = MapiHelper.getStringValue(reader);
                        message.setProperty(KnownPropertyList.DISPLAY_NAME, displayName);
                        message.setProperty(KnownPropertyList.TAG_SUBJECT, displayName);
                        continue;
                    }
                    case 30:
                    case 31:
                    case 32:
                        setEmailProperties(reader, message);
                        continue;
                    case 33:
                        message.setProperty(KnownPropertyList.GIVEN_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 34:
                        message.setProperty(KnownPropertyList.SURNAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 35: {
                        DateTime time = MapiHelper.getDateValue(reader).Clone();
                        if (DateTime.op_Inequality(time, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone());
                        }
                        continue;
                    }
                    case 36:
                        message.setBodyContent(MapiHelper.getStringValue(reader), 1);
                        continue;
                    case 41:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, MapiHelper.getStringValue(reader));
                        continue;
                    case 42:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, MapiHelper.getStringValue(reader));
                        continue;
                    case 43:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, MapiHelper.getStringValue(reader));
                        continue;
                    case 44:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, MapiHelper.getStringValue(reader));
                        continue;
                    case 45:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, MapiHelper.getStringValue(reader));
                        continue;
                    case 61:
                        message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 62:
                        message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 63:
                        message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 66:
                        message.setProperty(KnownPropertyList.MIDDLE_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 67:
                        message.setProperty(KnownPropertyList.NICKNAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 68:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, MapiHelper.getStringValue(reader));
                        continue;
                    case 69:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, MapiHelper.getStringValue(reader));
                        continue;
                    case 71:
                        message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 72:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, MapiHelper.getStringValue(reader));
                        continue;
                    case 73:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, MapiHelper.getStringValue(reader));
                        continue;
                    case 74:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, MapiHelper.getStringValue(reader));
                        continue;
                    case 75:
                        message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 76:
                        message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    case 78:
                        message.setProperty(KnownPropertyList.SPOUSE_NAME, MapiHelper.getStringValue(reader));
                        continue;
                    case 79:
                        message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, MapiHelper.getStringValue(reader));
                        continue;
                    case 84:
                        message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, MapiHelper.getStringValue(reader));
                        continue;
                    default:
                        continue;
                }
            }

            return message;
        }

        return null;
    }

    private void setEmailProperties(XmlReader reader, MapiMessage message) {
        PidLidPropertyDescriptor emailAddrProp = null;
        PidLidPropertyDescriptor emailAddrDispProp = null;
        PidLidPropertyDescriptor emailAddrTypeProp = null;
        PidLidPropertyDescriptor emailOrigEntryIdProp = null;
        switch (categoryLookup.indexOf(reader.getLocalName())) {
            case 30:
                emailAddrProp = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                emailAddrDispProp = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                emailAddrTypeProp = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                emailOrigEntryIdProp = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            case 31:
                emailAddrProp = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                emailAddrDispProp = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                emailAddrTypeProp = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                emailOrigEntryIdProp = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            case 32:
                emailAddrProp = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                emailAddrDispProp = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                emailAddrTypeProp = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                emailOrigEntryIdProp = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
            default:
                break;
        }

        while (reader.read() && reader.getDepth() == 2) {
            if (reader.getNodeType() != 1 || reader.getAttributeCount() <= 0) {
                continue;
            }
            String emailType = null;
            String emailDisplayName = null;
            String emailAddress = null;
            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                switch (categoryLookup.indexOf(reader.getValue())) {
                    case 85:
                        emailType = StringDecoder.decode(new byte[]{});
                        break;
                    default:
                        emailType = "";
                        break;
                }
            }

            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                emailDisplayName = reader.getValue();
            }

            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                emailAddress = reader.getValue();
            }

            if (emailAddress != null) {
                message.setProperty(emailAddrProp, emailAddress);
                message.setProperty(emailAddrDispProp, (emailDisplayName == null) ? emailAddress : emailDisplayName);

                if (emailType != null) {
                    message.setProperty(emailAddrTypeProp, emailType);
                    message.setProperty(emailOrigEntryIdProp, AttachmentFormatHelper.buildBlob(emailAddress, (emailDisplayName == null) ? emailAddress : emailDisplayName, emailType));
                }
            }
        }
    }

    Stream toStream() {
        switch (this.index) {
            case 0:
                return exportContact(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return exportContact(toContact(this.entries));
            case 3:
                return contactToStream(this.mapiContact);
            case 4:
                return exportContact(toContact(this.converter));
            case 5:
                return exportContact(toContact(this.propertyMap));
            case 6:
                return exportContact(toContact(this.context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
        }
    }

    BodyData toBodyData() {
        switch (this.index) {
            case 0:
                return toBodyData(contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return toBodyData(toContact(entries));
            case 3:
                return buildContactData(mapiContact);
            case 4:
                return converter;
            case 5:
                return toBodyData(toContact(propertyMap));
            case 6:
                return toBodyData(toContact(context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", index);
        }
    }
}
