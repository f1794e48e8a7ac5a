package com.aspose.email;

class StringValueItem extends TextBase implements Flaggable
{
    private String value;

    public StringValueItem(final String name) {
    	super(name);
    }
    
    public StringValueItem(final String name, final Context context, final String value) {
    	super(name, context);
    	setValue(value);
    }

    @Override
    protected void setValue(String value) {
    	this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
    
	private boolean selected = true;
    
    @Override
	public boolean isEnabled() {
        return selected;
    }

    @Override
	public void setEnabled(boolean value) {
        selected = value;
	}
}
