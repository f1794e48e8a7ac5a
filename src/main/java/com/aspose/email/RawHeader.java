package com.aspose.email;

/// <summary>
/// The raw header.
/// </summary>
class RawHeader extends HeaderParameter
{
    private final String headerValue;

    /// <summary>
    /// Initializes a new instance of the <see cref="RawHeader"/> class.
    /// </summary>
    /// <param name="value">The value.</param>
    public RawHeader(String value)
    {
        super(propertyNameT);

        this.headerValue = HeaderUtil.unquote(value);
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <value>The value.</value>
    @Override
    protected String getValue()
    {
        return this.headerValue;
    }
}
