/*
 * Abstract base that gives each record instance its own freshly created PackedHandle, which
 * setHandle can replace.
 */
package com.aspose.email.internal.graphics;

public abstract class ObjectRecord extends AbstractObject
{
	private PackedHandle handle = new PackedHandle();

	protected ObjectRecord()
	{
	}

	public final PackedHandle getHandle()
	{
		return handle;
	}

	public final void setHandle(PackedHandle value)
	{
		handle = value;
	}
}
