package com.aspose.email.internal.records2;

/**
 * The record that ends the records of a file; iteration stops at it.
 */
public class EndOfFileRecord extends BaseRecordG 
{
	public EndOfFileRecord(BinaryRecord record) 
	{
		// Carries no data beyond the header passed to the base.
		super(record);
	}
}
