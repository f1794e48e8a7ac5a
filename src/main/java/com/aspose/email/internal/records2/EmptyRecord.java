/*
 * Record view adding no members; it only wraps an existing header.
 */
package com.aspose.email.internal.records2;

public class EmptyRecord extends BaseRecordD 
{
	public EmptyRecord(BinaryRecord record) 
	{
		super(record);
	}
}
