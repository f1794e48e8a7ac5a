/*
 * Holds the values one PNG encode needs: size, bit depth, color type, transparency, background,
 * resolution, palette and compression level. It is filled either by plain setters or from
 * EncodeSettings, and it derives channel count, row size and pixel size from bit depth and color
 * type. Width, height, bit depth and transparency are not taken from EncodeSettings; the encoder
 * sets them afterwards.
 */
package com.aspose.email.internal.png;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.options.EncodeSettings;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class PngImageInfo
{
	/**
	 * Bits per sample; the encoder always sets 8.
	 */
	private byte bitDepth; // bit depth
	private boolean hasBackgroundColor;	
	private int backgroundColor = 0;
	private long height;
	private int compressionLevel;
	private double resolutionX;
	private double resolutionY;
	/**
	 * Color type value
	 */
	private int colorType;

	private boolean hasResolution;
	private boolean transparent;
	private byte paletteFlag;
	private ColorPalette palette;
	private int frameCount;
	private long width;

	/**
	 * Read as 0xRRGGBB by the encoder; it stays 0 unless it is set.
	 */
	private int transparentColor = 0;
	public PngImageInfo()
	{
	}

	/**
	 * Resolution X and Y are copied only when the encode settings have one; otherwise they stay 0
	 * and hasResolution is false.
	 */
	public PngImageInfo(EncodeSettings encodeSettings)
	{
		setColorType(encodeSettings.getColorType());
		compressionLevel = encodeSettings.getCompressionLevel();
		setHasResolution(encodeSettings.getResolution() != null);
		if (encodeSettings.getResolution() != null)
		{
			resolutionY = encodeSettings.getResolution().getY();
			resolutionX = encodeSettings.getResolution().getX();
		}

		// The palette flag is stored as a byte, 1 for true and 0 for false.
		paletteFlag = Bits.toByte((encodeSettings.hasPaletteFlag() ? 1 : 0), 9);
		palette = encodeSettings.getPalette();
		frameCount = encodeSettings.getFrameCount();
		setHasBackgroundColor(encodeSettings.hasBackgroundColor());
	}
	public int getBackgroundColor()
	{ 
		return backgroundColor; 
	} 
   
	public void setBackgroundColor(int value)
	{ 
		backgroundColor = value; 
	}


	public byte getBitDepth()
	{ 
		return bitDepth; 
	} 
  
	public void setBitDepth(byte value)
	{ 
		bitDepth = value; 
	} 
  
	/**
	 Image color type
	 */
	public int getColorType()
	{ 
		return colorType; 
	} 
  
	public void setColorType(int value)
	{ 
		colorType = value; 
	} 

	/// <summary>
	/// Gets the number of channels in the PNG file.
	/// </summary>
	public int getChannelCount()
	{
		// Gray and indexed images use one channel per pixel; indexed holds a palette index. Any
		// other type throws.
		switch (getColorType()) 
		{
			case 0: /* gray */
				return 1;
			case 2: /* truecolor */
				return 3;
			case 3: /* indexed */
				return 1;
			case 4: /* gray with alpha */
				return 2;
			case 6: /* truecolor with alpha */
				return 4;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	public boolean hasBackgroundColor()
	{ 
		return hasBackgroundColor; 
	} 
  
	public void setHasBackgroundColor(boolean value)
	{ 
		hasBackgroundColor = value; 
	} 


	public long getHeight()
	{ 
		return height; 
	} 
  
	public void setHeight(long value)
	{ 
		height = value; 
	} 
  

	public double getResolutionX()
	{ 
		return resolutionX; 
	} 


	public byte getPaletteFlag()
	{ 
		return paletteFlag; 
	} 

	public ColorPalette getPalette()
	{ 
		return palette; 
	} 
  

	public int getCompressionLevel()
	{ 
		return compressionLevel; 
	} 
 

	public int getTransparentColor()
	{ 
		return transparentColor; 
	} 
  
	public void setTransparentColor(int value)
	{ 
		transparentColor = value; 
	} 
  

	public double getResolutionY()
	{ 
		return resolutionY; 
	} 

	public long getWidth()
	{ 
		return width; 
	} 
  
	public void setWidth(long value)
	{ 
		width = value; 
	} 
  
	public boolean hasResolution()
	{ 
		return hasResolution; 
	} 
  
	public void setHasResolution(boolean value)
	{ 
		hasResolution = value; 
	} 
  
	public boolean isTransparent()
	{ 
		return transparent; 
	} 
  
	public void setTransparent(boolean value)
	{ 
		transparent = value; 
	} 
  
	public int getFrameCount()
	{ 
		return frameCount; 
	}
	public int getRowBytes(int width)
	{
		// Bytes per row round up to whole bytes: depth 8, three channels and width 10 give 240
		// bits, so 30 bytes; depth 1 gray at width 10 gives 1.25, so 2 bytes.
		return Bits.toInt(MathHelper.ceiling(((Bits.toInt(getBitDepth(),6) * getChannelCount()) * width) / 8.0),14);
	}

	public int getPixelSize()
	{
		// Bytes per pixel with the remainder dropped: depth 8 with four channels gives 32 >> 3 =
		// 4, and depths below 8 give 0.
		return (Bits.toInt(getBitDepth(),6) * getChannelCount()) >> 3;
	}
}
