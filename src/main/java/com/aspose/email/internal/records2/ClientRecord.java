/*
 * Record view that keeps a ShapeData reference set from outside and reports whether bit 13 of the
 * options word is set.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.ShapeData;

public class ClientRecord extends BaseRecordD 
{
	private ShapeData clientData;

	public ClientRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isClientLocked() 
	{
		return this.testFlag(13);
	}

	public final ShapeData getClientData() 
	{
		return this.clientData;
	}

	public final void setClientData(ShapeData value) 
	{
		this.clientData = value;
	}
}
