package com.aspose.email.internal.lockbits;

/**
 * What a bitmap lock asks for: the region, the access mode (1 read, 2 write, 3 both) and the
 * pixel format code of the buffer.
 */
public class DecodeParams {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    /**
     * A bit set: 1 reads and 2 writes, as ImageBase.isReadMode and isWriteMode test it.
     */
    private final int mode;
    /**
     * Bits per pixel sit in bits 8 to 15 of this code. None of the arguments are checked here.
     */
    private final int pixelFormat;

    public DecodeParams(int x, int y, int width, int height, int mode, int pixelFormat) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.pixelFormat = pixelFormat;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMode() {
        return mode;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }
}
