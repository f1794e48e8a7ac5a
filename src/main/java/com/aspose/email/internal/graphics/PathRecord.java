/*
 * Holds a start Coordinate and an array of FloatArrayRecord segments. Both are stored and returned
 * by reference without copying, and both are null until set.
 */
package com.aspose.email.internal.graphics;

public final class PathRecord extends BaseRecord
{
	private com.aspose.email.internal.imaging.Coordinate start;

	private FloatArrayRecord[] segments;

	public final com.aspose.email.internal.imaging.Coordinate getStart()
	{
		return start;
	}

	public final void setStart(com.aspose.email.internal.imaging.Coordinate value)
	{
		start = value;
	}

	public final FloatArrayRecord[] getSegments()
	{
		return segments;
	}

	public final void setSegments(FloatArrayRecord[] value)
	{
		segments = value;
	}
}
