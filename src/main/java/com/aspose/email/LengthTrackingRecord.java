/*
 * Records each value's byte length through the inherited recordLength helper and reports a fixed
 * maximum size.
 */
package com.aspose.email;

class LengthTrackingRecord extends LengthRecord
{
	@Override
	public void applyLength(MapiPropertyContainer container, byte[] value, int[] length)
	{
		recordLength(length, 7, value.length);
	}

	@Override
	public long getMaxSize()
	{
		return 9223372036854774804L;
	}
}
