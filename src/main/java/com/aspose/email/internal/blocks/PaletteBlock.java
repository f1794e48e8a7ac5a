package com.aspose.email.internal.blocks;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.ByteWriter;
import com.aspose.email.internal.raster.Palette;

/**
 * Encapsulates PLTE chunk, which stores image palette.
 */
public class PaletteBlock extends Block
{
	/**
	 * Palette definition.
	 */
	private Palette palette;
	
	/**
	 * Initializes new instance of PaletteBlock class.
	 * 
	 * @param palette Palette definition.
	 */
	public PaletteBlock(Palette palette)
	{
		this.palette = palette;
	}
	
    /**
     * Builds binary representation of chunk.
     * 
     * @return Serialized chunk bytes.
     */
    @Override
    protected byte[] buildBytes()
    {
        // Four type bytes plus three bytes per entry; for example, 16 entries give 52 bytes.
        byte[] data = new byte[4 + this.palette.getEntryCount() * 3];
        
        ByteWriter.writeUInt32(0x504C5445L, data, 0); // PLTE.
        
        int dataIndex = 4;
        
        // Entries beyond getEntryCount are ignored, and the packed int keeps red in bits 16 to 23.
        for (int i = 0; i < this.palette.getEntryCount(); i++)
        {
        	int value = this.palette.getColors()[i];

	        // Pack colour components.
	        byte r = Bits.toByte(((value >> 16) & 0xff), 9);
	        byte g = Bits.toByte((((value >> 8) & 0xff)), 9);
	        byte b = Bits.toByte((value & 0xff), 9);
	        
	        // Write colour to result.
	        data[dataIndex++] = r;
	        data[dataIndex++] = g;
	        data[dataIndex++] = b;
        }

        return data;
    }
}
