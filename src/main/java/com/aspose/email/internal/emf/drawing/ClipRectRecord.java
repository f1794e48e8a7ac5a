/*
 * Type 93 record; reading and rendering come wholly from AbstractDrawingRecord.
 */
package com.aspose.email.internal.emf.drawing;

public final class ClipRectRecord extends AbstractDrawingRecord
{
	@Override
	public int getType()
	{
		return 93;
	}
}
