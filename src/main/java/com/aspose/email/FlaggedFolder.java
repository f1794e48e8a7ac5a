package com.aspose.email;

class FlaggedFolder extends TextBase implements Flaggable 
{
    /// <summary>
    /// Initializes a new instance of the FlaggedFolder class.
    /// </summary>
    public FlaggedFolder ()
    {
        super(headerTextAb);        
    }

    /// <summary>
    /// Initializes a new instance of the FlaggedFolder class.
    /// </summary>
    public FlaggedFolder (Context parameterList, String value)
    {
        super(headerTextAb, parameterList);
        this.setValue(value);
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

    private boolean enabled = true;
    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }
    @Override
    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }

}
