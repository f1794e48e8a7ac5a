package com.aspose.email.internal.blocks;

import com.aspose.email.internal.checksum.CrcCalculator;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.png.PngStream;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Base class for image chunks.
/// </summary>
public abstract class Block
{
    /// <summary>
    /// Stores represented data into the specified Stream.
    /// </summary>
    /// <param name="stream">The stream.</param>
    public void writeChunk(PngStream stream)
    {
        MemoryStream data = new MemoryStream(this.buildBytes());
        
        CrcCalculator crcCalculator = new CrcCalculator();
        
        // The length field counts only the data after the four type bytes; the CRC is computed
        // over the type bytes and the data together.
        long crcLength = data.getLength() - 4;
        int crc = crcCalculator.calculate(data);

        // The stream order is length, type and data, then the CRC.
        stream.writeUInt32(Bits.toUInt32(crcLength, 11));        
        stream.write(data.toArray(), 0, Bits.toInt32(data.getLength(), 11));

        stream.writeUInt32(Bits.toUInt32(crc, 9));
    }

    /// <summary>
    /// Builds the byte array representing data stored in current block.
    /// </summary>
    /// <returns>Serialized chunk bytes.</returns>
    protected abstract byte[] buildBytes();
}
