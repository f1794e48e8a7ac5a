package com.aspose.email;

/// <summary>
/// Text value with a set of predefined instances.
/// </summary>
class WellKnownFolder extends TextBase
{
    public static final WellKnownFolder VARIANT_A = new WellKnownFolder(StringDecoder.decode(new byte[] { }));

    public static final WellKnownFolder VARIANT_B = new WellKnownFolder(StringDecoder.decode(new byte[] { }));

    public static final WellKnownFolder VARIANT_C = new WellKnownFolder(StringDecoder.decode(new byte[] { }));

    public static final WellKnownFolder VARIANT_D = new WellKnownFolder(StringDecoder.decode(new byte[] { }));

    public static final WellKnownFolder VARIANT_E = new WellKnownFolder(StringDecoder.decode(new byte[] { }));

    // the actions of a reminder: with a file to play, and the default one
    static final WellKnownFolder FILE_ACTION = new WellKnownFolder(StringDecoder.decode(new byte[] { }));

    static final WellKnownFolder DEFAULT_ACTION = new WellKnownFolder(StringDecoder.decode(new byte[] { }));

    /// <summary>
    /// Initializes a new instance of the WellKnownFolder class.
    /// </summary>
    public WellKnownFolder()
    {
        super(headerTextUpperJ);
    }

    /// <summary>
    /// Initializes a new instance of the WellKnownFolder class.
    /// </summary>
    public WellKnownFolder(String value)
    {
        super(headerTextUpperJ);
        this.value = value;
    }

    /// <summary>
    /// Initializes a new instance of the WellKnownFolder class.
    /// </summary>
    public WellKnownFolder(Context parameterList, String value)
    {
        super(headerTextUpperJ, parameterList);
        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    } 

    private String value;
}
