package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

/**
 * Base of every MAPI object that owns a property collection (message, recipient, attachment).
 * Property tags are 32-bit: the high word is the id, the low word the data type.
 */
public class MapiPropertyContainer
{
    // PR_STORE_SUPPORT_MASK and its STORE_UNICODE_OK bit
    static final long STORE_SUPPORT_MASK = 0x340D0003L;
    /**
     * A bit tested in the 32-bit value of PR_STORE_SUPPORT_MASK.
     */
    static final long STORE_UNICODE_OK = 0x40000L;
    // PR_INTERNET_CPID and PR_MESSAGE_CODEPAGE
    static final long INTERNET_CPID = 0x3FDE0003L;
    static final long MESSAGE_CODEPAGE = 0x3FFD0003L;

    MapiPropertyCollection properties;
    int codePage;

    MapiPropertyContainer()
    {
        this(null);
    }

    MapiPropertyContainer(MapiPropertyCollection properties)
    {
        // A null collection is replaced by an empty one, so properties is never null after
        // construction.
        this.properties = properties == null ? new MapiPropertyCollection() : properties;
    }

    /** Gets the properties of the object. */
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /** The code page of the 8-bit string properties: the explicit one, else the one the properties name. */
    public int getCodePage()
    {
        // 0 means no explicit code page; PR_INTERNET_CPID is then tried before
        // PR_MESSAGE_CODEPAGE, and the default encoder's code page comes last.
        if (codePage != 0)
        {
            return codePage;
        }
        int[] value = new int[1];
        if (tryGetPropertyInt32(INTERNET_CPID, value) || tryGetPropertyInt32(MESSAGE_CODEPAGE, value))
        {
            return value[0];
        }
        return StringEncoder.getDefault().getCodePage();
    }

    /** The encoding of the 8-bit string properties. */
    StringEncoder getEncoding()
    {
        return EncodingFactory.encodingForCodePage(getCodePage());
    }

    /** Whether the store that holds the object keeps strings in Unicode. */
    public boolean isStoreUnicodeOk()
    {
        MapiProperty mask = getProperty(STORE_SUPPORT_MASK);
        // A mask shorter than 4 bytes counts as not set.
        return mask != null && mask.getData() != null && mask.getData().length >= 4
                && (BitConverter.toUInt32(mask.getData(), 0) & STORE_UNICODE_OK) != 0;
    }

    /** Adds the property or replaces the one with the same tag. */
    public void setProperty(MapiProperty property)
    {
        properties.set_Item(property.getTag(), property);
    }

    MapiProperty getProperty(long tag)
    {
        // A tag mapped to a null property also gives null.
        return properties.containsKey(tag) ? properties.get_Item(tag) : null;
    }

    /**
     * Looks a string property up under the given tag and, for string tags, under its other
     * string type (0x001E 8-bit / 0x001F Unicode). Returns null when absent.
     */
    String tryGetPropertyString(long tag)
    {
        MapiProperty p = findString(tag);
        return p == null ? null : p.getString();
    }

    /** As tryGetPropertyString(long), decoding 8-bit strings with the given code page. */
    String tryGetPropertyString(long tag, int codePage)
    {
        MapiProperty p = findString(tag);
        return p == null ? null : p.getString(codePage);
    }

    private MapiProperty findString(long tag)
    {
        MapiProperty p = getProperty(tag);
        if (p == null)
        {
            // Only the two string types fall back; for example, an absent 0x3001001E tries
            // 0x3001001F. Other types give null when the exact tag is absent.
            long type = tag & 0xFFFF;
            if (type == 0x001E || type == 0x001F)
            {
                p = getProperty((tag & 0xFFFF0000L) | (type == 0x001E ? 0x001F : 0x001E));
            }
        }
        return p;
    }

    byte[] getPropertyBytes(long tag)
    {
        MapiProperty p = getProperty(tag);
        return p == null ? null : p.getData();
    }

    byte[] tryGetPropertyData(long tag)
    {
        return getPropertyBytes(tag);
    }

    boolean tryGetPropertyInt32(long tag, int[] value)
    {
        MapiProperty p = getProperty(tag);
        // Data shorter than 4 bytes counts as absent, and value[0] is left untouched.
        if (p == null || p.getData() == null || p.getData().length < 4)
        {
            return false;
        }
        value[0] = p.getInt32();
        return true;
    }

    Integer getPropertyInt32(long tag)
    {
        int[] value = new int[1];
        return tryGetPropertyInt32(tag, value) ? Integer.valueOf(value[0]) : null;
    }

