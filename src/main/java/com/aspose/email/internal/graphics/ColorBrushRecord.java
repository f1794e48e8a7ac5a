/*
 * Bundles a Coordinate point, a FloatArrayRecord segment and a FloatPointRecord offset. Each
 * setter assigns the given reference without copying it, and each getter returns that same
 * reference, so every field is null until it is set.
 */
package com.aspose.email.internal.graphics;

public class ColorBrushRecord extends BaseRecord
{
	private com.aspose.email.internal.imaging.Coordinate point;

	private FloatArrayRecord segment;

	private FloatPointRecord offset;

	public final com.aspose.email.internal.imaging.Coordinate getPoint()
	{
		return point;
	}

	public final void setPoint(com.aspose.email.internal.imaging.Coordinate value)
	{
		point = value;
	}

	public final FloatArrayRecord getSegment()
	{
		return segment;
	}

	public final void setSegment(FloatArrayRecord value)
	{
		segment = value;
	}

	public final FloatPointRecord getOffset()
	{
		return offset;
	}

	public final void setOffset(FloatPointRecord value)
	{
		offset = value;
	}
}
