package com.aspose.email.internal.blocks;

import com.aspose.email.internal.imaging.ByteWriter;

/**
 * Background chunk which keeps one integer value.
 */
public class IntegerValueBlock extends ValueBlock
{
	/**
	 * Stored integer value.
	 */
	private int value;

	/**
	 * Updates stored integer value.
	 * 
	 * @param value New value keeping by chunk.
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
        // Four type bytes plus one two-byte sample.
        byte[] data = new byte[6];

        ByteWriter.writeUInt32(0x624B4744L, data, 0); // bKGD.
        
        // The two-byte sample fills bytes 4-5, after the type code.
        ByteWriter.writeInt(this.value, data, 4);

        return data;
    }
}
