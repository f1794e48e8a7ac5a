package com.aspose.email;

// Walks the children of a node from the last to the first.
class BackwardEnumerator
{
	private final NodeHandle node;
	private NodeHandle current = NodeHandle.NIL;
	private boolean started;

	BackwardEnumerator(NodeHandle node)
	{
		this.node = node;
	}

	final boolean moveNext()
	{
		if (!started)
		{
			started = true;
			// getParent gives the last child of the node
			current = node.getParent().copy();
		}
		else if (!current.isNil())
		{
			// skipSubtree gives the child before this one, NIL before the first one
			current = current.skipSubtree().copy();
		}
		return !current.isNil();
	}

	final NodeHandle getCurrent()
	{
		return current;
	}

	final void reset()
	{
		started = false;
		current = NodeHandle.NIL;
	}
}
