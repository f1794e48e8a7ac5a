/*
 * An immutable pair of a name and an integer index, both fixed at construction.
 */
package com.aspose.email;

class NameIndexPair
{
	private final String name;
	private final int index;

	NameIndexPair(String name, int index)
	{
		this.name = name;
		this.index = index;
	}

	final String getName()
	{
		return this.name;
	}

	final int getIndex()
	{
		return this.index;
	}
}
