package com.aspose.email.internal.blocks;

import com.aspose.email.internal.imaging.ByteWriter;

/**
 * The IEND chunk that closes a PNG stream; it has no data.
 */
public class EndBlock extends Block {
    @Override
    protected byte[] buildBytes() {
        byte[] data = new byte[4];
        // The four type bytes are the whole content, because the chunk carries no data.
        ByteWriter.writeUInt32(0x49454E44L, data, 0); // IEND
        return data;
    }
}
