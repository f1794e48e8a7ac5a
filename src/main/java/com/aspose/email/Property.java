/*
 * Base for named components that own a HeaderCollection of parameters. Both constructors ensure
 * that collection is never null. Lookups by name delegate to that collection. getLines returns the
 * same collection, and getProperty casts a lookup to the caller's type. toString writes the
 * parameters between a begin marker and an end marker, each followed by a colon and the name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

abstract class Property
{
    /**
     * These markers are shared with subclasses; only the begin and end markers are used in this
     * class.
     */
    static final String beginToken = StringDecoder.decode(new byte[] {});
    static final String endToken = StringDecoder.decode(new byte[] {});
    static final String token3 = StringDecoder.decode(new byte[] {});
    static final String token4 = StringDecoder.decode(new byte[] {});
    static final String token5 = StringDecoder.decode(new byte[] {});
    static final String token6 = StringDecoder.decode(new byte[] {});
    static final String token7 = StringDecoder.decode(new byte[] {});
    static final String token8 = StringDecoder.decode(new byte[] {});
    static final String token9 = StringDecoder.decode(new byte[] {});

    private final String name;
    public String getName()
    { return name; }

    protected Property(String name)
    { this(name, new HeaderCollection()); }

    protected Property(String name, HeaderCollection parameters)
    {
        this.name = name;
         HeaderCollection collection = parameters;

        // A null collection is replaced with an empty one, so getParameters never returns null; a
        // non-null collection is stored by reference and shared with the caller.
        if (collection == null)
        { collection = new HeaderCollection(); }
        this.parameters = collection;
    }

    /// <summary>
    /// Provides string representation of property
    /// </summary>
    @Override
    public String toString()
    {
         TextBuilder builder = new TextBuilder();
        // The result reads: begin marker, colon, name, HeaderUtil.empty, then the parameters, then
        // end marker, colon, name, HeaderUtil.empty.
        builder.append(beginToken);
        builder.append(':');
        builder.append(getName());
        builder.append(HeaderUtil.empty);
        builder.append(getParameters());
        builder.append(endToken);
        builder.append(':');
        builder.append(getName());
        builder.append(HeaderUtil.empty);
        return builder.toString();
    }

    private final HeaderCollection parameters;

    public final HeaderCollection getParameters()
    { return parameters; }

    /**
     * Returns every header with this name, whereas getParameter returns a single header.
     */
    public final HeaderCollection getParameterGroup(String namespaceURI)
    { return getParameters().getHeadersByName(namespaceURI); }

    public final HeaderField getParameter(String namespaceURI)
    { return getParameters().getHeader(namespaceURI); }

    // the content lines of the component (its "parameters" above)
    public final HeaderCollection getLines()
    { return getParameters(); }

    // the line of this name, typed as the caller reads it
    @SuppressWarnings("unchecked")
    public final <T extends HeaderField> T getProperty(String name)
    { return (T) getParameters().getHeader(name); }
}
