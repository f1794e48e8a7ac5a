package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ColorPalette;

/**
 * Base of the images of the codecs: a size and an optional color palette. Changing the palette
 * tells subclasses before and after the change.
 */
public abstract class Image extends DisposableObject implements Cacheable {
    private ColorPalette colorPalette;

    protected Image() {
    }

    protected Image(ColorPalette colorPalette) {
        this.colorPalette = colorPalette;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** The rectangle of the whole image. */
    public IntRectangle getBounds() {
        // The bounds always start at the origin.
        return new IntRectangle(0, 0, getWidth(), getHeight());
    }

    /** The part of the area inside the image; an area wholly outside gives an empty rectangle. */
    protected IntRectangle prepareArea(IntRectangle area) {
        IntRectangle result = IntRectangle.intersect(area, getBounds());
        // Callers always get a rectangle, never null.
        return result == null ? new IntRectangle() : result;
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    public void setColorPalette(ColorPalette value) {
        // A disposed image refuses the change before any hook runs.
        verifyNotDisposed();
        ColorPalette old = colorPalette;
        // During the changing hook the old palette is still in place. Both hooks get the old and
        // the new palette, and null is not refused.
        onPaletteChanging(old, value);
        colorPalette = value;
        onPaletteChanged(old, value);
    }

    /** Writes the image in its file format to the stream. */
    public void save(com.aspose.email.system.io.Stream stream) {
        verifyNotDisposed();
        saveData(stream);
    }

    /** Writes the image data of the format. */
    protected abstract void saveData(com.aspose.email.system.io.Stream stream);

    /** Called before the palette changes. */
    protected void onPaletteChanging(ColorPalette oldPalette, ColorPalette newPalette) {
    }

    /** Called after the palette has changed. */
    protected void onPaletteChanged(ColorPalette oldPalette, ColorPalette newPalette) {
    }
}
