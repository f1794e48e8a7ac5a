/*
 * Abstract base for TIFF readers that decode a rectangle's pixels into an int buffer and pass them
 * to a DataSink; the constructor only forwards the options and size to ImageReaderBase.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.dataoptions.TiffDataOptions;

public abstract class RowImageReader extends ImageReaderBase
{
	protected RowImageReader(final TiffDataOptions dataOptions, final int width, final int height)
	{
		super(dataOptions, width, height);
	}

	public abstract void decodeInto(final int[] buffer, final IntRectangle rect, final DataSink sink);
}
