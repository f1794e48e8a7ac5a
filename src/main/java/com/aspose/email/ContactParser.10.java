package com.aspose.email;

import com.aspose.email.internal.data.RecordFilter;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.Int16Parser;
import com.aspose.email.internal.lang.Int32Parser;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.UInt32Parser;
import com.aspose.email.internal.lookup.KeywordSet;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class ContactParser {
    protected int index;
    protected Contact contact;
    private RecordFilter contactHelper;
    private static final Dictionary<KeyPair, Long> idByKey = new Dictionary<>();
    private static final KeywordSet categoryLookup;

	private MapiPropertyCollection buildProperties(Iterable<MailAddressEntry> addressEntries) {
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MailAddressEntry addr : addressEntries) {
            // entries with a direct property mapping are already added
            if (addProperty(addr, props)) {
                continue;
            }
            switch (categoryLookup.lookup(StringHelper.normalize(addr.getType()))) {
                case 241:
                    switch (categoryLookup.lookup(StringHelper.normalize(addr.getDisplayName()))) {
                        case 245:
                            if (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(addr.getAddress()))
                                    || StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(addr.getAddress()))) {
                                break;
                            } else {
                                // any other value is not supported
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            }
                        default:
                            break;
                    }
                    break;
                case 243:
                    String rawValue = TextEscaper.escape(addr.getAddress());
                    long key = 0;
                    switch (categoryLookup.lookup(StringHelper.normalize(addr.getDisplayName()))) {
                        case 249:
                        case 247:
                        case 248:
                            MailAddressCollection toCol = new MailAddressCollection();
                            toCol.addFromString(rawValue);
                            if (toCol.size() == 0) continue;
                            MailAddress mai = toCol.get_Item(0);
                            // the digit in the entry name selects the property
                            switch (addr.getDisplayName().charAt(5)) {
                                case '1':
                                    key = 0x8083001EL;
                                    break;
                                case '2':
                                    key = 0x8093001EL;
                                    break;
                                default:
                                    key = 0x80A3001EL;
                                    break;
                            }

                            MapiProperty emailpro3 = new MapiProperty(key,
                                    StringEncoder.getDefault().encode(mai.getAddress()));
                            props.add(key, emailpro3);

                            break;
                        case 251:
                            long[] parsed = {0L};
                            boolean failed = !UInt32Parser.tryParse(rawValue, parsed);
                            long code = parsed[0];
                            if (failed) {
                                continue;
                            }
                            // map the parsed value to the stored one
                            switch ((int) code) {
                                case 0:
                                    break;
                                case 1:
                                    code = 32791L;
                                    break;
                                case 3:
                                    code = 14870L;
                                    break;
                                case 4:
                                    code = 32793L;
                                    break;
                                case 5:
                                    code = 32792L;
                                    break;
                                case 6:
                                    code = 32816L;
                                    break;
                                case 7:
                                    code = 32820L;
                                    break;
                                case 8:
                                    code = 32818L;
                                    break;
                                case 10:
                                    code = 32821L;
                                    break;
                                case 11:
                                    code = 32819L;
                                    break;
                                case 12:
                                    code = 32817L;
                                    break;
                                default:
                                    code = 4294967293L;
                                    break;
                            }
                            byte[] contents = new byte[8];
                            Array.boxing(BitConverter.getBytesUInt32(code)).copyTo(Array.boxing(contents), 0);
                            key = 0x80060003L;
                            props.add(key, new MapiProperty(key, contents));
                            break;
                        default:
                            continue;
                    }

                    break;
            }
        }

        return props;
    }

	/**
     * Maps a value to its index, or -1 when it is not known.
     */
	private int mapCode(int nativeValue)
        {
            switch (nativeValue)
            {
                case 0:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 8:
                    return 4;
                case 11:
                    return 0;
                default:
                    return -1;
            }
        }
	private MapiAttachment createAttachment(Attachment att, int attId) {

        MemoryStream stream = new MemoryStream();
        // write the body data to a stream
        att.writeTo(stream);
        // read the written data
        byte[] data = stream.toArray();

        boolean isUnicode = false;
        int codepage = 0;

        StringEncoder attencoding = att.resolvePreferredEncoding();
        if (attencoding == null) {
            attencoding = StringEncoder.getDefault();
        }

        if (StringHelper.equalsIgnoreCase(attencoding.getName(), StringEncoder.getUnicode().getName())) {
            isUnicode = true;
        } else if (StringHelper.equalsIgnoreCase(attencoding.getName(), StringEncoder.getDefault().getName())) {
            codepage = 0;
        } else {
            codepage = attencoding.getCodePage();
        }

        // create the attachment and set the properties
        MapiAttachment mapiAtt = new MapiAttachment(
                att.getName(),
                data,
                attId,
                isUnicode ? 1 : 0,
                true,
                codepage);

        // add the media type
        if (att.getContentType() != null && !StringHelper.isNullOrEmpty(att.getContentType().getMediaType())) {
            mapiAtt.setStringProperty(0x370E001EL, att.getContentType().getMediaType(), isUnicode ? 1 : 0);
        }

        // add the trimmed header value
        String attachmentMtd = att.headers.getFields().get_Item(StatusCodeTable.getNameForCode(5));

        if (!StringHelper.isNullOrEmpty(attachmentMtd)) {
            attachmentMtd = StringHelper.trimStart(attachmentMtd, new char[]{});
            attachmentMtd = StringHelper.trimEnd(attachmentMtd, new char[]{});
            if (attachmentMtd.length() > 0) {
                mapiAtt.setStringProperty(0x3712001EL, attachmentMtd, isUnicode ? 1 : 0);
                mapiAtt.setLongProperty(0x37140003L, 4L); //add attachment flag
            }
        }

        //add estimated length
        mapiAtt.setLongProperty(0x0E200003L,
                mapiAtt.getPropertiesSize() + 4);

        return mapiAtt;
    }

	/**
     * Adds the mapped property for the entry; returns false when the entry has no mapping
     * or its value cannot be parsed.
     */
    private boolean addProperty(MailAddressEntry addr, MapiPropertyCollection props) {
        KeyPair key = new KeyPair(addr.getDisplayName(), addr.getType());
        if (idByKey.containsKey(key)) {
            MapiProperty pro;
            long proIId = ConversionHelper.toLong(idByKey.get_Item(key));
            String name = TextEscaper.escape(addr.getAddress());
            long nameId = (int) proIId & 0xFFFF;
            switch ((int) nameId) {
            case (int) 0x02: // PT_SHORT 16bit
            case (int) 0x0B: // PT_BOOLEAN
                {
                    short[] parsed = {0};
                    boolean failed = !Int16Parser.tryParse(name, parsed);
                    short value = parsed[0];
                    if (failed) {
                        return false;
                    }

                    byte[] contents = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(value)).copyTo(Array.boxing(contents), 0);
                    pro = new MapiProperty(proIId, contents);
                }

                break;
            case (int) 0x03: // PT_LONG 32bit
                {
                    int[] parsed = {0};
                    boolean failed = !Int32Parser.tryParse(name, parsed);
                    int value = parsed[0];
                    if (failed) {
                        return false;
                    }

                    byte[] contents = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(value)).copyTo(Array.boxing(contents), 0);
                    pro = new MapiProperty(proIId, contents);
                }

                break;
            case (int) 0x1E: // PT_STRING8
            case (int) 0x101E: // PT_MV_STRING8
                {
                    pro = new MapiProperty(proIId, StringEncoder.getDefault().encode(name));
                }

                break;
            case (int) 0x40: // PT_SYSTIME
                {
                    DateTime value = new DateTime();

                    DateTime[] ref_ = {value};
                    boolean result = DateTime.tryParse(name, ref_);
                    ref_[0].CloneTo(value);
                    if (result == false) {
                        return false;
                    }

                    MapiProperty mProperty = (MapiProperty.createFromDateTime(proIId, value.Clone()));
                    props.add(proIId, mProperty);
                }

                return true;
            default:
                return false; // unsupported property type
            }

            props.add(proIId, pro);
        }
        else {
            return false;
        }

        return true;
    }

	private BodyData buildContactData(MapiContact contact) {
        BodyData cardData = new BodyData();    //empty vcard

        //names
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().appendTo(cardData);
        }

        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().appendTo(cardData);
        }

        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().appendTo(cardData);
        }

        //phones
        if (contact.getTelephones() != null) {
            contact.getTelephones().appendTo(cardData);
        }

        //email address, etc.
        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().appendTo(cardData);
        }

        //addresses
        if (contact.getPhysicalAddresses() != null) {
            String label = StringHelper.EMPTY;
            if (contact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation())) {
                label = contact.getProfessionalInfo().getOfficeLocation();
            }
            contact.getPhysicalAddresses().appendTo(cardData, label);
        }

        //events
        if (contact.getEvents() != null) {
            contact.getEvents().appendTo(cardData);
        }

        //other fields in contact
        if (contact.getOtherFields() != null) {
            contact.getOtherFields().appendTo(cardData);
        }

        //contact's photo
        if (contact.getPhoto() != null) {
            contact.getPhoto().appendTo(cardData);
        }

        //note property
        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            VCardProperty noteValue = new VCardProperty();
            noteValue.setName(StringDecoder.decode(new byte[]{}));
            noteValue.setValueType(0);
            noteValue.setValueWithEncoding(contact.getBody());
            cardData.setByName(StringDecoder.decode(new byte[]{}), noteValue);
        }

        if (!StringHelper.isNullOrEmpty(contact.getSubject())
                && !cardData.containsName("")) {

            VCardProperty noteValue = new VCardProperty();
            noteValue.setName("");
            noteValue.setValueWithEncoding(contact.getSubject());
            cardData.setByName("", noteValue);
        }

        MapiProperty cp = null;
        if (contact.getProperties() != null
                && contact.getProperties().containsKey(0x3A701102L)) {
            cp = contact.getProperties().get_Item(0x3A701102L);
            if (cp.getMVEntries().size() > 0) {
                for (byte[] mvValue : (Iterable<byte[]>) cp.getMVEntries()) {
                    int tmpValue = 0;
                    int tmpType = 0;
                    byte[] typeValue = null;

                    // each entry holds tag/length records; the length includes the 4-byte header
                    for (int i = 0; i < mvValue.length - 4;) {
                        tmpValue = BitConverter.toUInt16(mvValue, i);
                        i += 2;
                        tmpType = BitConverter.toUInt16(mvValue, i);
                        i += 2;

                        if (tmpType < 4 || (tmpType) - 4 > mvValue.length - i) {
                            break;
                        }

                        if (tmpValue == 0x0003) {
                            typeValue = new byte[(tmpType) - 4];
                            ArrayCopyUtil.copy(Array.boxing(mvValue), i, Array.boxing(typeValue), 0,
                                    (tmpType) - 4);
                            break;
                        }

                        i += (tmpType) - 4;
                    }

                    if (typeValue != null) {
                        VCardProperty noteValue = new VCardProperty();
                        noteValue.setName(StringDecoder.decode(new byte[]{}));
                        noteValue.setParameters(new String[]{StringDecoder.decode(new byte[]{})});
                        noteValue.setValueType(1);
                        noteValue.setEncoding(StringEncoder.getDefault());
                        noteValue.setValue(StringHelper.join(new String[]{StringDecoder.decode(new byte[]{}),
                                ConversionHelper.decodeString(typeValue, 1),
                                StringDecoder.decode(new byte[]{})}));
                        cardData.setByName(StringDecoder.decode(new byte[]{}), noteValue);
                        return cardData;
                    }
                }
            }
        }

        return cardData;
    }
}
