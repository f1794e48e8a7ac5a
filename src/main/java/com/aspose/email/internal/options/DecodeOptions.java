package com.aspose.email.internal.options;

/**
 * Locked pixel data of a bitmap region (BitmapData): size, pixel format, stride and the pixel buffer,
 * reached through Scan0 as a pinned handle.
 */
public class DecodeOptions {
    /** The address of the first scan line: a handle on the pixel buffer plus an offset into it. */
    public static final class Scan0 {
        private final Handle handle;
        private final int offset;

        /**
         * offset is where the first scan line begins in buffer.
         */
        Scan0(Object buffer, int offset) {
            this.handle = new Handle(buffer);
            this.offset = offset;
        }

        public Handle getHandle() {
            return handle;
        }

        public int getOffset() {
            return offset;
        }
    }

    /** A pinned reference to a buffer. */
    public static final class Handle {
        private final Object target;

        /**
         * Only keeps the reference; nothing here pins or copies the buffer.
         */
        Handle(Object target) {
            this.target = target;
        }

        public Object getTarget() {
            return target;
        }
    }

    private final int width;
    private final int height;
    private final int pixelFormat;
    private final int stride;
    private final Scan0 scan0;

    /**
     * Values are stored as given: nothing checks stride against width and pixel format. With a
     * stride of 40, row 3 starts at offset + 120.
     */
    public DecodeOptions(int width, int height, int pixelFormat, int stride, int offset, Object buffer) {
        this.width = width;
        this.height = height;
        this.pixelFormat = pixelFormat;
        this.stride = stride;
        this.scan0 = new Scan0(buffer, offset);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getStride() {
        return stride;
    }

    public Scan0 getScan0() {
        return scan0;
    }
}
