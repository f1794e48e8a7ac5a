/*
 * Holds mutable settings for raw pixel data: format, palettes, color space, dithering, color
 * mapping and row layout, passed between images and their sources. Several fields carry other
 * values than their names: height holds bytes per row, and RasterImage puts the bit depth into
 * width. The ColorPalette overload of setPalette also writes the same field as setSource.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class RawDataSettings {
    private ColorPalette source;
    private int lineOffset;
    private com.aspose.email.internal.pixeldata.PaletteSettings palette;
    private com.aspose.email.internal.pixeldata.ColorSpace colorSpace;
    private int width;
    private int height;
    /**
     * Null until setFormat is called, even though setFormat itself rejects null.
     */
    private PixelDataFormat format;
    private int ditheringMethod;
    private java.util.function.IntUnaryOperator colorConverter;
    private int fallbackIndex;

    public PixelDataFormat getFormat() {
        return format;
    }

    public void setFormat(PixelDataFormat value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        format = value;
    }

    /** The format as channels and bits per channel; a plain data format is split evenly. */
    public PixelFormat getPixelFormat() {
        // A null format gives null, and a value that is already a PixelFormat is returned as it
        // is.
        if (format == null || format instanceof PixelFormat) {
            return (PixelFormat) format;
        }
        // Integer division: 24 bits over 4 channels gives 6 bits per channel, and 32 over 4 gives
        // 8. A zero channel count throws ArithmeticException.
        return new PixelFormat(format.getChannelCount(), format.getBitsPerPixel() / format.getChannelCount());
    }

    public void setPixelFormat(PixelFormat value) {
        setFormat(value);
    }

    public int getDitheringMethod() {
        return ditheringMethod;
    }

    public void setDitheringMethod(int value) {
        ditheringMethod = value;
    }

    /** Maps each ARGB color before it is stored; null keeps colors as they are. */
    public java.util.function.IntUnaryOperator getColorConverter() {
        return colorConverter;
    }

    public void setColorConverter(java.util.function.IntUnaryOperator value) {
        colorConverter = value;
    }

    /** The palette index used for colors the palette cannot match. */
    public int getFallbackIndex() {
        return fallbackIndex;
    }

    public void setFallbackIndex(int value) {
        fallbackIndex = value;
    }

    /** Bytes per row: the same value RasterImage reads from height. */
    public void setLineSize(int value) {
        height = value;
    }

    /** The palette of the indexed colors. */
    public void setPalette(ColorPalette value) {
        source = value;
    }

    /**
     * Returns whatever setPalette(ColorPalette) or setSource stored last.
     */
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

    /**
     * This overload fills a different field from the ColorPalette overload, so the two do not
     * affect each other.
     */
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
        // RasterImage.getRawDataSettings stores the bit depth here, not a pixel width.
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        // Holds bytes per row: allocateRawBuffer reads it for full-width rows, and
        // DefaultRasterSource sets it to width times 4.
        this.height = height;
    }
}
