/*
 * Abstract base that only passes the source record's header to BinaryRecord's copy constructor.
 */
package com.aspose.email.internal.records2;

public abstract class BaseRecordA extends BinaryRecord 
{
	protected BaseRecordA(BinaryRecord record) 
	{
		super(record);
	}
}
