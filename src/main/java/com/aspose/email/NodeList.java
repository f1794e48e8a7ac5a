/*
 * An index range from IntPairBase that also holds an ordered list of child nodes. Nodes are added
 * with addNode, and the list can be read by position or through getNodes, which returns the live
 * list itself.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class NodeList extends IntPairBase
{
	private final RecordList2 nodes = new RecordList2();

	public NodeList(int firstIdx, int lastIdx)
	{
		super(firstIdx, lastIdx);
	}

	public int getCount()
	{
		return nodes.size();
	}

	public void addNode(IntPairBase node)
	{
		nodes.addItem(node);
	}

	public IntPairBase getNode(int index)
	{
		return nodes.get_Item(index);
	}

	public IGenericEnumerable<IntPairBase> getNodes()
	{
		return nodes;
	}
}
