package com.aspose.email.internal.blocks;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.ByteWriter;

/**
 * Chunk that keeps a single RGB colour.
 */
public class RgbColorBlock extends ValueBlock
{
	/**
	 * Packed RGB value.
	 */
	private int color;

	/**
	 * Returns packed colour value.
	 * 
	 * @return Packed RGB value.
	 */
	public int getColor()
	{
		return this.color;
	}

	/**
	 * Updates packed colour value.
	 * 
	 * @param value Packed RGB value defining colour to store.
	 */
	public void setColor(int value)
	{
		this.color = value;
	}
	
    /**
     * Builds binary representation of chunk.
     * 
     * @return Serialized chunk bytes.
     */
    @Override
    protected byte[] buildBytes()
    {
        // Four bytes of chunk type, then two bytes for each of the three samples, with each sample
        // in the low byte; the high bytes stay zero.
        byte[] data = new byte[10];

        ByteWriter.writeUInt32(0x624B4744L, data, 0); // bKGD.
        
        // Pack colour components.
        int value = this.getColor();
        // Each component is masked to 0..255 before conversion, so the value always fits in 16
        // bits.
        int r = Bits.toUInt16(((value >> 16) & 0xff), 9);
        int g = Bits.toUInt16((((value >> 8) & 0xff)), 9);
        int b = Bits.toUInt16((value & 0xff), 9);

        // Write colour components.
        data[5] = Bits.toByte(r, 8);
        data[7] = Bits.toByte(g, 8);
        data[9] = Bits.toByte(b, 8);   
        return data;
    }
}
