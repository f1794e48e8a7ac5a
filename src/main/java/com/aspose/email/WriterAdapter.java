/*
 * Enumerates a node's attributes in the reverse of ReaderAdapter's order: entries from last to
 * first, then flagged slots from 16 down to 1. As there, hasNext moves one step and fills the
 * shared current object, which next returns.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class WriterAdapter implements IGenericEnumerable<Attribute>, IGenericEnumerator
{
	Attributes attributes  = new Attributes();
	
	Attribute[] items;
	int index;
	Attribute current;

	WriterAdapter(NodeHandle node)
	{
		this.current = new Attribute();

		node.getAttributes().copyTo(this.attributes);
		this.items = node.getEntries();
		// Starts one past the last entry; with two entries index is 19, so the first hasNext
		// copies items[1] and the second copies items[0].
		this.index = 17 + (this.items != null ? this.items.length : 0);
		Attribute.EMPTY.copyTo(this.current);
	}
	
	@Override
	public final IGenericEnumerator<Attribute> iterator()
	{
		return this;
	}

	public final Attribute getCurrent()
	{
		return this.current;
	}

	@Override
	public final boolean hasNext()
	{
		if (this.index <= 17)
		{
			// Once index reaches 17, slots 16 down to 1 are checked; the loop stops at 1, so slot
			// 0 is never read.
			while (this.index > 1)
			{
				this.index--;
				if (this.attributes.isFlagged(this.index))
				{
					this.current.set(this.index, new LengthValue(this.attributes.isSet(this.index)));
					return true;
				}
			}
			Attribute.EMPTY.copyTo(this.current);
			return false;
		}

		this.index--;
		this.items[this.index - 17].copyTo(this.current);
		return true;
	}

	@Override
	public final void reset()
	{
		this.index = 17 + (this.items != null ? this.items.length : 0);
		Attribute.EMPTY.copyTo(this.current);
	}

	@Override
	public final void dispose()
	{
		// Drops the entry array; a reset afterwards starts at 17 and walks the flags only.
		this.items = null;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		return getCurrent();
	}
}
