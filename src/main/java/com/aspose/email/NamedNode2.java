/*
 * Tree node that adds a name and an array of child nodes to the two integers kept by IntPairBase;
 * getChildren returns the array itself.
 */
package com.aspose.email;

class NamedNode2 extends IntPairBase
{
	public NamedNode2(int sid, int parent, String name, IntPairBase[] children)
	{
		super(sid, parent);
		this.name = name;
		this.children = children;
	}

	public IntPairBase[] getChildren()
	{
		return children;
	}

	public String getName()
	{
		return name;
	}

	private final String name;
	private final IntPairBase[] children;
}
