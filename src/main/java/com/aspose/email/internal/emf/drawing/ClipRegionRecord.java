/*
 * Type 94 record; reading and rendering come wholly from AbstractDrawingRecord.
 */
package com.aspose.email.internal.emf.drawing;

public final class ClipRegionRecord extends AbstractDrawingRecord
{
	@Override
	public int getType()
	{
		return 94;
	}
}
