/*
 * Abstract base that only forwards an existing record's header to BinaryRecord's copy constructor.
 */
package com.aspose.email.internal.records2;

public abstract class BaseRecordB extends BinaryRecord 
{
	protected BaseRecordB(BinaryRecord record) 
	{
		super(record);
	}
}
