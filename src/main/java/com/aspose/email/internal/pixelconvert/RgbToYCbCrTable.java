package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

 /**
  ///<summary>
  /// RgbToYCbCr based on association table between RGB colors and YCbCr
  ///</summary>
  
*/ 
public class RgbToYCbCrTable extends RowConverter
{
	/**
	 * This uses the same eight 16.16 tables as RgbToYCbCr: R.Y, G.Y, B.Y, R.Cb, G.Cb, B.Cb/R.Cr,
	 * G.Cr, B.Cr.
	 */
	private final int[] RgbToYCbCrCoeffs = new int[2048]; // 8 lookup tables of 256 entries each

	public RgbToYCbCrTable(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat, IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(), destinationFormat, destinationStride);
		for (int i = 0; i <= 255; i++)
		{
			RgbToYCbCrCoeffs[i + 0] = ToFixedPoint(0.299) * (i); /* R.Y tab */
			RgbToYCbCrCoeffs[i + 256] = ToFixedPoint(0.587) * (i); /* G.Y tab */
			// The 32768 added here is one half in 16.16, so the >> 16 on Y rounds to nearest.
			RgbToYCbCrCoeffs[i + 512] = ToFixedPoint(0.114) * (i) + (/* One half */32768); /* B.Y tab */
			RgbToYCbCrCoeffs[i + 768] = -ToFixedPoint(0.16874) * (i); /* R.Cb tab */
			RgbToYCbCrCoeffs[i + 1024] = -ToFixedPoint(0.33126) * (i); /* G.Cb tab */
			RgbToYCbCrCoeffs[i + 1280] = ToFixedPoint(0.5) * (i); /* B.Cb tab */

			/* Cr.r and Cr.b tabs have the same coefficients, */
			/* we can use one twice. (approx. +/- 0.5 change) */
			RgbToYCbCrCoeffs[i + 1280] += (128 * 65536 + 32768 - 1); // B.Cr tab
			// Slot 1280 was already given the 128.5 offset above, and both Cb and Cr read it,
			// which centres both on 128.
			RgbToYCbCrCoeffs[i + 1536] = -ToFixedPoint(0.41869) * (i); /* G.Cr tab */
			RgbToYCbCrCoeffs[i + 1792] = -ToFixedPoint(0.08131) * (i); /* B.Cr tab */
		}
	}

	/**
	 * Converts the contents of row from RGB TO YCbCr using lookup table
	 
	 */ 
	@Override 
	protected void ConvertRow(byte[] sourceRaster, int bytesOffset, int startExtractX, int nUmOfPixelsToRead,
			int numberOfRows, byte[] destRaster, int destBytesOffset, int bufferStride)
	{
		for (int rowNum = 0; rowNum < numberOfRows; rowNum++)
		{
			// Unlike RgbToYCbCr, this one honours bytesOffset and bufferStride, and it reads four
			// source bytes per pixel with the fourth skipped.
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = rowNum * bufferStride + destBytesOffset;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];
				srcPos++;

				// The sum of the three table entries is shifted down from 16.16 to an integer; for
				// example white gives 255.
				destRaster[destPos++] = (byte)(
						(RgbToYCbCrCoeffs[(r & 255) + 0] + RgbToYCbCrCoeffs[(g & 255) + 0 + 256]
						   + RgbToYCbCrCoeffs[(b & 255) + 0 + 512]) >> 16);

				destRaster[destPos++] = (byte)((this.RgbToYCbCrCoeffs[(r & 255) + 768]
                        + this.RgbToYCbCrCoeffs[(g & 255) + 1024] 
                        + this.RgbToYCbCrCoeffs[(b & 255) + 1280]) >> 16);

				destRaster[destPos++] = (byte)((this.RgbToYCbCrCoeffs[(r & 255) + 1280]
						+ this.RgbToYCbCrCoeffs[(g & 255) + 1536]
						+ this.RgbToYCbCrCoeffs[(b & 255) + 1792]) >> 16);
			}
		}
	}

	// 16.16 fixed point, rounded to nearest
	private static int ToFixedPoint(double d) 
	{
		// For example, 0.5 gives (int)(32768.5), which is 32768.
		return (int)((d) * 65536.0 + 0.5);
	}
}
