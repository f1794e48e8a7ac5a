package com.aspose.email;

// Walks the children of a node from the first to the last.
class ForwardEnumerator
{
	private final NodeHandle node;
	private NodeHandle current = NodeHandle.NIL;
	private boolean started;

	ForwardEnumerator(NodeHandle node)
	{
		this.node = node;
	}

	final boolean moveNext()
	{
		if (!started)
		{
			started = true;
			current = node.getFirstChild().copy();
		}
		else if (!current.isNil())
		{
			// getPreviousSibling gives the following child, NIL after the last one
			current = current.getPreviousSibling().copy();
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
