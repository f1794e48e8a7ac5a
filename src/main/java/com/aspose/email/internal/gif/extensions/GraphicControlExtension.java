package com.aspose.email.internal.gif.extensions;

import com.aspose.email.internal.gif.GifBlockBase;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * The graphic control extension of a GIF frame: disposal method, user input flag, delay in
 * hundredths of a second, and the transparent color index with its flag.
 */
public class GraphicControlExtension extends GifBlockBase {
    private int disposalMethod;
    private boolean userInput;
    private boolean hasTransparentColor;
    private int delayTime;
    private byte transparentColorIndex;

    public boolean hasTransparentColor() {
        return hasTransparentColor;
    }

    public void setHasTransparentColor(boolean value) {
        hasTransparentColor = value;
        // Every setter marks the block as modified.
        setModified(true);
    }

    public byte getTransparentColorIndex() {
        return transparentColorIndex;
    }

    public void setTransparentColorIndex(byte value) {
        transparentColorIndex = value;
        setModified(true);
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int value) {
        delayTime = value;
        setModified(true);
    }

    /** Writes the extension: introducer, label, size 4, packed flags, delay, index, terminator. */
    @Override
    public void write(Stream stream) {
        // Checked before anything is written, so a null stream leaves no partial block.
        if (stream == null)
            throw new ArgumentNullException("stream");
        // Packed byte: bits 4-2 are the disposal method, bit 1 user input and bit 0 transparency,
        // with bits 7-5 left zero. Example: disposal 2 with transparency gives 0x09.
        int packed = (disposalMethod & 7) << 2 | (userInput ? 2 : 0) | (hasTransparentColor ? 1 : 0);
        // 0x21 is the extension introducer, 0xF9 the graphic control label and 4 the block size.
        // The delay is 16-bit little-endian (300 writes 0x2C, 0x01), and the final 0 ends the
        // block.
        byte[] data = {0x21, (byte) 0xF9, 4, (byte) packed, (byte) delayTime, (byte) (delayTime >> 8), transparentColorIndex, 0};
        stream.write(data, 0, data.length);
    }
}
