/*
 * An integer pair that also carries a name, fixed at construction.
 */
package com.aspose.email;

class NamedValue extends IntPairBase 
{
	
	public NamedValue(int first, int second, String name)
	{
		super(first, second);
		
		this.name = name;
	}
	
    /** 
     * Get name of the property.
     */
    private final String name;
	public String getName()
	{
		return name;
	}
	

}
