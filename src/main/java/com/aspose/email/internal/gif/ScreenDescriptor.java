package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.StreamContainer;

/**
 * The logical screen descriptor of a GIF file: the canvas size, the global color table flag and
 * size, the color resolution, the background color index and the pixel aspect ratio.
 */
public class ScreenDescriptor {
    private final int width;
    private final int height;
    private boolean hasColorTable;
    private int colorTableSizeCode;
    /**
     * The field holds bits per primary color minus one, so 7 means 8 bits.
     */
    private int colorResolution = 7;
    private boolean sorted;
    private byte backgroundColorIndex;
    private byte aspectRatio;

    public ScreenDescriptor(int width, int height, byte backgroundColorIndex, byte aspectRatio) {
        this.width = width;
        this.height = height;
        this.backgroundColorIndex = backgroundColorIndex;
        this.aspectRatio = aspectRatio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public boolean hasColorTable() {
        return hasColorTable;
    }

    public void setHasColorTable(boolean value) {
        hasColorTable = value;
    }

    /** Sets the size code of the global color table from its number of entries. */
    public void setColorTableSize(int entries) {
        // Only the code is kept, so the written table size is the entry count rounded up to a
        // power of two, at least 2 and at most 256.
        colorTableSizeCode = GifDataWriter.tableSizeCode(entries);
    }

    /** Writes the seven bytes of the descriptor. */
    public void write(StreamContainer writer) {
        // Packed byte: bit 7 is the global table flag, bits 6-4 the resolution, bit 3 the sort
        // flag and bits 2-0 the size code. Example: a table of 256 entries with resolution 7 gives
        // 0xF7.
        int packed = (hasColorTable ? 0x80 : 0) | (colorResolution & 7) << 4 | (sorted ? 0x08 : 0) | colorTableSizeCode & 7;
        // Width and height are 16-bit little-endian, so bits above 65535 are lost. Example: width
        // 300 writes 0x2C, 0x01.
        byte[] data = {(byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8),
                (byte) packed, backgroundColorIndex, aspectRatio};
        writer.write(data, 0, data.length);
    }
}
