package com.aspose.email.internal.blocks;

import com.aspose.email.internal.imaging.ByteWriter;
import com.aspose.email.internal.png.PngImageInfo;

/**
 * Encapsulates IHDR chunk, which describes the image header.
 */
public class ExtendedHeaderBlock extends Block
{
	/**
	 * Field names do not match what they hold: offset and length come from getHeight and
	 * getWidth, and mode comes from getPaletteFlag.
	 */
	private byte flags;
	private int level;
	private byte reserved1;
	private byte reserved2;
    private long offset;
	private byte mode;
	private long length;
	
	public ExtendedHeaderBlock(PngImageInfo header)
	{
		this.flags = header.getBitDepth();
		this.level = header.getColorType();
		this.reserved1 = 0;
		this.reserved2 = 0;
		this.offset = header.getHeight();
		this.length = header.getWidth();
		this.mode = header.getPaletteFlag();
	}
	
	public ExtendedHeaderBlock() {
	}

	/**
     * Builds binary representation of chunk.
     * 
     * @return Serialized chunk bytes.
     */
    @Override
    protected byte[] buildBytes()
    {
        // Four type bytes and thirteen data bytes: two 32-bit values, then five single bytes.
        byte[] data = new byte[17];

        ByteWriter.writeUInt32(0x49484452L, data, 0); // IHDR.
        
        // Write values.
        ByteWriter.writeUInt32(this.length, data, 4);
        ByteWriter.writeUInt32(this.offset, data, 8);
        data[12] = this.flags;
        data[13] = (byte)this.level;
        data[14] = this.reserved1;
        data[15] = this.reserved2;
        data[16] = this.mode;

        return data;
    }	
}
