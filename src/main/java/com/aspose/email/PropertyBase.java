package com.aspose.email;

/**
 * Base of the typed header/property parameters (NAME=value pairs that follow a property name).
 * The names below are the parameter names the subclasses are registered under.
 */
abstract class PropertyBase extends HeaderParameter
{
    /**
     * Changing any of these texts changes the name a subclass is registered under, and so which
     * parameters it answers to.
     */
    static final String TYPE_PARAMETER = "TYPE";
    // propertyNameD, propertyNameK ... are inherited from HeaderParameter
    static final String formatParameter = StringDecoder.decode(new byte[] {});
    static final String knownNameKind = StringDecoder.decode(new byte[] {});
    static final String MARKER_KIND = StringDecoder.decode(new byte[] {});
    static final String ENCODED_TEXT_KIND = StringDecoder.decode(new byte[] {});
    static final String ENCODED_STRING_KIND = StringDecoder.decode(new byte[] {});
    static final String ADDRESS_LIST_KIND = StringDecoder.decode(new byte[] {});

    /**
     * The name is the parameter name, passed unchanged to HeaderParameter.
     */
    protected PropertyBase(String name)
    {
        super(name);
    }
}
