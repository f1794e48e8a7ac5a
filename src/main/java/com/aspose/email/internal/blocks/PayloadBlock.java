package com.aspose.email.internal.blocks;

import com.aspose.email.internal.imaging.ByteWriter;
import com.aspose.email.system.io.MemoryStream;

/**
 * Block that stores binary data.
 */
public class PayloadBlock extends Block
{
	/**
	 * Chunk payload.
	 */
	private byte[] payload;
	
	/**
	 * Updates chunk payload.
	 * 
	 * @param value New payload bytes.
	 */
	public void setPayload(byte[] value)
	{
		this.payload = value;
	}
	
    /**
     * Builds binary representation of chunk.
     * 
     * @return Serialized chunk bytes.
     */
    @Override
    protected byte[] buildBytes()
    {
        // Only the four type bytes are built here; the payload is appended after them.
        byte[] data = new byte[4];

        ByteWriter.writeUInt32(0x49444154L, data, 0); // IDAT.
        
        MemoryStream stream = new MemoryStream();
        stream.write(data, 0, data.length);
        // A null payload throws here, so setPayload must be called before the chunk is written.
        stream.write(this.payload, 0, this.payload.length);

        return stream.toArray();
    }	
}
