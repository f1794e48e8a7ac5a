/*
 * Turns rows of 4-byte B, G, R pixels into one luminance byte per pixel, skipping each source
 * pixel's fourth byte.
 */
package com.aspose.email.internal.pixelconvert;

 /**
  ///<summary>
  /// RowConverter from BGR to Grayscale
  ///</summary>
  
*/ 
public class BgrToGray extends com.aspose.email.internal.pixelconvert.RowConverter
{
	public BgrToGray(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, 
			com.aspose.email.internal.imaging.PixelFormat sourceFormat, com.aspose.email.internal.imaging.IntRectangle bounds, 
			com.aspose.email.internal.imaging.PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
	}

	/**
	 * Converts the contents of row from BGR TO Grayscale. Uses Rec. 709 luma coding formula for luminosity.
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead, int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			// Both positions are recomputed from the strides at the start of each row, so any
			// padding at row ends in either raster is skipped.
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;

			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];
				// The fourth byte is skipped, so each pixel consumes 4 source bytes and yields 1.
				// The weighted sum is truncated: for example, pure red gives 0.2126 × 255 = 54.2,
				// stored as 54.
				srcPos++;

				// ITU-R Recommendation BT.709
				destRaster[destPos++] = (byte)(0.2126 * (r & 255) + 0.7152 * (g & 255) + 0.0722 * (b & 255));
			}
		}
	}
}
