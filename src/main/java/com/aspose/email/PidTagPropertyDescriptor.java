/*
 * Describes a property by a 16-bit id and a data type, which getTag packs into one 32-bit tag.
 */
package com.aspose.email;

/** A property with a fixed tag (PidTag...). */
public class PidTagPropertyDescriptor extends PropertyDescriptor
{
    private final int id;

    public PidTagPropertyDescriptor(int id, int dataType)
    {
        this(null, id, dataType);
    }

    public PidTagPropertyDescriptor(String canonicalName, int id, int dataType)
    {
        // The canonical name serves as both the canonical and the plain name.
        super(canonicalName, canonicalName, dataType);
        // Keeps only the low 16 bits, so an id of 0x10037 is stored as 0x0037.
        this.id = id & 0xFFFF;
    }

    /** The 16-bit property id. */
    public int getId()
    {
        return id;
    }

    /** The 32-bit property tag: id and type. */
    public long getTag()
    {
        // Example: id 0x0037 and type 0x001F give the tag 0x0037001F.
        return ((long) id << 16) | (getDataType() & 0xFFFF);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PidTagPropertyDescriptor))
        {
            return false;
        }
        PidTagPropertyDescriptor other = (PidTagPropertyDescriptor) obj;
        return other.id == id && sameType(other.getDataType(), getDataType());
    }

    private boolean sameType(int a, int b)
    {
        // With the 8-bit-as-Unicode option on, types 0x001E and 0x001F match, since masking with
        // 0xFFFE clears their low bit. Only the 0x1000 bit must then agree.
        if (getUse8BitStringAsUnicode() && (a & 0xFFFE) == 0x001E && (b & 0xFFFE) == 0x001E)
        {
            return (a & 0x1000) == (b & 0x1000);
        }
        return a == b;
    }

    @Override
    public int hashCode()
    {
        // Hashes the id alone, so descriptors the type rule treats as equal share a hash.
        return id;
    }

    @Override
    public String toString()
    {
        return getCanonicalName() != null ? getCanonicalName() : StreamNames.hex8(getTag());
    }
}
