/*
 * Concrete BaseRecord with no fields, inheriting the empty visit hook.
 */
package com.aspose.email.internal.graphics;

public class EmptyRecord extends BaseRecord
{
	public EmptyRecord()
	{
		super();
	}
}
