package com.aspose.email.internal.blocks;

import com.aspose.email.internal.imaging.ByteWriter;

/**
 * Encapsulates IEND chunk, which marks the end of image stream.
 */
public class HeaderBlock extends Block
{
    /**
     * Builds binary representation of chunk.
     * 
     * @return Serialized chunk bytes.
     */
    @Override
    protected byte[] buildBytes()
    {
        // Only the type code is written; the chunk carries no data.
        byte[] data = new byte[4];

        ByteWriter.writeUInt32(0x49454E44L, data, 0); // IEND.
        
        return data;
    }	
}
