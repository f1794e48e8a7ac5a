package com.aspose.email.internal.records2;

/**
 * Record without data: only its header matters.
 */
public class MarkerRecord extends BaseRecordG 
{
	public MarkerRecord(BinaryRecord record) 
	{
		// Holds no fields; everything it carries is in the header passed to the base.
		super(record);
	}
}
