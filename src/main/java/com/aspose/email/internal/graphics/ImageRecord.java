/*
 * Pairs an image index, which can only be set, with a DataRecord that has a getter and a setter.
 */
package com.aspose.email.internal.graphics;

public class ImageRecord extends BaseRecord
{
	private int imageIndex;

	private DataRecord data;

	public final DataRecord getData()
	{
		return data;
	}

	public final void setData(DataRecord value)
	{
		data = value;
	}

	public final void setImageIndex(int value)
	{
		imageIndex = value;
	}
}
