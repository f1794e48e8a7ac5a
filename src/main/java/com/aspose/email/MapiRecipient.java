/*
 * Builds one recipient of a message as MAPI properties and reads them back. The full constructor
 * fills the type, row, object and display kinds, the flags, the name, address and address type,
 * the search key and a one-off entry id, all in one string format. fromHeader adapts a calendar
 * header line to that constructor. The getters read the values through the container's lookups,
 * which accept either string type. getStorageSize and getContent turn the same collection into the
 * MSG recipient storage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;

/**
 * A row of the recipient table of a message: display name, address, address type and
 * recipient type (MapiRecipientType: 0 originator, 1 To, 2 Cc, 3 Bcc).
 */
public class MapiRecipient extends MapiPropertyContainer
{
    static final long PR_RECIPIENT_TYPE = 0x0C150003L;
    /**
     * The string tags carry the 8-bit type 0x001E. setPropertyValue with format 1 stores them
     * under 0x001F instead, and the lookups try both types.
     */
    static final long PR_DISPLAY_NAME = 0x3001001EL;
    static final long PR_ADDRTYPE = 0x3002001EL;
    static final long PR_EMAIL_ADDRESS = 0x3003001EL;
    static final long PR_ROWID = 0x30000003L;
    static final long PR_ENTRYID = 0x0FFF0102L;
    static final long PR_SEARCH_KEY = 0x300B0102L;
    static final long PR_OBJECT_TYPE = 0x0FFE0003L;
    static final long PR_DISPLAY_TYPE = 0x39000003L;
    static final long PR_SMTP_ADDRESS = 0x39FE001EL;
    static final long PR_RECIPIENT_FLAGS = 0x5FFD0003L;
    private static final String SMTP = "SMTP";
    // provider uid of one-off entry ids (MS-OXCDATA 2.2.5.1)
    private static final byte[] ONE_OFF_PROVIDER = {(byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19,
            (byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02};

    public MapiRecipient()
    {
        super();
    }

    MapiRecipient(String emailAddress, String displayName, int recipientType, int rowId, boolean unicode, int codePage)
    {
        // The boolean becomes format 1 (Unicode) or 0 (code page), and the address type is always
        // SMTP.
        this(emailAddress, SMTP, displayName, recipientType, rowId, unicode ? 1 : 0, codePage);
    }

    MapiRecipient(String emailAddress, String displayName, int recipientType, int rowId, int format, int codePage)
    {
        this(emailAddress, SMTP, displayName, recipientType, rowId, format, codePage);
    }

    /** format: 1 stores the strings as Unicode, otherwise in the code page. */
    MapiRecipient(String emailAddress, String addressType, String displayName, int recipientType, int rowId, int format, int codePage)
    {
        super();
        this.codePage = codePage;
        String address = emailAddress == null ? "" : emailAddress;
        String name = displayName == null || displayName.length() == 0 ? address : displayName;
        String type = addressType == null || addressType.length() == 0 ? SMTP : addressType;
        // The int arguments widen to the long overload, so these values are stored through
        // createMapiPropertyFromLong under their 0x0003 tags.
        setPropertyValue(PR_RECIPIENT_TYPE, recipientType);
        setPropertyValue(PR_ROWID, rowId);
        setPropertyValue(PR_OBJECT_TYPE, 6L); // MAPI_MAILUSER
        setPropertyValue(PR_DISPLAY_TYPE, 0L); // DT_MAILUSER
        setPropertyValue(PR_RECIPIENT_FLAGS, 1L); // recipSendable
        setPropertyValue(PR_DISPLAY_NAME, name, format);
        setPropertyValue(PR_EMAIL_ADDRESS, address, format);
        setPropertyValue(PR_ADDRTYPE, type, format);
        // Only SMTP address types, compared without case so "smtp" counts too, also get
        // PR_SMTP_ADDRESS, which getEmailAddress prefers when it is present.
        if (SMTP.equalsIgnoreCase(type))
        {
            setPropertyValue(PR_SMTP_ADDRESS, address, format);
        }
        setPropertyValue(PR_SEARCH_KEY, StringEncoder.getAscii().getBytes((type + ":" + address).toUpperCase() + "\0"));
        // The entry id uses Unicode strings only when format is 1; any other format encodes them
        // in the default encoding.
        setPropertyValue(PR_ENTRYID, buildOneOffEntryId(name, type, address, format == 1));
    }

    /** A recipient from an ORGANIZER / ATTENDEE calendar line: the value is the (mailto:) address, CN the name. */
    static MapiRecipient fromHeader(HeaderField field, int format, int rowId, int codePage)
    {
        String address = field.getValue();
        if (address != null && address.regionMatches(true, 0, "mailto:", 0, 7))
        {
            address = address.substring(7);
        }
        HeaderParameter cn = field.getParameters().findByName("CN");
        String name = cn == null ? null : cn.getValue();
        // Every header recipient is made a To recipient with an SMTP address type, whatever the
        // header line names.
        return new MapiRecipient(address, SMTP, name, 1, rowId, format, codePage);
    }

    private static byte[] buildOneOffEntryId(String name, String type, String address, boolean unicode)
    {
        MemoryStream ms = new MemoryStream();
        // The id starts with four zero flag bytes, then the 16-byte provider uid, then the version
        // and flag bytes.
        ms.write(new byte[4], 0, 4);
        ms.write(ONE_OFF_PROVIDER, 0, 16);
        // version 0, then flags: MAPI_ONE_OFF_NO_RICH_INFO, and MAPI_ONE_OFF_UNICODE for Unicode strings
        byte[] versionAndFlags = {0, 0, 0x01, (byte) (unicode ? 0x90 : 0x10)};
        ms.write(versionAndFlags, 0, 4);
        StringEncoder enc = unicode ? StringEncoder.getUnicode() : StringEncoder.getDefault();
        // Name, type and address follow in that order, each ending with a NUL in the chosen
        // encoding, so with Unicode each string ends with two zero bytes.
        for (String s : new String[] {name, type, address})
        {
            byte[] b = enc.getBytes(s + "\0");
            ms.write(b, 0, b.length);
        }
        return ms.toArray();
    }

    public String getDisplayName()
    {
        return tryGetPropertyString(PR_DISPLAY_NAME);
    }

    public String getEmailAddress()
    {
        String smtp = tryGetPropertyString(PR_SMTP_ADDRESS);
        // An empty SMTP address counts as absent, so the value falls back to PR_EMAIL_ADDRESS,
        // which may itself be null.
        return smtp != null && smtp.length() > 0 ? smtp : tryGetPropertyString(PR_EMAIL_ADDRESS);
    }

    public String getAddressType()
    {
        return tryGetPropertyString(PR_ADDRTYPE);
    }

    /** The MapiRecipientType of the recipient (1 To when the row has none). */
    public int getRecipientType()
    {
        int[] value = new int[1];
        // A row without a readable 4-byte recipient type reads as MAPI_TO.
        return tryGetPropertyInt32(PR_RECIPIENT_TYPE, value) ? value[0] : 1;
    }

    /** Estimated size of the recipient storage: its property records and variable-size values. */
    final int getStorageSize()
    {
        // Counts 16 bytes for every property, fixed-size or not, and adds the data length only of
        // variable-size values that have data, as MapiPropertyCollection.getTotalSize does.
        int size = properties.size() * 16;
        for (MapiProperty p : properties.getValues())
        {
            if (p.getData() != null && MapiProperty.isVariableSize(p.getTag() & 0xFFFF))
            {
                size += p.getData().length;
            }
        }
        return size;
    }

    /** The recipient storage: a stream per variable-size property and the property stream. */
    PropertyStreamCollection getContent()
    {
        PropertyStreamCollection streams = new PropertyStreamCollection();
        for (MapiProperty p : properties.getValues())
        {
            if (p.getData() != null && MapiProperty.isVariableSize(p.getTag() & 0xFFFF))
            {
                // Each variable-size value with data gets a stream named from its tag. Properties
                // whose data is null get no stream, but they still get a record in the property
                // stream.
                streams.addStream(StreamNames.getPropertyStreamName(p.getTag()), new MemoryStream(p.getData()));
            }
        }
        // The property stream is added after the value streams. Its records give string sizes with
        // the terminator counted, which may differ from the lengths of the streams written here.
        MapiPropertyStream stream = new MapiRecipientPropertyStream(properties);
        streams.addStream(stream.getName(), stream.getContent());
        return streams;
    }
}
