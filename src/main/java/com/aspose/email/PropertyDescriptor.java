package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;

/**
 * Identifies a MAPI property independently of the tag it gets in a message:
 * a fixed tag (PidTag), a numeric named property (PidLid) or a string named property (PidName).
 */
public abstract class PropertyDescriptor
{
    private final String canonicalName;
    private final String name;
    private final int dataType;
    /**
     * False by default, so 8-bit and Unicode string types count as different until this is set.
     */
    private boolean use8BitStringAsUnicode;

    PropertyDescriptor(String canonicalName, String name, int dataType)
    {
        this.canonicalName = canonicalName;
        this.name = name;
        this.dataType = dataType;
    }

    /** The canonical name of the property (MS-OXPROPS). */
    public String getCanonicalName()
    {
        return canonicalName;
    }

    public String getName()
    {
        return name;
    }

    /** The MAPI type of the property value. */
    public int getDataType()
    {
        return dataType;
    }

    /** Whether 8-bit and Unicode string types count as the same type when descriptors are compared. */
    boolean getUse8BitStringAsUnicode()
    {
        return use8BitStringAsUnicode;
    }

    void setUse8BitStringAsUnicode(boolean value)
    {
        use8BitStringAsUnicode = value;
    }

    /** The descriptor of a property of a message: PidLid / PidName for named properties, else PidTag. */
    static PropertyDescriptor getInstance(MapiProperty property)
    {
        // The low 16 bits of the tag are the type and the high 16 bits the id, e.g. 0x0037001F
        // gives type 0x001F.
        int type = (int) (property.getTag() & 0xFFFF);
        if (property instanceof MapiNamedProperty)
        {
            MapiNamedProperty named = (MapiNamedProperty) property;
            PropertyGuid set = PropertyGuid.fromUUID(named.getGuid());
            // Kind 0 is a numeric named property whose id is held as decimal text; any other kind
            // counts as a string name. Non-numeric text throws NumberFormatException.
            if (named.getKind() == 0)
            {
                return new PidLidPropertyDescriptor(Long.parseLong(named.getNameId()), type, set);
            }
            return new PidNamePropertyDescriptor(named.getNameId(), type, set);
        }
        return new PidTagPropertyDescriptor((int) ((property.getTag() >> 16) & 0xFFFF), type);
    }

    /** The descriptor named by its text form: a known canonical name, else the hexadecimal tag of a fixed-tag property. */
    static PropertyDescriptor parse(String text)
    {
        // A known canonical name wins over hex parsing, so a name that also reads as hex is never
        // taken as a tag.
        PropertyDescriptor known = KnownPropertyList.getValues().findByName(text);
        if (known != null)
        {
            return known;
        }
        // Only a 0x or 0X prefix is stripped; text without it is still read as hex. Non-hex text
        // throws NumberFormatException.
        String hex = text.startsWith("0x") || text.startsWith("0X") ? text.substring(2) : text;
        long tag = Long.parseLong(hex, 16);
        // For example 0x0037001F gives id 0x0037 and type 0x001F; bits above the lowest 32 are
        // dropped.
        return new PidTagPropertyDescriptor((int) ((tag >> 16) & 0xFFFF), (int) (tag & 0xFFFF));
    }

    public static boolean op_Equality(PropertyDescriptor a, PropertyDescriptor b)
    {
        // Two nulls are equal, and a null never equals a descriptor; otherwise equals decides.
        if (a == null || b == null)
        {
            return a == b;
        }
        return a.equals(b);
    }

    public static boolean op_Inequality(PropertyDescriptor a, PropertyDescriptor b)
    {
        return !op_Equality(a, b);
    }
}
