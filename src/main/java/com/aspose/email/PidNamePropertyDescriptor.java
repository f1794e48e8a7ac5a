/*
 * Describes a named property by its name, data type and property set. The set is kept in the
 * internal PropertyGuid form and converted to a UUID only when asked for. Equality compares type,
 * set and name, while the hash uses the name alone. This stays consistent because equal
 * descriptors always share a name.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;

import java.util.UUID;

/** A named property identified by a string name in a property set (PidName...). */
public class PidNamePropertyDescriptor extends PropertyDescriptor
{
    private final PropertyGuid propertySet;

    public PidNamePropertyDescriptor(String name, int dataType, UUID propertySet)
    {
        // Converts the UUID once and passes no canonical name.
        this(null, name, dataType, PropertyGuid.fromUUID(propertySet));
    }

    PidNamePropertyDescriptor(String name, int dataType, PropertyGuid propertySet)
    {
        this(null, name, dataType, propertySet);
    }

    PidNamePropertyDescriptor(String canonicalName, String name, int dataType, PropertyGuid propertySet)
    {
        super(canonicalName, name, dataType);
        this.propertySet = propertySet;
    }

    public UUID getPropertySet()
    {
        return PropertyGuid.toUUID(propertySet);
    }

    PropertyGuid getPropertySetStorage()
    {
        return propertySet;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PidNamePropertyDescriptor))
        {
            return false;
        }
        PidNamePropertyDescriptor other = (PidNamePropertyDescriptor) obj;
        // Null names are handled on both sides; two descriptors with null names are equal when
        // type and set match.
        return other.getDataType() == getDataType() && PropertyGuid.areEqual(other.propertySet, propertySet)
                && (other.getName() == null ? getName() == null : other.getName().equals(getName()));
    }

    @Override
    public int hashCode()
    {
        // Descriptors that differ only in type or set share a hash; a null name hashes to 0.
        return getName() == null ? 0 : getName().hashCode();
    }

    @Override
    public String toString()
    {
        // Falls back to the plain name when no canonical name was given.
        return getCanonicalName() != null ? getCanonicalName() : getName();
    }
}
