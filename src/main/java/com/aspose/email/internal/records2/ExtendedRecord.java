/*
 * Abstract base whose constructor only passes the given BinaryRecord up to BinaryRecord.
 */
package com.aspose.email.internal.records2;

public abstract class ExtendedRecord extends BinaryRecord
{
	protected ExtendedRecord(BinaryRecord binRecord)
	{
		super(binRecord);
	}
}
