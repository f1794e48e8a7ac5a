/*
 * Models one MSG property stream entry: a 16-bit id and a 16-bit type, which combine into the
 * 32-bit tag, plus flags and a value of any object type. For named properties, with id 0x8000 and
 * up, it also carries a property set, a name or numeric name id, and a kind. The getters turn the
 * untyped value into bytes, a GUID, a list or a string, depending on its runtime type and the
 * property type.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.text.StringEncoder;

/**
 * One property of a message object as stored in an MSG property stream:
 * a 16-bit id, a 16-bit type, the attribute flags and the value.
 */
class MessageObjectProperty
{
    private final int id;
    private final int propertyType;
    private final int flags;
    private Object value;
    private PropertyGuid propertySet;
    private String name;
    private long nameId;
    // 0: the named property is identified by a number, 1: by a string name
    private int propertyKind;

    MessageObjectProperty(int id, int propertyType, int flags, Object value)
    {
        // Masking keeps only the low 16 bits, so getPropertyTag always rebuilds a tag of 32 bits
        // or fewer.
        this.id = id & 0xFFFF;
        this.propertyType = propertyType & 0xFFFF;
        this.flags = flags;
        this.value = value;
    }

    MessageObjectProperty(long propertyTag, int flags, Object value)
    {
        // Splits the tag into its halves. For example, 0x3701000D gives id 0x3701 and type 0x000D.
        this((int) ((propertyTag >> 16) & 0xFFFF), (int) (propertyTag & 0xFFFF), flags, value);
    }

    public int getId()
    {
        return id;
    }

    public int getPropertyType()
    {
        return propertyType;
    }

    public long getPropertyTag()
    {
        // The inverse of the tag constructor: id 0x3701 and type 0x000D give back 0x3701000D.
        return ((long) id << 16) | propertyType;
    }

    public int getFlags()
    {
        return flags;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    /** Ids from 0x8000 up are named properties. */
    public boolean getNamed()
    {
        // For example, id 0x8005 counts as named, while 0x7FFF does not.
        return id >= 0x8000;
    }

    public PropertyGuid getPropertySet()
    {
        return propertySet;
    }

    public void setPropertyGuid(PropertyGuid guid)
    {
        propertySet = guid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public long getNameId()
    {
        return nameId;
    }

    public void setNameId(long nameId)
    {
        // Masks the value to an unsigned 32-bit number, so -1 is stored as 0xFFFFFFFF.
        this.nameId = nameId & 0xFFFFFFFFL;
    }

    public int getPropertyKind()
    {
        return propertyKind;
    }

    public void setPropertyKind(int kind)
    {
        propertyKind = kind;
    }

    public byte[] getBinaryValue()
    {
        if (value instanceof byte[])
        {
            return (byte[]) value;
        }
        if (value instanceof PropertyGuid)
        {
            return ((PropertyGuid) value).toByteArray();
        }
        if (value instanceof String)
        {
            String s = (String) value;
            // The type 0x001F is the Unicode string type, so its text is encoded with the Unicode
            // encoder. Any other type is encoded with the default encoding.
            return propertyType == 0x001f ? StringEncoder.getUnicode().getBytes(s) : EncodingDefaults.getDefault().getBytes(s);
        }
        // Values that are none of byte[], PropertyGuid or String, including null, give an empty
        // array.
        return new byte[0];
    }

    public PropertyGuid getGuidValue()
    {
        if (value instanceof PropertyGuid)
        {
            return (PropertyGuid) value;
        }
        // A value that is not already a GUID is built from the bytes of getBinaryValue.
        return new PropertyGuid(getBinaryValue());
    }

    /** The values of a multi-valued property (a single value is a list of one). */
    @SuppressWarnings("unchecked")
    public ICollection toList()
    {
        if (value instanceof ICollection)
        {
            return (ICollection) value;
        }
        List<Object> list = new List<Object>();
        if (value instanceof Object[])
        {
            for (Object o : (Object[]) value)
            {
                list.addItem(o);
            }
        }
        else if (value != null)
        {
            list.addItem(value);
        }
        // Side effect: the value is replaced by the new list. A second call therefore returns this
        // same list, and getValue no longer returns the original array or scalar. A null value
        // becomes an empty list.
        value = list;
        return (ICollection) (Object) list;
    }

    public String toStringRepresentation()
    {
        if (value == null)
        {
            return "";
        }
        if (value instanceof String)
        {
            return (String) value;
        }
        if (value instanceof byte[])
        {
            byte[] b = (byte[]) value;
            // Decodes bytes with the same rule that getBinaryValue uses to encode them, so a
            // string converted to bytes and back returns the same text.
            return propertyType == 0x001f ? StringEncoder.getUnicode().getString(b) : EncodingDefaults.getDefault().getString(b);
        }
        return value.toString();
    }
}
