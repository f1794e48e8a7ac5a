package com.aspose.email.internal.blocks;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.ByteWriter;

/**
 * Encapsulates pHYs chunk, which stores the physical pixel dimensions. 
 */
public class DimensionsBlock extends Block
{
	private int width;
	private int height;
	private int depth;
	
	/**
	 * Sets horizontal pixels per unit.
	 * 
	 * @param value The value.
	 */
	public void setWidth(int value)
	{
		this.width = value;
	}
	
	/**
	 * Sets vertical pixels per unit.
	 * 
	 * @param value The value.
	 */
	public void setHeight(int value)
	{
		this.height = value;
	}
	
	/**
	 * Sets unit specifier.
	 * 
	 * @param value The value.
	 */
	public void setDepth(int value)
	{
		this.depth = value;
	}
	
    /**
     * Builds binary representation of chunk.
     * 
     * @return Serialized chunk bytes.
     */
    @Override
    protected byte[] buildBytes()
    {
        // Four type bytes, two 32-bit counts per unit, and one unit byte, 13 in total.
        byte[] data = new byte[13];

        ByteWriter.writeUInt32(0x70485973L, data, 0); // pHYs.
        
        // Pack dimensions values.
        long width = Bits.toUInt32(this.width, 9);
        long height = Bits.toUInt32(this.height, 9);
        
        byte depth = Bits.toByte(this.depth, 9);
        
        // Write result.
        ByteWriter.writeUInt32(width, data, 4);
        ByteWriter.writeUInt32(height, data, 8);
        data[12] = depth;

        return data;
    }
}
