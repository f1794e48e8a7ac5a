package com.aspose.email.internal.options;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.Resolution;

/**
 * PNG encoding options: color type, zlib compression level, resolution, palette and frame count.
 */
public class EncodeSettings {
    /**
     * Defaults are truecolor with alpha, zlib level 6 and one frame.
     */
    private int colorType = 6;
    /**
     * There is no setter, so the level always stays 6.
     */
    private int compressionLevel = 6;
    private Resolution resolution;
    private boolean paletteFlag;
    private ColorPalette palette;
    private int frameCount = 1;
    private boolean backgroundColor;

    /** PNG color type: 0 gray, 2 truecolor, 3 indexed, 4 gray with alpha, 6 truecolor with alpha. */
    public int getColorType() {
        return colorType;
    }

    /**
     * Setters do not validate; call validate() before encoding.
     */
    public void setColorType(int value) {
        this.colorType = value;
    }

    public int getCompressionLevel() {
        return compressionLevel;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution value) {
        this.resolution = value;
    }

    public boolean hasPaletteFlag() {
        return paletteFlag;
    }

    public void setPaletteFlag(boolean value) {
        this.paletteFlag = value;
    }

    public ColorPalette getPalette() {
        return palette;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public boolean hasBackgroundColor() {
        return backgroundColor;
    }

    /** Rejects a color type PNG does not define or a compression level outside 0-9. */
    public void validate() {
        // Types 1, 5 and 7 are not defined by PNG and are refused.
        if (colorType != 0 && colorType != 2 && colorType != 3 && colorType != 4 && colorType != 6) {
            throw new IllegalArgumentException("Invalid PNG color type: " + colorType);
        }
        // 0 stores without compression and 9 compresses most, as in zlib.
        if (compressionLevel < 0 || compressionLevel > 9) {
            throw new IllegalArgumentException("Compression level must be between 0 and 9.");
        }
    }
}
