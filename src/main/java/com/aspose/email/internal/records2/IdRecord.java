/*
 * Record view holding one int id beside the copied header fields.
 */
package com.aspose.email.internal.records2;

public class IdRecord extends BaseRecordG 
{
	private int id;

	public IdRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final int getId() 
	{
		return this.id;
	}

	public final void setId(int value) 
	{
		this.id = value;
	}
}
