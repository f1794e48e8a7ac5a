package com.aspose.email.internal.rowdecoders;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.tiff.RowImageReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes ARGB rows as JPEG strips (TIFF compression 7): every strip is a complete JPEG image of
 * its rows, made by the JDK's JPEG writer; alpha is dropped.
 */
public class JpegDecoder extends RowImageReader
{
	private final StripRowCollector rows;

	public JpegDecoder(TiffDataOptions dataOptions, int width, int height)
	{
		super(dataOptions, width, height);
		// Rows are buffered until a strip of getRowsPerStrip() rows is full. The last strip may be
		// shorter.
		this.rows = new StripRowCollector(width, height, getRowsPerStrip());
	}

	@Override
	public void decodeInto(int[] buffer, IntRectangle rect, DataSink sink)
	{
		rows.add(buffer, sink, JpegDecoder::code);
	}

	static byte[] code(int[] pixels, int width, int rowCount)
	{
		// TYPE_INT_RGB ignores the top byte of each ARGB pixel, so alpha is dropped and not
		// blended.
		BufferedImage image = new BufferedImage(width, rowCount, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, width, rowCount, pixels, 0, width);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			ImageIO.write(image, "jpg", out);
		}
		catch (IOException e)
		{
			// An IOException reaches callers only as an ImageException.
			throw new ImageException("Cannot write a JPEG strip.", e);
		}
		return out.toByteArray();
	}
}
