package com.aspose.email;

/** Header value consisting of a single string.
 *  
 */
class FlaggedTextValue extends TextBase implements Flaggable
{
    private String text;
    public FlaggedTextValue()
    {
        super(KIND_TEXT);
    }
    public FlaggedTextValue(String text)
    {
        super(KIND_TEXT);
        setValue(text);
    }
    public FlaggedTextValue(Context context, String text)
    {
       super(KIND_TEXT, context);
        setValue(text);
    }
    
    @Override
    protected void setValue(String text)
    {
        this.text = text;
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
