/*
 * Exposes a RasterImage as a raster data source by forwarding each call to it. It passes copies of
 * the areas, so the image cannot alter the caller's rectangle. On dispose it disposes the wrapped
 * image only when it was built as the image's owner.
 */
package com.aspose.email.internal.imaging;

public class ImageProxy extends DisposableObject implements com.aspose.email.internal.pixeldata.RasterDataSource {
    private RasterImage image;
    private boolean ownsImage;

    public ImageProxy(RasterImage image, boolean ownsImage) {
        this.image = image;
        this.ownsImage = ownsImage;
    }

    public RasterImage getImage() {
        return image;
    }

    @Override
    public boolean isRawDataAvailable() {
        return image.isRawDataAvailable();
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return image.getRawDataSettings();
    }

    @Override
    public void loadRawData(IntRectangle area,
                  RawDataSettings desiredSettings,
                  com.aspose.email.internal.pixeldata.RawDataLoader resultListener) {
        image.loadRawData(area.copy(), desiredSettings, resultListener);
    }

    @Override
    public void loadPartialPixels(IntRectangle area,
                  com.aspose.email.internal.pixeldata.PixelDataLoader resultCollector) {
        image.loadPartialPixels(area.copy(), resultCollector);
    }

    @Override
    protected void releaseManagedResources() {
        // A proxy that does not own the image leaves it usable by other holders after the proxy is
        // disposed.
        if (ownsImage) {
            image.dispose();
        }

        super.releaseManagedResources();
    }
}
