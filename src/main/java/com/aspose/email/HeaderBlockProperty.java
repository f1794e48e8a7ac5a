/*
 * Keeps the header block of a property container under TextBase.headerBlockKey. The setValue and
 * getValue overrides store and return it in one string field, unchanged.
 */
package com.aspose.email;

/** The header block of a property container, kept as text. */
class HeaderBlockProperty extends TextBase
{
    private String value;

    HeaderBlockProperty()
    {
        super(TextBase.headerBlockKey);
    }

    HeaderBlockProperty(Context parameters, String value)
    {
        super(TextBase.headerBlockKey, parameters);
        // The value goes through the overridable setValue rather than a direct field write.
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
