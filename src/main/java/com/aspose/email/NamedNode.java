/*
 * Pairs an index range from IntPairBase with a fixed name.
 */
package com.aspose.email;

class NamedNode extends IntPairBase
{
	private final String name;

	public NamedNode(int firstIdx, int lastIdx, String name)
	{
		super(firstIdx, lastIdx);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
