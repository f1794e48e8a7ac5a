package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Mutable description of a raw pixel layout. Besides the format, no field is validated.
 * RasterImage uses height as the bytes-per-row stride and width as the bit depth.
 */
public class RawDataSettings {
    private ColorPalette source;
    private int lineOffset;
    private com.aspose.email.internal.pixeldata.PaletteSettings palette;
    private com.aspose.email.internal.pixeldata.ColorSpace colorSpace;
    private int width;
    private int height;
    private PixelDataFormat format;

    public PixelDataFormat getFormat() {
        return format;
    }

    /**
     * Null is rejected, so a format that has been set is never null; before any set, it is null.
     */
    public void setFormat(PixelDataFormat value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        format = value;
    }

    public ColorPalette getSource() {
        return source;
    }

    public void setSource(ColorPalette source) {
        this.source = source;
    }

    public int getLineOffset() {
        return lineOffset;
    }

    public void setLineOffset(int lineOffset) {
        this.lineOffset = lineOffset;
    }

    public void setPalette(com.aspose.email.internal.pixeldata.PaletteSettings palette) {
        this.palette = palette;
    }

    public com.aspose.email.internal.pixeldata.ColorSpace getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(com.aspose.email.internal.pixeldata.ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
