/*
 * Immutable pairing of a name with a range value, stored in ContainerNode entries and looked up by
 * findValue.
 */
package com.aspose.email;

class NameValuePair
{
    private final String name;
    private final IntPairBase value;

    public NameValuePair(String name, IntPairBase value)
    {
        this.name = name;
        this.value = value;
    }

    public IntPairBase getValue()
    {
        return value;
    }

    public String getName()
    {
        return name;
    }
}
