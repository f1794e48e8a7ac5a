package com.aspose.email;

/**
 * The query field of a comparison on an extended (MAPI) property: the prefix followed by the
 * encoded canonical name of the property descriptor.
 */
final class ExtendedPropertiesComparisonField
{
    /**
     * The query field is this prefix followed directly by the encoded name, with no separator.
     */
    static final String PREFIX = "ExtendedProperty:";

    private ExtendedPropertiesComparisonField()
    {
    }
}
