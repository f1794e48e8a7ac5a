/*
 * Turns an image's pixel source into an in-memory RasterStorage on the first write or cache
 * request, then sends later writes and palette changes to that storage. loadPixels builds the
 * storage and fills it, either from full-frame pixels or by reading the whole image through the
 * current source. It then lays any partial pixels over that and installs the storage through
 * applySource. applySource replaces the old source, disposing it when it is disposable, and then
 * calls loadRegion and onLoadCompleted in that order.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.util.Bits;

public abstract class AbstractRasterImage extends RasterImage {
    protected AbstractRasterImage() {
    }

    protected AbstractRasterImage(ColorPalette colorPalette) {
        super(colorPalette);
    }

    @Override
    public final boolean isCached() {
        // True once loadPixels has installed a RasterStorage as the source.
        return Bits.isInstance(getSource(), com.aspose.email.internal.storage.RasterStorage.class);
    }

    @Override
    public final void cacheData() {
        // An empty area with no pixels only converts the source to storage, and nothing else is
        // written.
        loadPixels(IntRectangle.getEmpty().copy(), (int[]) null);
    }

    protected abstract void loadRegion(int width, int height);

    protected void onLoadCompleted() {
    }

    @Override
    protected final void loadPixels(IntRectangle bounds, int[] pixels) {
        if (!Bits.isInstance(getSource(), com.aspose.email.internal.storage.RasterStorage.class)) {
            com.aspose.email.internal.storage.RasterStorage source = null;
            try {
                source = new com.aspose.email.internal.storage.RasterStorage(getWidth(), getHeight());
                source.setPalette(getColorPalette());
                // Pixels covering the full frame replace the whole image, so the old source does
                // not need to be read.
                if (IntRectangle.areEqual(bounds, getBounds()) && pixels != null) {
                    source.savePixels(bounds.copy(), pixels);
                } else {
                    StoragePixelLoader loader = new StoragePixelLoader(source);
                    // This reads through the old source, which is still installed, so it must run
                    // before applySource replaces and disposes that source.
                    queuePixelRequest(getBounds().copy(), loader);

                    if (pixels != null) {
                        // Partial pixels are written after the full read so they override the
                        // values just loaded for their area.
                        source.savePixels(bounds.copy(), pixels);
                    }
                }
            } catch (RuntimeException e) {
                // The half-built storage is disposed and the exception rethrown, so a failed read
                // leaves the previous source in place.
                if (source != null) {
                    source.dispose();
                }
                throw e;
            }

            applySource(source);
        } else if (pixels != null) {
            // Already cached: the pixels go straight into the existing storage, and the source is
            // not replaced.
            Bits.asType(getSource(), com.aspose.email.internal.storage.RasterStorage.class).savePixels(bounds.copy(), pixels);
        }
    }

    @Override
    protected void onPaletteChanged(ColorPalette oldPalette, ColorPalette newPalette) {
        if (Bits.isInstance(getSource(), com.aspose.email.internal.storage.RasterStorage.class)) {
            // The storage holds the palette it was given at creation, so it must be updated here
            // too or it would keep the old colors.
            Bits.asType(getSource(), com.aspose.email.internal.storage.RasterStorage.class).setPalette(newPalette);
        }
        super.onPaletteChanged(oldPalette, newPalette);
    }

    protected void applySource(com.aspose.email.internal.storage.RasterStorage source) {
        setSource(source);
        if (source != null) {
            // loadRegion receives the storage's own dimensions, which equal the image size given
            // to its constructor.
            loadRegion(source.getWidth(), source.getHeight());
        }
        onLoadCompleted();
    }
}
