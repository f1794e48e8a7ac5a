/*
 * Wraps one header parameter value: the constructor hands the shared property name to
 * HeaderParameter and unquotes the given value once, and getValue returns that stored unquoted
 * text. The five shared instances are built when the class loads, each from its own decoded
 * string.
 */
package com.aspose.email;

class HeaderToken extends HeaderParameter
{
    private static final String propertyName = StringDecoder.decode(new byte[] {});
    public static final HeaderToken first  = new HeaderToken(StringDecoder.decode(new byte[] {}));
    public static final HeaderToken second = new HeaderToken(StringDecoder.decode(new byte[] {}));
    public static final HeaderToken third  = new HeaderToken(StringDecoder.decode(new byte[] {}));
    public static final HeaderToken fourth = new HeaderToken(StringDecoder.decode(new byte[] {}));
    public static final HeaderToken fifth  = new HeaderToken(StringDecoder.decode(new byte[] {}));

    private final String value;

    public HeaderToken(String value)
    {
        super(propertyName);
        // Unquoting happens once here, so each later getValue call returns the same
        // already-unquoted string.
        this.value = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
