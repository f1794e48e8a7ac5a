/*
 * Abstract base that only hands an existing record's header up to BinaryRecord's copy constructor.
 */
package com.aspose.email.internal.records2;

public abstract class BaseRecordF extends BinaryRecord 
{
	protected BaseRecordF(BinaryRecord record) 
	{
		super(record);
	}
}
