/*
 * Holds a property value that is unquoted with HeaderUtil.unquote once at construction and
 * returned as is by getValue. Three shared preset instances are built the same way.
 */
package com.aspose.email;

class NamedConstant extends PropertyBase
{
    public static final NamedConstant FIRST = new NamedConstant(StringDecoder.decode(new byte[]{}));
		
    public static final NamedConstant SECOND = new NamedConstant(StringDecoder.decode(new byte[]{}));

    public static final NamedConstant THIRD = new NamedConstant(StringDecoder.decode(new byte[]{}));
	
	private final String text;

    public NamedConstant(String value)
    {
        super(propertyNameP);
        this.text = HeaderUtil.unquote(value);
    }

    @Override
    protected String getValue() { return this.text; }    
}
