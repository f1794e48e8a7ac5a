package com.aspose.email.internal.blocks;

import com.aspose.email.internal.imaging.ByteWriter;

/// <summary>
/// Encapsulates tRNS chunk, which stores transparency data.
/// </summary>
public class DataBlock extends Block
{
    /// <summary>
    /// Chunk payload.
    /// </summary>
    private byte[] payload;

    /// <summary>
    /// Updates payload.
    /// </summary>
    /// <param name="value">New payload bytes.</param>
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
        // A null payload throws here, so it must be set before writing.
        byte[] data = new byte[4 + payload.length];

        ByteWriter.writeUInt32(0x74524E53L, data, 0); // tRNS.
        
        System.arraycopy(this.payload, 0, data, 4, this.payload.length);

        return data;
    }
}
