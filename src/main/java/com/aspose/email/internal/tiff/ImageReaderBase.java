package com.aspose.email.internal.tiff;

import com.aspose.email.internal.dataoptions.TiffDataOptions;

/**
 * Base of the readers of TIFF image data: the tags of the image and its size.
 */
public abstract class ImageReaderBase
{
	private final TiffDataOptions tags;
	private final int width;
	private final int height;

	protected ImageReaderBase(final TiffDataOptions dataOptions, final int width, final int height)
	{
		this.tags = dataOptions;
		this.width = width;
		this.height = height;
	}

	public TiffDataOptions getTags()
	{
		return this.tags;
	}

	/** The image the data belongs to. */
	public TiffDataOptions getSource()
	{
		// The same object as getTags.
		return this.tags;
	}

	public int getWidth()
	{
		return this.width;
	}

	public int getHeight()
	{
		return this.height;
	}

	public int getCompression()
	{
		return this.tags.getCompression();
	}

	/** The rows of a full strip; the default (2^32 - 1) means one strip for the whole image. */
	public int getRowsPerStrip()
	{
		long rows = this.tags.getRowsPerStrip();
		// Zero, negative and too-large values give the height. With height 100, 16 stays 16 and
		// 4294967295 becomes 100.
		return rows <= 0 || rows > this.height ? this.height : (int) rows;
	}
}
