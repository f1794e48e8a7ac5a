/*
 * Text property item that passes headerTextUpperT to its base, keeps its string in a plain field
 * set and read through setValue and getValue, and carries an on or off flag.
 */
package com.aspose.email;

class StringPropertyItem extends TextBase implements com.aspose.email.Flaggable
{    
    public StringPropertyItem()
    {
        super(headerTextUpperT);
    }
    
    public StringPropertyItem(Context context, String value)
    {
        super(headerTextUpperT, context);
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
   
    private String value;
    
    /**
     * New items start enabled until setEnabled changes the flag.
     */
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
