/*
 * Counts references starting at one; release calls onZero when the count drops to exactly zero.
 */
package com.aspose.email;

abstract class ReferenceCounter
{
	protected ReferenceCounter()
	{
		this.count = 1;
	}

	public void addRef()
	{
		this.count++;
	}

	protected void onZero()
	{
	}

	public void release()
	{
		this.count--;
		if (this.count == 0)
		{
			onZero();
		}
	}

	private long count;
}
