/*
 * Holds a stride, which can only be set, and a DataRecord of pixels with a getter and a setter.
 */
package com.aspose.email.internal.graphics;

public class BitmapRecord extends BaseRecord
{
	private int stride;

	private DataRecord pixels;

	public final void setStride(int value)
	{
		stride = value;
	}

	public final DataRecord getPixels()
	{
		return pixels;
	}

	public final void setPixels(DataRecord value)
	{
		pixels = value;
	}
}
