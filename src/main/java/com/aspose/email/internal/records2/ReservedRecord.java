/*
 * Record view whose options setter rejects every nonzero value with ArgumentOutOfRangeException,
 * while the getter returns the inherited value unchanged.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ReservedRecord extends BaseRecordF 
{
	public ReservedRecord(BinaryRecord record) 
	{
		super(record);
	}

	@Override
	public short getOptions() 
	{
		return super.getOptions();
	}

	@Override
	public void setOptions(short value) 
	{
		if (value == 0)
			super.setOptions(value);
		else
			throw new ArgumentOutOfRangeException("value");
	}
}
