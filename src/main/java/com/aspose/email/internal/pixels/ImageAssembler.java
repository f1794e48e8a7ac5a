package com.aspose.email.internal.pixels;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.IntSize;
import com.aspose.email.internal.png.PngImageInfo;
import com.aspose.email.internal.raster.RasterSink;

/**
 * Connects image data sources.
 */
public class ImageAssembler implements RasterSink
{
    /**
     * Header.
     */
    private final PngImageInfo header;

    /**
     * Nested chunk processor.
     */
    private final RasterSink sink;

    /**
     * Number of received bytes.
     */
    private int bytesWritten;

    /**
     * The full image region.
     */
    private IntRectangle fullRegion = new IntRectangle();

    /**
     * The pixel buffer.
     */
    private byte[] buffer;

    /**
     * Initializes a new instance of the ImageAssembler class.
     * 
     * @param header Header.
     * @param sink    Nested chunk processor.
     */
    public ImageAssembler(PngImageInfo header, RasterSink sink)
    {
        this.header = header;
        this.sink = sink;
        // The region is the whole image, from the header width and height.
        this.fullRegion = new IntRectangle(
            new IntPoint(),
            new IntSize(
                Bits.toInt32(this.header.getWidth(), 10),
                Bits.toInt32(this.header.getHeight(), 10)));
    }

    /**
     * Dispatches written chunks.
     * 
     * @param rect    Written region.
     * @param data    Pixel data.
     * @param srcOffset Offset in source data buffer.
     * @param dstOffset Offset in destination data buffer.
     */
    @Override
    public void dispatch(IntRectangle rect, byte[] data, IntPoint srcOffset, IntPoint dstOffset)
    {
        // A full-size rectangle is forwarded as it is; any smaller one is collected into the
        // buffer.
        if (rect.getWidth() == this.fullRegion.getWidth() && rect.getHeight() == this.fullRegion.getHeight())
        {
            this.sink.dispatch(rect.copy(), data, srcOffset.copy(), dstOffset.copy());
        }
        else
        {
            // The buffer is allocated lazily on the first partial region and kept for later calls.
            if (this.buffer == null)
            {
                try
                {
                    this.buffer =
                        new byte[this.fullRegion.getHeight() * this.header.getPixelSize() *
                                 this.fullRegion.getWidth()];
                }
                catch (OutOfMemoryError ex)
                {
                    // An allocation failure is reported as an ImageException rather than an Error.
                    throw new ImageException("Not enough memory to process image.", ex);
                }
            }

            for (int i = 0; i < rect.getHeight(); i++)
            {
                // Source rows use the region stride, and each copy moves one region row width.
                int si = i * this.header.getRowBytes(rect.getWidth());
                int di = (rect.getTop() + i) * this.header.getRowBytes(this.fullRegion.getWidth()) +
                         this.header.getRowBytes(rect.getLeft());
                java.lang.System.arraycopy(data, si, this.buffer, di, this.header.getRowBytes(rect.getWidth()));
            }

            this.bytesWritten += data.length;
            // The image is forwarded only when the byte count exactly equals the buffer size;
            // overshooting never triggers it.
            if (this.bytesWritten == this.buffer.length)
            {
            	this.sink.dispatch(
                    this.fullRegion.copy(), 
                    this.buffer, 
                    new IntPoint(), 
                    new IntPoint(
                        Bits.toInt32(this.header.getWidth(), 10),
                        Bits.toInt32(this.header.getHeight(), 10)));
            }
        }
    }
}
