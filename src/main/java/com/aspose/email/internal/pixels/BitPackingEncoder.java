package com.aspose.email.internal.pixels;

import com.aspose.email.internal.png2.PngFilterWriter;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.png.PngImageInfo;
import com.aspose.email.internal.raster.RasterSink;
import com.aspose.email.system.io.MemoryStream;

/**
 * Encodes image data while performing bit packing depending on the number of the bits per pixel.
 */
class BitPackingEncoder implements RasterSink
{
    /**
     * Maximum allowed value of the sample.
     */
    private final int maxIndex;
    
    /**
     * Scale factor.
     */
    private final double scale;
    
    /**
     * The encoder.
     */
    private final PngFilterWriter encoder;

    /**
     * The image header.
     */
    private final PngImageInfo header;

    /**
     * Number of written bits.
     */
    private int bitCount;

    /**
     * Bit buffer.
     */
    private int bitBuffer;

    /**
     * Packed output.
     */
    private MemoryStream output;
    
    /**
     * Initializes a new instance of the BitPackingEncoder class.
     * 
     * @param header The image header.
     * @param encoder The encoder.
     */
    public BitPackingEncoder(PngImageInfo header, PngFilterWriter encoder)
    {
        this.header = header;
        this.encoder = encoder;
        this.bitCount = 0;
        this.bitBuffer = 0;
        // Largest sample at the bit depth; for example, depth 2 gives 3.
        this.scale = (1 << (this.header.getBitDepth() & 0xff)) - 1;
        if (this.header.getColorType() == 3)
        {
            // For palette images, indices are rescaled from the palette range; otherwise from
            // 0..255.
            this.maxIndex = this.header.getPalette().getEntryCount() - 1;
        }
        else
        {
            this.maxIndex = 255;
        }
    }

    /**
     * Writes one byte to the output.
     * 
     * @param value The byte to write.
     */
    public void writeByte(byte value)
    {
    	this.output.writeByte(value);
    }
    
    /**
     * Dispatches chunks to encoder.
     * 
     * @param rect Current rectangle.
     * @param data Pixel data.
     * @param srcOffset  Offset in source data buffer.
     * @param dstOffset Offset in destination data buffer.
     */
    @Override
    public void dispatch(IntRectangle rect, byte[] data, IntPoint srcOffset, IntPoint dstOffset)
    {
        // Bit state and output are reset so that every dispatch starts on a byte boundary.
        this.output = new MemoryStream();
        this.bitCount = 0;
        this.bitBuffer = 0;

        // The rectangle width becomes packed row bytes, because the filter works on bytes.
        this.encoder.write(new IntRectangle(rect.getX(), rect.getY(), this.header.getRowBytes(rect.getWidth()), rect.getHeight()), this.encodeRows(rect.copy(), data), srcOffset.copy(), dstOffset.copy());
    }

    /**
     * Scales color index using the selected color space.
     * 
     * @param value The color index.
     * 
     * @return Scaled color component.
     */
    private int scaleSample(int value)
    {
        // Rounded linear rescale; for example, 255 at depth 1 gives floor(1 + 0.5) = 1.
        return (int) MathHelper.floor((((value * this.scale) / (double) maxIndex) + 0.5));
    }

    /**
     * Encodes bit packed image data.
     * 
     * @param bits Bits data.
     * @param bitsCount Number of bits.
     */
    private void writeBits(int bits, int bitsCount)
    {
        if (bitsCount == 0)
        {
            // A count of zero is rejected.
            throw new com.aspose.email.system.exceptions.Exception("Attempt to write 0 bits");
        }

        // Only the low bitsCount bits are kept; the buffer fills downward from bit 23.
        bits = bits & ((1 << bitsCount) - 1);
        this.bitCount += bitsCount;
        this.bitBuffer = this.bitBuffer | (bits << 24 - this.bitCount);
        // Each complete byte is taken from bits 16 to 23 and emitted.
        while (this.bitCount >= 8)
        {
            this.writeByte((byte)((this.bitBuffer >> 16) & 0xFF));
            this.bitBuffer = this.bitBuffer << 8;
            this.bitCount -= 8;
        }
    }

    /**
     * Flushes bits in buffer and resets bit counter.
     */
    private void flushBits()
    {
        // Writing seven zero bits completes any partial byte; an already-aligned row gets no
        // padding byte.
        this.writeBits(0, 7);
        this.bitBuffer = 0;
        this.bitCount = 0;
    }

    /**
     * Encodes image rows of the specified rectangle using the current settings.
     *
     * @param rect Image rectangle.
     * @param data Pixel data.
     * 
     * @return Encoded byte array for each one line in bytes.
     */
    private byte[] encodeRows(IntRectangle rect, byte[] data)
    {
        for (int y = 0; y < rect.getHeight(); y++)
        {
            int rowIndex = y * rect.getWidth();
            for (int x = 0; x < rect.getWidth(); x++)
            {
                // Each input byte holds one sample, so rect.getWidth is a pixel count.
                this.writeBits(this.scaleSample(data[rowIndex + x] & 0xff), this.header.getBitDepth() & 0xff);
            }

            // Every row is padded to a whole byte.
            this.flushBits();
        }

        return this.output.toArray();
    }
}
