/*
 * Extends an IntPairBase head/tail pair with a parent pair and a name, both fixed at construction.
 */
package com.aspose.email;

class ImapPartRef extends IntPairBase
{
	private final IntPairBase parent;
	private final String name;

	public ImapPartRef(int head, int tail, IntPairBase parent, String name)
	{
		super(head, tail);
		this.parent = parent;
		this.name = name;
	}

	public IntPairBase getParent()
	{
		return parent;
	}
	
	public String getName()
	{
		return name;
	}
}
