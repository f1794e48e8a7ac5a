package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

 /**
  ///<summary>
  /// RowConverter from BGRA32 to RGBA. This converter can be used to access alpha channel
  ///</summary>
  
*/ 
public class BgraToRgba extends RowConverter
{
	public BgraToRgba(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat,
			IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/**
	 * Converts the contents of row from BGRA TO RGBA
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];
				byte a = sourceRaster[srcPos++];

				// swap them
				destRaster[destPos++] = r;
				destRaster[destPos++] = g;
				destRaster[destPos++] = b;
				destRaster[destPos++] = a;
			}
		}
	}
}
