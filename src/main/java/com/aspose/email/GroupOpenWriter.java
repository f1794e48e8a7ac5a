/*
 * Callback that writes one block per item id in the owner's query, giving each block a
 * GroupItemWriter to write its contents.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class GroupOpenWriter extends Action
{
	GroupOpenWriter(FreebusyQueryBlockScope owner)
	{
		super();
		this.owner = owner;
	}

	final FreebusyQueryBlockScope owner;

	public void accept(Integer value)
	{
		final int[] index =
		{ 0 };

		// index is a one-element array so that GroupItemWriter sees the current position; the
		// boolean passed to writeBlock is true for every block after the first.
		while (index[0] < owner.query.getItemIds().size())
		{
			owner.writer.writeBlock(owner.builder, value, index[0] > 0, "{", "}", new GroupItemWriter(this, index));
			index[0]++;
		}
	}

	@Override
	public void invoke(Object value)
	{
		accept((Integer) value);
	}
}
