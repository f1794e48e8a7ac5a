/*
 * Callback that writes one property for the item id at the position held in the index shared with
 * GroupOpenWriter.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class GroupItemWriter extends Action
{

	GroupItemWriter(GroupOpenWriter parent, int[] counter)
	{
		super();
		this.parent = parent;
		this.counter = counter;
	}

	/**
	 * Shared index cell owned by GroupOpenWriter; accept reads its current value at call time.
	 */
	final int[] counter;
	final GroupOpenWriter parent;

	public void accept(Integer value)
	{
		parent.owner.writer.writeProperty(parent.owner.builder, value, false, "", parent.owner.query.getItemIds().get_Item(counter[0]));
	}

	@Override
	public void invoke(Object value)
	{
		accept((Integer) value);
	}
}
