package com.aspose.email.internal.pixelconvert;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelFormat;

/**
 ///<summary>
 /// RowConverter from RGB to YCbCr using fixed-point lookup tables.
 ///</summary>
 
*/ 
public class RgbToYCbCr extends RowConverter
{
	/**
	 * Eight tables of 256 ints in 16.16 fixed point, in order: R.Y, G.Y, B.Y, R.Cb, G.Cb, B.Cb
	 * (shared with R.Cr), G.Cr, B.Cr. The first 256-entry slot of each row is indexed by the byte
	 * value.
	 */
	private final int[] RgbToYCbCrCoeffs = new int[2048]; // 8 lookup tables of 256 entries each

	public RgbToYCbCr(int sourceBytesCount, int destinationComponentsCount, int bitsPerSample, PixelFormat sourceFormat,
			IntRectangle bounds, PixelFormat destinationFormat, int destinationStride)
	{
		super(sourceBytesCount, destinationComponentsCount, bitsPerSample, sourceFormat, bounds.Clone(),
				destinationFormat, destinationStride);
		for (int i = 0; i <= 255; i++)
		{
			RgbToYCbCrCoeffs[i + 0] = ToFixedPoint(0.299)
					* (i); /* R.Y tab */
			RgbToYCbCrCoeffs[i + 256] = ToFixedPoint(0.587)
					* (i); /* G.Y tab */
			RgbToYCbCrCoeffs[i + 512] = ToFixedPoint(0.114) * (i)
					+ (/* One half */32768); /* B.Y tab */
			RgbToYCbCrCoeffs[i + 768] = -ToFixedPoint(0.16874)
					* (i); /* R.Cb tab */
			RgbToYCbCrCoeffs[i + 1024] = -ToFixedPoint(0.33126)
					* (i); /* G.Cb tab */
			RgbToYCbCrCoeffs[i + 1280] = ToFixedPoint(0.5)
					* (i); /* B.Cb tab */
			/* Cr.r and Cr.b tabs have the same coefficients, */
			/* we can use one twice. (approx. +/- 0.5 change) */
			RgbToYCbCrCoeffs[i + 1280] += ((/* CENTERJSAMPLE */128) * 65536
					+ (/* One half */32768) - 1); /* B.Cr tab */
			// The slot at 1280 now holds 0.5*i plus 128.5 - 1/65536, so it serves both as B.Cb and
			// as R.Cr and centres both chroma channels on 128.
			RgbToYCbCrCoeffs[i + 1536] = -ToFixedPoint(0.41869)
					* (i); /* G.Cr tab */
			RgbToYCbCrCoeffs[i + 1792] = -ToFixedPoint(0.08131)
					* (i); /* B.Cr tab */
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
			// Each row starts at bytesOffset plus sourceStride per row in the source, and at
			// destBytesOffset plus bufferStride per row in the destination.
			int srcPos = bytesOffset + sourceStride * rowNum;
			int destPos = destBytesOffset + bufferStride * rowNum;
			for (int i = 0; i < nUmOfPixelsToRead; i++)
			{
				// Each pixel takes three source bytes with no pad byte, read in the order b, g, r.
				byte b = sourceRaster[srcPos++];
				byte g = sourceRaster[srcPos++];
				byte r = sourceRaster[srcPos++];

				// The byte cast keeps the low 8 bits of the rounded sum, and the tables keep each
				// channel within 0..255.
				destRaster[destPos++] = 
						(byte)((RgbToYCbCrCoeffs[(r & 255) + 0] + RgbToYCbCrCoeffs[(g & 255) + 256] + RgbToYCbCrCoeffs[(b & 255) + 512]) >> 16);

				destRaster[destPos++] = 
						(byte)((RgbToYCbCrCoeffs[(r & 255) + 768] + RgbToYCbCrCoeffs[(g & 255) + 1024] + RgbToYCbCrCoeffs[(b & 255) + 1280]) >> 16);

				destRaster[destPos++] = 
						(byte)((RgbToYCbCrCoeffs[(r & 255) + 1280] + RgbToYCbCrCoeffs[(g & 255) + 1536] + RgbToYCbCrCoeffs[(b & 255) + 1792]) >> 16);
			}
		}
	}

	// 16.16 fixed point, rounded to nearest
	private static int ToFixedPoint(double d)
	{
		// For example, 0.299 becomes (int)(19595.264 + 0.5), which is 19595.
		return (int)(d * 65536.0d + 0.5);
	}
}
