package com.aspose.email;

/** One namespace of the NAMESPACE response (RFC 2342): its kind, prefix and hierarchy delimiter. */
public class ImapNamespace
{
    /**
     * Values are kept as given. Nothing checks that type is 0, 1 or 2.
     */
    private final int type;
    private final String prefix;
    private final String delimiter;

    /** type: 0 personal, 1 other users', 2 shared. */
    ImapNamespace(int type, String prefix, String delimiter)
    {
        this.type = type;
        this.prefix = prefix;
        this.delimiter = delimiter;
    }

    public final int getType()
    {
        return type;
    }

    public final String getPrefix()
    {
        return prefix;
    }

    public final String getDelimiter()
    {
        return delimiter;
    }
}
