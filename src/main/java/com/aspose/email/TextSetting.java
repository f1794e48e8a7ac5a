/*
 * A text-valued setting that keeps its string in a field and carries an enable flag. The flag
 * starts true and is changed through the Flaggable methods. Every constructor passes VALUE_KIND to
 * the base, and the constructors that take a string store it through setValue.
 */
package com.aspose.email;

class TextSetting extends TextBase implements Flaggable
{
    private String text;

    public TextSetting()
    {
        super(VALUE_KIND);
    }

    public TextSetting(String value)
    {
        super(VALUE_KIND);
        setValue(value);
    }

    public TextSetting(Context context, String value)
    {
        super(VALUE_KIND, context);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        text = value;
    }

    @Override
    protected String getValue()
    {
        return text;
    }

    private boolean enabled = true;

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
