package com.aspose.email.internal.lockbits;

import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.TileWalker;
import com.aspose.email.internal.h.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

/**
 * Base of the bitmap lock converters: the locked region of the source bitmap and the layout of
 * the caller's buffer, whose rows are padded to whole 32-bit words as pixel formats require.
 * Pixel format codes carry their bits per pixel in bits 8 to 15.
 */
public abstract class ImageBase {
    /** The locked bitmap. */
    protected final Source source;
    protected final DecodeParams params;
    protected final int left;
    protected final int top;
    protected final int width;
    protected final int height;
    /** The same corner as left and top, under the names the copy loops use. */
    protected final int originX;
    protected final int originY;
    protected final int offsetX;
    protected final int offsetY;
    protected final int regionWidth;
    protected final int regionHeight;
    /** Bytes per buffer row. */
    protected final int stride;
    /** Bytes after the pixels of each buffer row. */
    protected final int rowPadding;
    /**
     * Always equal to rowPadding.
     */
    protected final int rowSkip;

    protected ImageBase(Bitmap image, DecodeParams params) {
        this.source = new Source(image);
        this.params = params;
        this.left = params.getX();
        this.top = params.getY();
        this.width = params.getWidth();
        this.height = params.getHeight();
        this.originX = left;
        this.originY = top;
        this.offsetX = left;
        this.offsetY = top;
        this.regionWidth = width;
        this.regionHeight = height;
        int bits = bitsPerPixel(params.getPixelFormat());
        // Rounds each row up to whole 32-bit words. For example, width 10 at 24 bits gives 240
        // bits, (240 + 31) / 32 = 8 words, so 32 bytes.
        this.stride = ((width * bits + 31) / 32) * 4;
        // Row bytes rounded up to whole bytes, taken from the stride. In the same example, (240 +
        // 7) / 8 = 30, so 2 bytes of padding.
        this.rowPadding = stride - (width * bits + 7) / 8;
        this.rowSkip = rowPadding;
    }

    /** Bits per pixel of a pixel format code. */
    protected static int bitsPerPixel(int pixelFormat) {
        // For example, a code of 0x1800 gives (0x1800 >> 8) & 0xFF = 24.
        return (pixelFormat >> 8) & 0xFF;
    }

    protected BufferedImage getImage() {
        return source.bitmap.getBufferedImage();
    }

    protected WritableRaster getRaster() {
        return getImage().getRaster();
    }

    protected DataBuffer getDataBuffer() {
        return getRaster().getDataBuffer();
    }

    /** The pixel format of the bitmap. */
    protected int getImageFormat() {
        return source.getFormat();
    }

    /** The pixel format of the caller's buffer. */
    protected int getTargetFormat() {
        return params.getPixelFormat();
    }

    protected int getType() {
        return getTargetFormat();
    }

    /** The access mode: 1 read, 2 write, 3 both. */
    protected int getMode() {
        return params.getMode();
    }

    /**
     * True for modes 2 and 3.
     */
    protected static boolean isWriteMode(int mode) {
        return (mode & 2) != 0;
    }

    /**
     * True for modes 1 and 3.
     */
    protected static boolean isReadMode(int mode) {
        return (mode & 1) != 0;
    }

    /** A buffer for one pixel of the raster's own layout. */
    protected Object createDataElements(WritableRaster raster) {
        // A null array makes the raster allocate one of its own transfer type. Reading pixel 0,0
        // only sizes and fills it.
        return raster.getDataElements(0, 0, null);
    }

    /** Reads or writes the buffer one byte per sample, skipping the padding after each row. */
    protected ByteStream createPixelReader(byte[] bytes) {
        return createStream(bytes);
    }

    /** The stream over the buffer; converters of packed formats give a bit or nibble stream. */
    protected ByteStream createStream(byte[] data) {
        // The stream is told how many pixels each row has and how many padding bytes to skip after
        // it.
        return new ByteStream(width, rowPadding, data);
    }

    protected TileWalker createTileWalker(byte[] bytes) {
        // Walks the locked region at its place in the bitmap, through the same padded reader.
        return new TileWalker(left, top, width, height, createPixelReader(bytes));
    }

    /** The size and pixel format of the locked bitmap. */
    protected static final class Source {
        private final Bitmap bitmap;

        Source(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public int getWidth() {
            return bitmap.getWidth();
        }

        public int getHeight() {
            return bitmap.getHeight();
        }

        public int getFormat() {
            return bitmap.getPixelFormat();
        }
    }
}
