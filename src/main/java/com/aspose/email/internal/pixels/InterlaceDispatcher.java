package com.aspose.email.internal.pixels;

import com.aspose.email.internal.compression.DataCompressor;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.png2.PngFilterWriter;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.png.PngImageInfo;
import com.aspose.email.internal.png.PngStream;
import com.aspose.email.internal.raster.RasterSink;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Writes image data using the interlace mode of the header.
 */
public class InterlaceDispatcher implements RasterSink
{
    /**
     * Compressed data writer.
     */
    private final DataCompressor decoder;

    /**
     * Image header.
     */
    private final PngImageInfo header;

    /**
     * Initializes a new instance of the InterlaceDispatcher class.
     * 
     * @param stream The stream.
     * @param header Image header.
     */
    public InterlaceDispatcher(PngStream stream, PngImageInfo header)
    {
        this.header = header;
        
        // The compressor is created once and shared by all dispatches until release finishes it.
        this.decoder = new DataCompressor(stream, Bits.toInt32(this.header.getHeight(), 10));
    }

    /**
     * Dispatches received data.
     * 
     * @param rect The image rectangle.
     * @param data The pixel data.
     * @param srcOffset Offset in source data buffer.
     * @param dstOffset Offset in destination data buffer.
     */
    @Override
    public void dispatch(IntRectangle rect, byte[] data, IntPoint srcOffset, IntPoint dstOffset)
    {
        // Interlace mode comes from getPaletteFlag: 0 means no interlace and 1 means Adam7.
        switch (this.header.getPaletteFlag())
        {
            case 0:
            	PngFilterWriter filter = new PngFilterWriter(this.decoder, this.header.getRowBytes(Bits.toInt32(this.header.getWidth(), 10)), Bits.toInt32(this.header.getHeight(), 10), this.header.getPixelSize(), this.header.getFrameCount());
                // Depths below 8 pack several samples into each byte before filtering.
                if (Bits.toInt32(this.header.getBitDepth(), 6) < 8)
                {
                    new BitPackingEncoder(this.header, filter).dispatch(rect.copy(), data, srcOffset.copy(), dstOffset.copy());
                }
                else
                {
                	filter.write(rect.copy(), data, srcOffset.copy(), dstOffset.copy());
                }

                break;
            case 1:
                new Adam7Deinterlacer(this.decoder, this.header).dispatch(rect.copy(), data, srcOffset.copy(), dstOffset.copy());
                break;
            default:
                // Any other mode value is rejected.
                throw new ImageException("Unsupported png interlace mode.", new NotSupportedException());
        }
    }

    /**
     * Finishes the underlying data writer.
     */
    public void release()
    {
        // This must be called after the last dispatch so the compressed output is completed.
        this.decoder.finish();
    }
}
