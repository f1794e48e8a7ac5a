/*
 * Parses a fixed-layout block from a shared byte buffer. After the base constructor has consumed
 * the block, the code re-reads it from its first byte with a BinaryReader, taking a 16-byte salt,
 * one flag byte and the remaining payload. At the end the caller's position and length arrays are
 * set back to the values the base constructor left in them.
 */
package com.aspose.email;

import com.aspose.email.internal.net.NetworkAddress;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class CipherHeader extends BlockBase
{
    private byte[] payload;
    private NetworkAddress salt;
    private int flags;

    public CipherHeader()
    {
        super();
    }

    public CipherHeader(byte[] buffer, int[] position, int[] length)
    {
        super(buffer, position, length);

        // remember position and length, then step back over the block
        int uniquePosition = position[0];
        int uniqueLength = length[0];

        // Steps back by the block size so the stream starts at the block's first byte, and grows
        // the length by the same amount so the window still reaches the same end.
        position[0] -= super.getSize();
        length[0] += super.getSize();

        MemoryStream stream = new MemoryStream(buffer, position[0], length[0]);

        try
        {
            BinaryReader reader = new BinaryReader(stream);
            try
            {
                salt = new NetworkAddress(reader.readBytes(16), 0L);
                // Masking with 255 keeps only the low eight bits, so the flag is 0 to 255 and a
                // byte of -1 becomes 255.
                flags = reader.readByte() & 255;

                // The payload length is the block size minus 5, so a block size of 37 reads 32
                // bytes.
                payload = reader.readBytes(super.getSize() - 5);
                // advance past the block
                position[0] += super.getSize();
                length[0] -= super.getSize();
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
        // restore length and position
        position[0] = uniquePosition;
        length[0] = uniqueLength;
    }
}
