package com.aspose.email;

class TextValue extends TextBase
{
    private String value;

	public TextValue()
	{
                super(headerText);
	}

	public TextValue(String content)
	{
                super(headerText);
                this.value = content;
	}

	@Override
	protected void setValue(String value)
	{
            this.value = value;
	}

    @Override
    protected String getValue() {
        return value;
    }
}
