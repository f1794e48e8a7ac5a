/*
 * Abstract subtype of BaseRecord with no state, inheriting its empty visit hook.
 */
package com.aspose.email.internal.graphics;

public abstract class AbstractNode extends BaseRecord
{
	public AbstractNode()
	{
		super();
	}
}
