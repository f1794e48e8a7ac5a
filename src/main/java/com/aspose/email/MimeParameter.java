package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class MimeParameter extends TextBase
{

    public static final MimeParameter DEFAULT = new MimeParameter(new Context(true),

            StringDecoder.decode(new byte[]{}));
    private String prefix;

    private String value;

    /// <summary>
    /// Initializes a new instance of the <see cref="MimeParameter"/> class.
    /// </summary>
    public MimeParameter()
    {
        super(parameterKind);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MimeParameter"/> class.
    /// </summary>
    /// <param name="context">The context.</param>
    /// <param name="value">The value.</param>
    public MimeParameter(Context context, String value)
    {
        super(parameterKind, context);
        if (StringHelper.indexOf(value, ';') >= 0)
        {
            prefix = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';'));
            this.value = StringHelper.substring(value, StringHelper.indexOf(value, ';') + 1);
        }
        else
        {
            this.value = value;
        }
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <returns>String.</returns>
    public final String getValuePart()
    {
        return value;
    }

    /// <summary>
    /// Gets the prefix.
    /// </summary>
    /// <returns>String.</returns>
    public final String getPrefix()
    {
        return prefix;
    }

    /// <summary>
    /// Sets the value.
    /// </summary>
    /// <param name="value">The value.</param>
    @Override
    protected void setValue(String value)
    {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        if (StringHelper.indexOf(value, ';') >= 0)
        {
            prefix = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';'));
            this.value = StringHelper.substring(value, StringHelper.indexOf(value, ';') + 1);
        }
        else
        {
            this.value = value;
        }
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <value>The value.</value>
    @Override
    protected String getValue()
    {
        TextBuilder builder = new TextBuilder();
        if (getPrefix() != null)
        {
            builder.append(getPrefix());
            if (getValuePart() != null)
            {
                builder.append(';');
            }
        }
        if (getValuePart() != null)
        {
            builder.append(getValuePart());
        }

        return builder.toString();
    }
}
