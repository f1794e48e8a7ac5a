package com.aspose.email;

/// <summary>
/// Stores a raw value and returns it as it was set.
/// </summary>
class RawValue extends TextBase
{
    private String raw;

    public RawValue()
    {
        super(rawKind);
    }

    public RawValue(Context context, String text)
    {
        super(rawKind, context);
        setValue(text);
    }

    @Override
    protected void setValue(String text)
    {
        raw = text;
    }

    @Override
    protected String getValue()
    {
        return raw;
    }
}
