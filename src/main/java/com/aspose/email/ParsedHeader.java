package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/// <summary>
/// The parsed header.
/// </summary>
class ParsedHeader extends ParameterHeader
{
    private Duration2 parsed;

    /// <summary>
    /// Gets the parsed.
    /// </summary>
    /// <value>The parsed.</value>
    public Duration2 getParsed()
    {
        return this.parsed;
    }

    /// <summary>
    /// Sets the parsed.
    /// </summary>
    /// <value>The parsed.</value>
    public void setParsed(Duration2 value)
    {
        this.parsed = value;

        super.setDateValue((DateTimeValue) null);

        if (this.getParameter(HeaderParameter.VALUE) != null)
        {
            this.getParameters().addOrReplace(HeaderFlag.DURATION);
        }
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ParsedHeader"/> class.
    /// </summary>
    public ParsedHeader()
    {
        super(PARSED_HEADER);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ParsedHeader"/> class.
    /// </summary>
    /// <param name="context">
    /// The context.
    /// </param>
    /// <param name="value">
    /// The value.
    /// </param>
    public ParsedHeader(Context context, String value)
    {
        super(PARSED_HEADER, context);

        this.setValue(value);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ParsedHeader"/> class.
    /// </summary>
    /// <param name="value">
    /// The value.
    /// </param>
    public ParsedHeader(Duration2 value)
    {
        super(PARSED_HEADER);

        this.setParsed(value);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ParsedHeader"/> class.
    /// </summary>
    /// <param name="value">
    /// The value.
    /// </param>
    public ParsedHeader(DateTimeValue value)
    {
        super(PARSED_HEADER);

        this.setDate(value);
    }

    /// <summary>
    /// Sets the value to the header.
    /// </summary>
    /// <value>
    /// The value.
    /// </value>
    @Override
    protected void setValue(String value)
    {
        try
        {
            super.setValue(value);

            this.parsed = null;
        }
        catch (FormatException e)
        {
            this.parsed = new Duration2(value);

            super.setDateValue((DateTimeValue) null);
        }
    }

    @Override
    protected String getValue()
    {
        if (this.parsed != null)
        {
            return this.parsed.toString();
        }

        return super.getValue();
    }

    /// <summary>
    /// Sets the date.
    /// </summary>
    /// <value>The date.</value>
    protected void setDate(DateTimeValue x)
    {
        super.setDateValue(x);

        this.parsed = null;

        this.getParameters().addOrReplace(HeaderFlag.DATE_TIME);
    }
}
