package com.aspose.email.internal.blocks;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.ByteWriter;

/**
 * Chunk that keeps one byte value.
 */
public class ByteValueBlock extends ValueBlock
{
	/**
	 * Internal value.
	 */
	private int value;
	
	/**
	 * Sets byte value.
	 * 
	 * @param value New byte value.
	 */
	public void setValue(int value)
	{
		this.value = value;
	}
	
    /**
     * Builds binary representation of chunk.
     * 
     * @return Serialized chunk bytes.
     */
    @Override
    protected byte[] buildBytes()
    {
        // Four type bytes plus a single byte sample.
        byte[] data = new byte[5];

        ByteWriter.writeUInt32(0x624B4744L, data, 0); // bKGD.
        
        data[4] = Bits.toByte(this.value, 9);

        return data;
    }	
}
