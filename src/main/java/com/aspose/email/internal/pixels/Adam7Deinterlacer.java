package com.aspose.email.internal.pixels;

import com.aspose.email.internal.compression.DataCompressor;
import com.aspose.email.internal.png2.PngFilterWriter;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.IntSize;
import com.aspose.email.internal.png.PngImageInfo;
import com.aspose.email.internal.raster.RasterSink;

/**
 * Handles writing using interlace method "Adam7".
 */
class Adam7Deinterlacer implements RasterSink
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
     * Initializes new instance of Adam7Deinterlacer class.
     * 
     * @param decoder Compressed data writer.
     * @param header Image header.
     */
    public Adam7Deinterlacer(DataCompressor decoder, PngImageInfo header)
    {
        this.decoder = decoder;
        this.header = header;
    }

    /**
     * Dispatches written chunks.
     * 
     * @param rect Written region.
     * @param data Pixel data.
     * @param srcOffset Offset in source data buffer.
     * @param dstOffset Offset in destination data buffer.
     */
    @Override
    public void dispatch(IntRectangle rect, byte[] data, IntPoint srcOffset, IntPoint dstOffset)
    {
        // Each of the seven passes is filtered and written independently, with its own filter
        // writer.
        for (int pass = 0; pass < 7; pass++)
        {
            // The pass size comes from the image width and height of the header.
            int width = passWidth((int)(this.header.getWidth() & 0xffffffffL), pass);
            int height = passHeight((int)(this.header.getHeight() & 0xffffffffL), pass);
            int vsteps = passYStep(pass);
            int hsteps = passXStep(pass);
            // The buffer holds one sample group of getChannelCount bytes per pass pixel.
            byte[] passData = new byte[height * this.header.getChannelCount() * width];
            int pi = 0;
            for (int y = passYStart(pass); y < (this.header.getHeight() & 0xffffffffL); y += vsteps)
            {
                for (int x = passXStart(pass); x < (this.header.getWidth() & 0xffffffffL); x += hsteps)
                {
                    int si = (y * (int)(this.header.getWidth() & 0xffffffffL) + x) * this.header.getChannelCount();
                    java.lang.System.arraycopy(data, si, passData, pi, this.header.getChannelCount());
                    pi = pi + this.header.getChannelCount();
                }
            }
            
            // A new filter writer per pass means filtering state is not shared across passes.
            PngFilterWriter filter = new PngFilterWriter(this.decoder, this.header.getRowBytes(width), height, this.header.getPixelSize(), this.header.getFrameCount());
            if ((this.header.getBitDepth() & 0xff) < 8)
            {
                new BitPackingEncoder(this.header, filter).dispatch(new IntRectangle(new IntPoint(), new IntSize(width, height)), passData, new IntPoint(), new IntPoint(width, height));
            }
            else
            {
                filter.write(new IntRectangle(new IntPoint(), new IntSize(width, height)), passData, new IntPoint(), new IntPoint(width, height));
            }
        }
    }
    
    /**
     * Returns the horizontal step between pixels in the image for the specified pass.
     */
    private static int passXStep(int pass)
    {
        // Passes 0 to 6 give x steps of 8, 8, 4, 4, 2, 2, 1.
        return 1 << ((7 - pass) >> 1); 
    }

    /**
     * Returns the binary logarithm of the horizontal step for the specified pass.
     */
    private static int passXShift(int pass)
    {
        return pass > 1 ? (7 - pass) >> 1 : 3;
    }

    /**
     * Returns width of image for the specified pass.
     */
    private static int passWidth(int size, int pass)
    {
        return (size + ((1 << passXShift(pass)) - 1 - passXStart(pass))) >> passXShift(pass);
    }

    /**
     * Returns the vertical step between lines in the image for the specified pass.
     */
    private static int passYStep(int pass)
    {
        // Passes 0 to 2 step 8 rows; pass 3 steps 4 and pass 5 steps 2.
        return pass > 2 ? 8 >> ((pass - 1) >> 1) : 8;
    }

    /**
     * Returns the binary logarithm of the vertical step for the specified pass.
     */
    private static int passYShift(int pass)
    {
        return pass > 2 ? (8 - pass) >> 1 : 3;
    }

    /**
     * Returns the height of the specified pass of the deinterlacer
     */
    private static int passHeight(int size, int pass)
    {
        return (size + ((1 << passYShift(pass)) - 1 - passYStart(pass))) >> passYShift(pass);
    }

    /**
     * Returns the horizontal pixel offset of the start of the specified pass.
     */
    private static int passXStart(int pass)
    {
        // Shift binds before the bitwise AND; for example, pass 1 gives 1<<2 = 4 and pass 0 gives
        // 0.
        return (1 & pass) << 3 - ((pass + 1) >> 1) & 7;
    }

    /**
     * Returns the vertical pixel offset of the start of the specified pass.
     */
    private static int passYStart(int pass)
    {
        // Even passes get a nonzero offset before masking; for example, pass 2 gives 1<<2 = 4.
        return (1 & ~pass) << 3 - (pass >> 1) & 7;
    }
}
