/*
 * Record view adding nothing to BaseRecordE beyond wrapping an existing header.
 */
package com.aspose.email.internal.records2;

public class ContainerRecord extends BaseRecordE 
{
	public ContainerRecord(BinaryRecord record) 
	{
		super(record);
	}
}