    boolean tryGetPropertyDateTime(long tag, DateTime[] value)
    {
        MapiProperty p = getProperty(tag);
        // A FILETIME needs 8 bytes; shorter data counts as absent.
        if (p == null || p.getData() == null || p.getData().length < 8)
        {
            return false;
        }
        value[0] = p.getFileTime();
        return true;
    }

    /** Removes the property with the tag. */
    public void removeProperty(long tag)
    {
        getProperties().remove(tag);
    }

    void setPropertyValue(long tag, long value)
    {
        setProperty(MapiProperty.createMapiPropertyFromLong(tag, value));
    }

    void setPropertyValue(long tag, byte[] value)
    {
        setProperty(MapiProperty.createMapiPropertyFromBytes(tag, value));
    }

    /** Sets a string property; format 1 stores it as Unicode (0x001F), otherwise in the object's code page. */
    void setPropertyValue(long tag, String value, int format)
    {
        // Both string variants are removed first, so the object never holds one id as both 8-bit
        // and Unicode. The type word of the given tag is ignored.
        long baseTag = tag & 0xFFFF0000L;
        getProperties().remove(baseTag | 0x001E);
        getProperties().remove(baseTag | 0x001F);
        if (format == 1)
        {
            setProperty(MapiProperty.createMapiPropertyFromString(baseTag | 0x001F, value, StringEncoder.getUnicode()));
        }
        else
        {
            // 8-bit strings use getEncoding, that is the explicit code page or the one the
            // properties name, so the code page must be set before the strings are.
            setProperty(MapiProperty.createMapiPropertyFromString(baseTag | 0x001E, value, getEncoding()));
        }
    }

    void setLongProperty(long tag, long value)
    {
        setPropertyValue(tag, value);
    }

    void setBinaryProperty(long tag, byte[] value)
    {
        setPropertyValue(tag, value);
    }

    /** Sets a string property as Unicode (0x001F) or in the object's code page (0x001E). */
    void setStringProperty(long tag, String value, boolean unicode)
    {
        // null is stored as an empty string.
        setPropertyValue(tag, value == null ? "" : value, unicode ? 1 : 0);
    }

    void setStringProperty(long tag, String value, int format)
    {
        setPropertyValue(tag, value == null ? "" : value, format);
    }

    /** The node that reads the MSG storage entry with the given name into this object. */
    public MapiNode createMapiNode(String name)
    {
        return MapiPropertyFactory.getInstance().createFromName(name);
    }

    void setIntProperty(long tag, int value)
    {
        setProperty(MapiProperty.createMapiPropertyFromBytes(tag, BitConverter.getBytesInt32(value)));
    }

    void setInt32Property(long tag, int value)
    {
        setIntProperty(tag, value);
    }

    void setInt64Property(long tag, long value)
    {
        setProperty(MapiProperty.createMapiPropertyFromBytes(tag, BitConverter.getBytesInt64(value)));
    }

    void setPropertyLong(long tag, long value)
    {
        setLongProperty(tag, value);
    }

    void setBytesProperty(long tag, byte[] value)
    {
        setPropertyValue(tag, value);
    }

    void setPropertyBytes(long tag, byte[] value)
    {
        setPropertyValue(tag, value);
    }

    void setPropertyValue(long tag, DateTime value)
    {
        setTimeProperty(tag, value);
    }

    void setTimeProperty(long tag, DateTime value)
    {
        setProperty(MapiProperty.createFromDateTime(tag, value));
    }

    void setPropertyDateTime(long tag, DateTime value)
    {
        setTimeProperty(tag, value);
    }

    void setDateTimeProperty(long tag, DateTime value)
    {
        setTimeProperty(tag, value);
    }

    /** Sets a string property as Unicode (format 1) or in the object's code page. */
    void setFormattedStringProperty(long tag, String value, int format)
    {
        setPropertyValue(tag, value == null ? "" : value, format);
    }

    boolean tryGetPropertyTime(long tag, DateTime[] value)
    {
        return tryGetPropertyDateTime(tag, value);
    }

    /** The date-time value of the property, null when absent. */
    DateTime getDateTimeProperty(long tag)
    {
        DateTime[] value = new DateTime[1];
        return tryGetPropertyDateTime(tag, value) ? value[0] : null;
    }

    String getPropertyString(long tag)
    {
        return tryGetPropertyString(tag);
    }
}
