package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.UUID;

/**
 * Base of the MAPI message items (message, appointment, task...): the message properties,
 * recipients, attachments and the named-property mapping that gives named properties their tags.
 */
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable
{
    // property tags (id << 16 | type)
    static final long PR_MESSAGE_CLASS = 0x001A001EL;
    static final long PR_SUBJECT = 0x0037001EL;
    static final long PR_BODY = 0x1000001EL;
    /**
     * Binary (0x0102) tags: the HTML and compressed RTF bodies are stored as bytes.
     */
    static final long PR_RTF_COMPRESSED = 0x10090102L;
    static final long PR_HTML = 0x10130102L;
    static final long PR_MESSAGE_FLAGS = 0x0E070003L;
    static final long PR_IMPORTANCE = 0x00170003L;
    static final long PR_PRIORITY = 0x00260003L;
    static final long PR_NATIVE_BODY = 0x10160003L;

    MapiRecipientCollection recipients = new MapiRecipientCollection(this);
    MapiAttachmentCollection attachments = new MapiAttachmentCollection(this);
    MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    private boolean disposed;

    MapiMessageItemBase()
    {
        this(null);
    }

    MapiMessageItemBase(MapiPropertyCollection properties)
    {
        super(properties);
        // Every item starts with its own empty mapping. Constructors built from a message replace
        // it with that message's mapping.
        namedPropertyMappingStorage = new MapiNamedPropertyMappingStorage();
    }

    /** Sets the store support mask (or another initial 32-bit property) of a fresh item. */
    void initialize(long tag, long value)
    {
        setLongProperty(tag, value);
    }

    void checkIsDisposed()
    {
        // Throws once dispose has been called. dispose only sets this flag.
        if (disposed)
        {
            throw new ObjectDisposedException(getClass().getName());
        }
    }

    public void dispose()
    {
        disposed = true;
    }

    public MapiRecipientCollection getRecipients()
    {
        return recipients;
    }

    public MapiAttachmentCollection getAttachments()
    {
        return attachments;
    }

    public MapiNamedPropertyMappingStorage getNamedPropertyMapping()
    {
        return namedPropertyMappingStorage;
    }

    void setNamedPropertyMapping(MapiNamedPropertyMappingStorage mapping)
    {
        // Null becomes a fresh empty mapping, so lookups never meet null.
        namedPropertyMappingStorage = mapping == null ? new MapiNamedPropertyMappingStorage() : mapping;
    }

    /** The named properties of the item, by their tags. */
    public MapiPropertyCollection getNamedProperties()
    {
        return properties.getNamedProperties(namedPropertyMappingStorage);
    }

    /** The tag given to the named property with the numeric id lid, 0 when the item has none. */
    public long getNamedPropertyTag(int lid)
    {
        // The id is widened as unsigned, e.g. -1 is looked up as 0xFFFFFFFF.
        return withType(namedPropertyMappingStorage.findByNumericId(lid & 0xFFFFFFFFL));
    }

    /** The tag given to the named property with the given string name, 0 when the item has none. */
    public long getNamedPropertyTagByName(String name)
    {
        return withType(namedPropertyMappingStorage.findByName(name));
    }

    /** The full tag (with the type of the stored value) of a mapped named property. */
    private long withType(MapiNamedProperty mapped)
    {
        if (mapped == null)
        {
            return 0;
        }
        // The mapped type can differ from the stored one, so the first stored tag with the same id
        // (upper 16 bits) is returned instead. For example, mapped 0x8045001F with stored
        // 0x8045001E gives 0x8045001E.
        long id = mapped.getTag() & 0xFFFF0000L;
        for (Long tag : properties.getKeys())
        {
            if ((tag.longValue() & 0xFFFF0000L) == id)
            {
                return tag.longValue();
            }
        }
        // Nothing stored under that id yet, so the mapped tag is returned as recorded.
        return mapped.getTag();
    }

    /** The next free named-property tag for a value of the given type. */
    long getNextMappingTag(int lid)
    {
        long tag = getNamedPropertyTag(lid);
        // A new id is asked for with binary type 0x0102, and nothing is added to the mapping here.
        return tag != 0 ? tag : namedPropertyMappingStorage.getNextAvailablePropertyId(0x0102);
    }

    /** Sets the value of the named property (lid, property set); maps a new tag when the item has none. */
    void setNamedPropertyData(int dataType, byte[] data, long lid, com.aspose.email.internal.lang.PropertyGuid propertySet)
    {
        setNamedPropertyData(dataType, data, lid, propertySet.getGuid());
    }

    void setNamedPropertyData(int dataType, byte[] data, long lid, UUID propertySet)
    {
        // Matched by numeric id alone. The property set is used only when a new mapping is added.
        MapiNamedProperty existing = namedPropertyMappingStorage.findByNumericId(lid);
        long tag = existing != null ? existing.getTag()
                : namedPropertyMappingStorage.getNextAvailablePropertyId(dataType);
        // Keeps the id and replaces the type, e.g. 0x8045001E with dataType 0x001F becomes
        // 0x8045001F.
        tag = (tag & 0xFFFF0000L) | (dataType & 0xFFFF);
        MapiProperty property = MapiProperty.createMapiPropertyFromBytes(tag, data);
        setProperty(property);
        // A mapping is recorded only for a new id, after its property is stored.
        if (existing == null)
        {
            namedPropertyMappingStorage.addNumericNamedProperty(property, lid, propertySet);
        }
    }

    /** Copies a named property with a numeric id into the given message under that message's mapping. */
    void copyNamedProperty(MapiMessageItemBase target, int dataType, byte[] data, Long lid, UUID propertySet)
    {
        // The target's mapping decides the tag, so it can differ from this item's tag for the same
        // id.
        target.setNamedPropertyData(dataType, data, lid.longValue(), propertySet);
    }

    /** Copies a named property with a string name into the given message under that message's mapping. */
    void copyNamedPropertyByName(MapiMessageItemBase target, int dataType, byte[] data, String name, UUID propertySet)
    {
        // Same steps as setNamedPropertyData, but keyed by name and always using the target's
        // mapping.
        MapiNamedPropertyMappingStorage mapping = target.getNamedPropertyMapping();
        MapiNamedProperty existing = mapping.findByName(name);
        long tag = existing != null ? existing.getTag() : mapping.getNextAvailablePropertyId(dataType);
        MapiProperty property = MapiProperty.createMapiPropertyFromBytes((tag & 0xFFFF0000L) | (dataType & 0xFFFF), data);
        target.setProperty(property);
        if (existing == null)
        {
            mapping.addNamedProperty(property, name, propertySet);
        }
    }

    public String getMessageClass()
    {
        return tryGetPropertyString(PR_MESSAGE_CLASS);
    }

    public String getSubject()
    {
        return tryGetPropertyString(PR_SUBJECT);
    }

    public void setSubject(String value)
    {
        setStringProperty(PR_SUBJECT, value);
    }

    public String getBody()
    {
        return tryGetPropertyString(PR_BODY);
    }

    public void setBody(String value)
    {
        setBodyContent(value, 0);
    }

    /** The RTF body, decompressed from PR_RTF_COMPRESSED; null when there is none. */
    public String getBodyRtf()
    {
        byte[] compressed = getPropertyBytes(PR_RTF_COMPRESSED);
        // An empty compressed body is treated the same as none.
        if (compressed == null || compressed.length == 0)
        {
            return null;
        }
        return StringEncoder.getDefault().getString(RtfCompressor.decompress(compressed));
    }

    /** The kind of the body: 0 plain text, 1 HTML, 2 RTF (from PR_NATIVE_BODY when set). */
    public int getBodyType()
    {
        // PR_NATIVE_BODY wins when present: 2 is RTF (2), 3 is HTML (1), anything else is plain
        // (0).
        Integer nativeBody = getPropertyInt32(PR_NATIVE_BODY);
        if (nativeBody != null)
        {
            switch (nativeBody.intValue())
            {
                case 2:
                    return 2;
                case 3:
                    return 1;
                default:
                    return 0;
            }
        }
        // HTML is checked before RTF, so an item that has both counts as HTML.
        if (properties.containsKey(PR_HTML))
        {
            return 1;
        }
        return properties.containsKey(PR_RTF_COMPRESSED) ? 2 : 0;
    }

    /**
     * Sets the body: the text goes to PR_BODY; for an HTML body (1) the markup also goes to PR_HTML,
     * for an RTF body (2) to PR_RTF_COMPRESSED; PR_NATIVE_BODY records the kind.
     */
    /** Sets the RTF of the body (PR_RTF_COMPRESSED), leaving the text body as it is. */
    void setBodyRtf(String rtf)
    {
        // Null is written as an empty RTF body. PR_BODY and PR_NATIVE_BODY are not touched.
        setPropertyValue(PR_RTF_COMPRESSED, RtfCompressor.compress(StringEncoder.getDefault().getBytes(rtf == null ? "" : rtf)));
    }

    /**
     * Null is stored as an empty body. PR_NATIVE_BODY gets 3 for HTML, 2 for RTF and 1 otherwise,
     * which getBodyType maps back to 1, 2 and 0.
     */
    void setBodyContent(String body, int bodyType)
    {
        String text = body == null ? "" : body;
        setStringProperty(PR_BODY, text);
        switch (bodyType)
        {
            case 1:
                // The same text is stored both in PR_BODY and, in the item's code page, in
                // PR_HTML.
                setPropertyValue(PR_HTML, getEncoding().getBytes(text));
                setLongProperty(PR_NATIVE_BODY, 3);
                break;
            case 2:
                setPropertyValue(PR_RTF_COMPRESSED, RtfCompressor.compress(StringEncoder.getDefault().getBytes(text)));
                setLongProperty(PR_NATIVE_BODY, 2);
                break;
            default:
                // A plain body removes PR_HTML but keeps any PR_RTF_COMPRESSED; PR_NATIVE_BODY 1
                // still makes getBodyType report plain.
                properties.remove(PR_HTML);
                setLongProperty(PR_NATIVE_BODY, 1);
                break;
        }
    }

    StringEncoder getTextEncoding()
    {
        return getStringEncoder();
    }

    /** The encoding of the 8-bit strings of the item: Unicode in a Unicode store, else its code page. */
    StringEncoder getStringEncoder()
    {
        // Unicode in a Unicode store; otherwise the item's code page.
        return isStoreUnicodeOk() ? StringEncoder.getUnicode() : getEncoding();
    }

    void setMessageFlags(long flags)
    {
        setLongProperty(PR_MESSAGE_FLAGS, flags);
    }

    /** Sets a string property in the item's string format (Unicode store: 0x001F, else 0x001E). */
    void setStringProperty(long tag, String value)
    {
        // Null is stored as an empty string.
        setPropertyValue(tag, value == null ? "" : value, isStoreUnicodeOk() ? 1 : 0);
    }

    void setEncodedStringProperty(long tag, String value, StringEncoder encoder)
    {
        // Only the Unicode code page gives 0x001F and any other encoder gives 0x001E. The tag's
        // own type is replaced, e.g. 0x0037001F becomes 0x0037001E.
        long type = encoder.getCodePage() == StringEncoder.getUnicode().getCodePage() ? 0x001F : 0x001E;
        setProperty(MapiProperty.createMapiPropertyFromString((tag & 0xFFFF0000L) | type, value, encoder));
    }

    void setEncodedStringProperty(long tag, String value, boolean unicode)
    {
        setEncodedStringProperty(tag, value, unicode ? StringEncoder.getUnicode() : getEncoding());
    }

    Boolean getPropertyBoolean(long tag)
    {
        MapiProperty p = getProperty(tag);
        // Absent or empty data gives null, not false.
        return p == null || p.getData() == null || p.getData().length == 0 ? null : Boolean.valueOf(p.getBoolean());
    }

    /** Sets PR_IMPORTANCE and PR_PRIORITY of the message from a mail priority (0 normal, 1 low, 2 high). */
    static void applyPriority(MapiMessageItemBase message, int priority)
    {
        // Low maps to importance 0 and priority 0xFFFFFFFF (-1 as a 32-bit value), high to 2 and
        // 1, and any other value to 1 and 0.
        switch (priority)
        {
            case 1:
                message.setLongProperty(PR_IMPORTANCE, 0);
                message.setLongProperty(PR_PRIORITY, 0xFFFFFFFFL);
                break;
            case 2:
                message.setLongProperty(PR_IMPORTANCE, 2);
                message.setLongProperty(PR_PRIORITY, 1);
                break;
            default:
                message.setLongProperty(PR_IMPORTANCE, 1);
                message.setLongProperty(PR_PRIORITY, 0);
                break;
        }
    }

    /** The message this item maps to; a message item is its own message. */
    MapiMessage getSelf()
    {
        // Null here makes toMessage build a new message. An item that is already a message returns
        // itself.
        return null;
    }

    MapiMessage toMessage()
    {
        MapiMessage self = getSelf();
        if (self != null)
        {
            return self;
        }
        // Attachments are not copied here; subclasses add them.
        MapiMessage message = new MapiMessage();
        message.codePage = codePage;
        for (MapiProperty p : properties.getValues())
        {
            message.setProperty(p);
        }
        // The same mapping object is passed on, so the named tags of the copied properties keep
        // their meaning.
        message.setNamedPropertyMapping(namedPropertyMappingStorage);
        for (MapiRecipient r : recipients)
        {
            message.getRecipients().addMapiRecipient(r);
        }
        return message;
    }

    MapiMessage toMapiMessage()
    {
        return toMessage();
    }

    /** The property stream of the message with its recipient and attachment counts. */
    MapiPropertyStream getPropertyStream()
    {
        // The recipient and attachment counts are taken at the time of the call.
        return new MapiMessagePropertyStream(properties, recipients.size(), attachments.size());
    }

    /**
     * Sets a property by descriptor: a fixed tag directly, a named property (PidLid / PidName)
     * under the tag the named-property mapping gives it. The value is converted to the
     * descriptor's type (byte[] is taken as is).
     */
    public void setProperty(PropertyDescriptor descriptor, Object value)
    {
        // The type comes from the descriptor, not from the value. A byte[] value is stored
        // unchanged.
        int type = descriptor.getDataType();
        byte[] data = toPropertyBytes(type, value);
        if (descriptor instanceof PidTagPropertyDescriptor)
        {
            // A fixed tag is used as it is; its type is not checked against the data.
            setProperty(MapiProperty.createMapiPropertyFromBytes(((PidTagPropertyDescriptor) descriptor).getTag(), data));
        }
        else if (descriptor instanceof PidLidPropertyDescriptor)
        {
            PidLidPropertyDescriptor lid = (PidLidPropertyDescriptor) descriptor;
            setNamedPropertyData(type, data, lid.getLongId(), lid.getPropertySet());
        }
        else if (descriptor instanceof PidNamePropertyDescriptor)
        {
            PidNamePropertyDescriptor name = (PidNamePropertyDescriptor) descriptor;
            copyNamedPropertyByName(this, type, data, name.getName(), name.getPropertySet());
        }
    }

    private byte[] toPropertyBytes(int type, Object value)
    {
        if (value instanceof byte[])
        {
            return (byte[]) value;
        }
        switch (type)
        {
            case 0x001E:
                // 0x001E is encoded in the item's code page and 0x001F in Unicode. A null value
                // becomes the text "null".
                return getEncoding().getBytes(String.valueOf(value));
            case 0x001F:
                return StringEncoder.getUnicode().getBytes(String.valueOf(value));
            case 0x0040:
                // The value must be a DateTime, or the cast throws.
                return MapiProperty.createFromDateTime(0x00000040L, (DateTime) value).getData();
            case 0x0004:
                return BitConverter.getBytesSingle(((Number) value).floatValue());
            case 0x0005:
                return BitConverter.getBytesDouble(((Number) value).doubleValue());
            case 0x000B:
                // Eight bytes; only Boolean.TRUE gives 1, and anything else, null included, gives
                // 0.
                return BitConverter.getBytesInt64(Boolean.TRUE.equals(value) ? 1L : 0L);
            default:
                // Every other type, 0x0003 included, gets the eight bytes of a long, and the value
                // must be a Number.
                return BitConverter.getBytesInt64(((Number) value).longValue());
        }
    }

    /** Sets the message class, the body and the subject of a new item. */
    void setsIMapiMessageItemMembers(String messageClass, String body, String subject)
    {
        setStringProperty(PR_MESSAGE_CLASS, messageClass);
        // A null or empty body or subject leaves the current property unchanged.
        if (body != null && body.length() > 0)
        {
            setBody(body);
        }
        if (subject != null && subject.length() > 0)
        {
            setSubject(subject);
        }
    }

    void initializeItem(long tag, long value)
    {
        initialize(tag, value);
    }

    boolean useUnicodeStrings()
    {
        return isStoreUnicodeOk();
    }

    /** Gives a message read from a file a mapping when it has none. */
    void initNamedPropertyMappingStorage()
    {
        // Replaces only a null mapping; an existing mapping is kept.
        if (namedPropertyMappingStorage == null)
        {
            namedPropertyMappingStorage = new MapiNamedPropertyMappingStorage();
        }
    }

    void setNamedPropertyByName(int dataType, byte[] data, String name, com.aspose.email.internal.lang.PropertyGuid propertySet)
    {
        copyNamedPropertyByName(this, dataType, data, name, com.aspose.email.internal.lang.PropertyGuid.toUUID(propertySet));
    }

    /**
     * Rebuilds the display list of the recipients of a type (1 To, 2 Cc, 3 Bcc):
     * PR_DISPLAY_TO / PR_DISPLAY_CC / PR_DISPLAY_BCC, the display names joined by "; ".
     */
    /** Fills the properties derived from the others: the display lists of the To, Cc and Bcc recipients. */
    void completeProperties()
    {
        // All three lists are rewritten, including those that end up empty.
        updateRecipientTypes(1);
        updateRecipientTypes(2);
        updateRecipientTypes(3);
    }

    void addRecipientType(int recipientType)
    {
        updateRecipientTypes(recipientType);
    }

    void updateRecipientTypes(int recipientType)
    {
        long tag;
        switch (recipientType)
        {
            case 1:
                // 0x0E04 is the To list, 0x0E03 Cc, 0x0E02 Bcc.
                tag = 0x0E04001EL;
                break;
            case 2:
                tag = 0x0E03001EL;
                break;
            case 3:
                tag = 0x0E02001EL;
                break;
            default:
                // Any other recipient type changes nothing.
                return;
        }
        StringBuilder names = new StringBuilder();
        for (MapiRecipient r : recipients)
        {
            if (r.getRecipientType() == recipientType)
            {
                if (names.length() > 0)
                {
                    names.append("; ");
                }
                // A null display name still adds an entry, e.g. Ann, null, Bob gives "Ann; ; Bob".
                names.append(r.getDisplayName() == null ? "" : r.getDisplayName());
            }
        }
        // Written even without matching recipients, in which case the list is "".
        setStringProperty(tag, names.toString());
    }

    /** The properties of the message stored as sub-storages (PT_OBJECT). */
    MapiPropertyCollection getSubStorages()
    {
        MapiPropertyCollection result = new MapiPropertyCollection();
        for (MapiProperty p : properties.getValues())
        {
            // The low 16 bits are the type; 0x000D is PT_OBJECT.
            if ((p.getTag() & 0xFFFF) == 0x000D)
            {
                result.set_Item(p.getTag(), p);
            }
        }
        return result;
    }

    /** The GUID of a property set given as UUID, PropertyGuid, set reference or GUID text. */
    static UUID toPropertySetGuid(Object propertySet)
    {
        if (propertySet instanceof UUID)
        {
            return (UUID) propertySet;
        }
        if (propertySet instanceof com.aspose.email.internal.lang.PropertyGuid)
        {
            return com.aspose.email.internal.lang.PropertyGuid.toUUID((com.aspose.email.internal.lang.PropertyGuid) propertySet);
        }
        if (propertySet instanceof MapiNamedPropertyMappingStorage.PropertySetRef)
        {
            return ((MapiNamedPropertyMappingStorage.PropertySetRef) propertySet).getGuid();
        }
        // Anything else is parsed as GUID text. Malformed text, or null (read as "null"), throws
        // IllegalArgumentException.
        return UUID.fromString(String.valueOf(propertySet));
    }

    // typed setters of named properties (value, numeric id, property set)

    void setNamedProperty(int dataType, byte[] data, long lid, Object propertySet)
    {
        setNamedPropertyData(dataType, data, lid, toPropertySetGuid(propertySet));
    }

    void setNamedProperty(int dataType, byte[] data, String name, Object propertySet)
    {
        copyNamedPropertyByName(this, dataType, data, name, toPropertySetGuid(propertySet));
    }

    void setNamedTypedProperty(int dataType, byte[] data, long lid, Object propertySet)
    {
        setNamedProperty(dataType, data, lid, propertySet);
    }

    void setNamedBinary(byte[] data, long lid, Object propertySet)
    {
        setNamedProperty(0x0102, data, lid, propertySet);
    }

    void setNamedBinaryProperty(byte[] data, long lid, Object propertySet)
    {
        setNamedBinary(data, lid, propertySet);
    }

    void setNamedBytes(byte[] data, long lid, Object propertySet)
    {
        setNamedBinary(data, lid, propertySet);
    }

    void setNamedBoolean(boolean value, long lid, Object propertySet)
    {
        // Stored as eight bytes holding 1 or 0.
        setNamedProperty(0x000B, BitConverter.getBytesInt64(value ? 1L : 0L), lid, propertySet);
    }

    void setNamedBooleanProperty(boolean value, long lid, Object propertySet)
    {
        setNamedBoolean(value, lid, propertySet);
    }

    void setNamedBooleanValue(boolean value, long lid, Object propertySet)
    {
        setNamedBoolean(value, lid, propertySet);
    }

    void setNamedInt32Property(int value, long lid, Object propertySet)
    {
        setNamedProperty(0x0003, BitConverter.getBytesInt32(value), lid, propertySet);
    }

    void setNamedInt32(int value, long lid, Object propertySet)
    {
        setNamedInt32Property(value, lid, propertySet);
    }

    void setNamedInt(int value, long lid, Object propertySet)
    {
        setNamedInt32Property(value, lid, propertySet);
    }

    /** A 32-bit (PT_LONG) named property. */
    void setNamedLong(long value, long lid, Object propertySet)
    {
        // Only the low 32 bits are kept, e.g. 0x100000001 is stored as 1.
        setNamedInt32Property((int) value, lid, propertySet);
    }

    void setNamedInt64(long value, long lid, Object propertySet)
    {
        setNamedProperty(0x0014, BitConverter.getBytesInt64(value), lid, propertySet);
    }

    void setNamedDateTime(DateTime value, long lid, Object propertySet)
    {
        setNamedProperty(0x0040, MapiProperty.createFromDateTime(0x00000040L, value).getData(), lid, propertySet);
    }

    void setNamedDateTimeProperty(DateTime value, long lid, Object propertySet)
    {
        setNamedDateTime(value, lid, propertySet);
    }

    /** A Unicode string named property. */
    void setNamedString(String value, long lid, Object propertySet)
    {
        // Null is stored as an empty string.
        setNamedProperty(0x001F, StringEncoder.getUnicode().getBytes(value == null ? "" : value), lid, propertySet);
    }

    /** A string named property, Unicode (format 1) or in the item's code page. */
    void setNamedString(String value, int format, long lid, Object propertySet)
    {
        String text = value == null ? "" : value;
        // Only format 1 gives Unicode; any other value gives an 8-bit string in the item's code
        // page.
        if (format == 1)
        {
            setNamedString(text, lid, propertySet);
        }
        else
        {
            setNamedProperty(0x001E, getEncoding().getBytes(text), lid, propertySet);
        }
    }

    void setNamedStringProperty(String value, long lid, Object propertySet)
    {
        setNamedString(value, lid, propertySet);
    }

    void setNamedStringValue(String value, long lid, Object propertySet)
    {
        setNamedString(value, lid, propertySet);
    }

    void setNamedText(String value, int format, long lid, Object propertySet)
    {
        setNamedString(value, format, lid, propertySet);
    }
}
