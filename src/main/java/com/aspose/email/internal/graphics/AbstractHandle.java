/*
 * Abstract base type with no fields and only a no-argument constructor.
 */
package com.aspose.email.internal.graphics;

public abstract class AbstractHandle
{
	public AbstractHandle()
	{
		super();
	}
}
