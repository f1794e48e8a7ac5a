package com.aspose.email.internal.records2;

/**
 * Common base for record kinds with typed data; it only passes the header copy on.
 */
public abstract class BaseRecordG extends BinaryRecord 
{
	protected BaseRecordG(BinaryRecord record) 
	{
		// Every subclass passes the record whose header it takes on.
		super(record);
	}
}
