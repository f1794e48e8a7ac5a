/*
 * Groups an ImageRecord and a BitmapRecord, each null until set; the accessors store and return
 * the references as given.
 */
package com.aspose.email.internal.graphics;

public class StyleRecord extends BaseRecord
{
	private ImageRecord image;

	private BitmapRecord bitmap;

	public final ImageRecord getImage()
	{
		return image;
	}

	public final void setImage(ImageRecord value)
	{
		image = value;
	}

	public final BitmapRecord getBitmap()
	{
		return bitmap;
	}

	public final void setBitmap(BitmapRecord value)
	{
		bitmap = value;
	}
}
