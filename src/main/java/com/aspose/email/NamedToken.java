package com.aspose.email;

class NamedToken extends TextBase
{
    public NamedToken()
    {
        super(NAMED_TOKEN);
    }

    public NamedToken(String value)
    {
        super(NAMED_TOKEN);

        this.value = value;
    }

    public NamedToken(Context context, String value)
    {
        super(NAMED_TOKEN, context);

        this.value = value;
    }

    private String value;

    /// <summary>
    /// Sets the value of the header.
    /// </summary>
    /// <value>The value of the header.</value>
    @Override
    protected void setValue(String x)
    {
        this.value = x;
    }

    /// <summary>
    /// Gets the value of the header.
    /// </summary>
    /// <value>The value of the header.</value>
    @Override
    protected String getValue()
    {
        return this.value;
    }

    public static final NamedToken PLAIN = new NamedToken(
        StringDecoder.decode(new byte[]{}));
    public static final NamedToken ALTERNATE = new NamedToken(
        StringDecoder.decode(new byte[]{}));
}
