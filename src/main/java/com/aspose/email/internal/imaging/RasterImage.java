/*
 * Supplies pixels and raw bytes for an image through a replaceable RasterDataSource, and serves
 * reads and writes against it. Reads go through fetchPixels or fetchRawData, which adjust a copy
 * of the area with prepareArea and hand it to the current source. Until a subclass installs
 * another source, DefaultRasterSource answers by calling back into requestPixels and
 * requestRawData. Those deliver buffers filled with the first palette color, or zero, and
 * zero-filled raw buffers. Writes go to the abstract loadPixels. The image disposes each source it
 * replaces, and the one it holds when released.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;

/**
 * Base class for raster images that read their pixel data from a replaceable source.
 */
public abstract class RasterImage extends Image implements
        com.aspose.email.internal.pixeldata.RasterDataSource {
    /**
     * Not null from construction until release: setSource refuses null, and only
     * releaseManagedResources clears the field.
     */
    private com.aspose.email.internal.pixeldata.RasterDataSource source;
    /**
     * Returned by their getters and copied over the source's values in getRawDataSettings.
     */
    private com.aspose.email.internal.pixeldata.PaletteSettings palette;
    private com.aspose.email.internal.pixeldata.ColorSpace colorSpace;
    private int bitDepth;
    private boolean transparent;

    protected RasterImage() {
        // The default source serves synthetic pixels until a subclass installs another one.
        source = new DefaultRasterSource(this);
    }

    protected RasterImage(ColorPalette colorPalette) {
        super(colorPalette);
        source = new DefaultRasterSource(this);
    }

    /** The color palette of the image, or null when it has none. */
    public ColorPalette getPalette() {
        return getColorPalette();
    }

    public void setPalette(ColorPalette value) {
        setColorPalette(value);
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean value) {
        transparent = value;
    }

    /** The transparent color as ARGB; 0 for an image that defines none. */
    public int getTransparentColor() {
        return 0;
    }

    public com.aspose.email.internal.pixeldata.PaletteSettings getPaletteSettings() {
        return palette;
    }

    public com.aspose.email.internal.pixeldata.ColorSpace getColorSpace() {
        return colorSpace;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        // Starts from the source's settings, then overwrites the palette, width and color space;
        // the bit depth goes into the width field. DefaultRasterSource builds a new object on each
        // call, so these writes do not carry over between calls.
        RawDataSettings settings = source.getRawDataSettings();
        settings.setPalette(palette);
        settings.setWidth(bitDepth);
        settings.setColorSpace(colorSpace);
        return settings;
    }

    public PixelDataFormat getDefaultFormat() {
        return PixelDataFormat.getDefault();
    }

    @Override
    public boolean isRawDataAvailable() {
        verifyNotDisposed();
        return source.isRawDataAvailable();
    }

    public boolean isPaletted() {
        return false;
    }

    public void setAutoLoad(boolean value) {
    }

    public int getBorderWidth() {
        return 0;
    }

    /** The background color as ARGB; 0 for an image that defines none. */
    public int getBackgroundColor() {
        return 0;
    }

    public boolean hasBackgroundColor() {
        return false;
    }


    /**
     * Gets the pixel data source provider
     */
    public com.aspose.email.internal.pixeldata.RasterDataSource getSource() {
        return source;
    }

    public void setSource(com.aspose.email.internal.pixeldata.RasterDataSource value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // Setting the current source again does nothing, so it is not disposed while still in use.
        if (value != source) {
            // The image owns its sources: a replaced source is disposed when it is disposable, so
            // a source shared with other holders must not be passed in.
            IDisposable disposable = Bits.asType(source, IDisposable.class);
            if (disposable != null) {
                disposable.dispose();
            }

            source = value;
        }
    }

    /**
     * Passes pixel buffers for the area to the collector.
     *
     * @param area Area to process.
     * @param resultCollector Collector to receive the pixel data.
     */
    public void requestPixels(IntRectangle area,
                              com.aspose.email.internal.pixeldata.PixelDataLoader resultCollector) {
        // PixelForwarder answers each area with a filled buffer from readPixels, not with data
        // from the source.
        PixelForwarder forwarder = new PixelForwarder(this, resultCollector);
        RasterProcessing.process(area.copy(), forwarder);
    }

    /**
     * Passes raw data buffers for the area to the collector.
     *
     * @param area Area to process.
     * @param resultCollector Collector to receive the raw data.
     * @param expectedSettings Requested pixel properties for the result.
     */
    public void requestRawData(IntRectangle area,
                               com.aspose.email.internal.pixeldata.RawDataLoader resultCollector,
                               RawDataSettings expectedSettings) {
        // RawDataWriter hands out zero-filled buffers sized by allocateRawBuffer.
        RawDataWriter writer = new RawDataWriter(this, resultCollector,
                expectedSettings);
        RasterProcessing.process(area.copy(), writer);
    }

    /**
     * Creates a pixel buffer for the area, filled with the first palette color or with zero when there is no palette.
     *
     * @param area The area the buffer is sized for.
     * @return Returns 32-bit pixel colors.
     */
    public int[] readPixels(IntRectangle area) {
        int fill = 0;
        if (getColorPalette() != null) {
            fill = getColorPalette().getArgbColor(0);
        }

        try {
            // Width times height is computed as a long and then cast; an area of 3 by 2 gives six
            // entries, each set to fill.
            int[] buffer = new int[(int) ((long) area.getWidth() * area
                    .getHeight())];
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = fill;
            }

            return buffer;
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
    }

    /**
     * Constructs buffer to receive the raw data
     */
    public byte[] allocateRawBuffer(IntRectangle area,
                                    RawDataSettings rawDataSettings) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        long size;
        int left = area.getLeft();
        int right = area.getRight();
        // Full-width rows take the byte count per row from the settings' height field, which
        // DefaultRasterSource sets to width times 4.
        if (left == 0 && right == getWidth()) {
            size = rawDataSettings.getHeight();
        } else {
            // Partial rows count the bytes from the one holding the first bit to the one holding
            // the last. At 4 bits per pixel with left 3 and right 6, leftOffset is 12/8 = 1 and
            // (24 + 7)/8 = 3, so each row is 2 bytes.
            int bitCount = rawDataSettings.getFormat().getBitsPerPixel();
            int leftOffset = bitCount * left / 8;
            size = (bitCount * right + 7) / 8 - leftOffset;
        }

        // Bytes per row times the row count: 2 bytes over 10 rows gives 20 bytes.
        size *= area.getHeight();

        try {
            return new byte[(int) size];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
    }

    /**
     * Allows picking pixels from the image data.
     */
    @Override
    public void loadPartialPixels(IntRectangle area,
                  com.aspose.email.internal.pixeldata.PixelDataLoader resultCollector) {
        verifyNotDisposed();
        // The copy matters because fetchPixels writes the prepared area back into its argument.
        fetchPixels(area.copy(), true, resultCollector);
    }

    public int[] getPixels(IntRectangle area) {
        verifyNotDisposed();
        // The collector places each delivered piece into an array sized to the area; getPixels
        // returns null if no piece overlapped it.
        PixelCollector collector = new PixelCollector(area.copy());
        fetchPixels(area.copy(), true, collector);
        return collector.getPixels();
    }

    public int[] getPixelBlock(IntRectangle area) {
        return getPixels(area.copy());
    }

    /**
     * Retrieves subrange of the raster data.
     *
     * @param area Desired subrange of the image.
     * @param desiredSettings Expected format of raw data.
     * @param collector Listener to retrieve the resulting data.
     */
    @Override
    public void loadRawData(
            IntRectangle area,
            RawDataSettings desiredSettings,
            com.aspose.email.internal.pixeldata.RawDataLoader collector) {
        verifyNotDisposed();
        fetchRawData(area.copy(), true, desiredSettings, collector);
    }

    /**
     * Passes the ARGB pixels of the area to the encoder, piece by piece as the source delivers them.
     */
    public void loadPixels(IntRectangle area, com.aspose.email.internal.imageio.PixelEncoder encoder) {
        // Converts the start and end Points of each delivered piece to IntPoints for the encoder.
        // This overload is separate from the abstract loadPixels that takes an int array.
        loadPartialPixels(area.copy(), (rect, pixels, start, end) -> encoder.encode(rect, pixels,
                new IntPoint(start.getX(), start.getY()), new IntPoint(end.getX(), end.getY())));
    }

    /**
     * Stores pixels at the image data.
     *
     * @param area Area to write pixels to.
     * @param pixels Pixels to write.
     */
    public void setPixels(IntRectangle area, int[] pixels) {
        verifyNotDisposed();
        // Writes end in the subclass's loadPixels; AbstractRasterImage, for example, stores them
        // in a RasterStorage.
        storePixels(area.copy(), pixels, true);
    }

    public void writePixels(IntRectangle area, int[] pixels) {
        setPixels(area.copy(), pixels);
    }

    /**
     * Requests the pixels of the area from the current source.
     */
    protected void queuePixelRequest(IntRectangle area,
                                     com.aspose.email.internal.pixeldata.PixelDataLoader resultCollector) {
        // Captures the source at call time, so a request made before setSource still reads from
        // the old source.
        RasterDataLoader loader = new RasterDataLoader(source, resultCollector);
        RasterProcessing.process(area.copy(), loader);
    }

    protected abstract void loadPixels(IntRectangle bounds, int[] pixels);

    @Override
    protected void releaseManagedResources() {
        // Disposes the source the image owns, then clears the field before the base class releases
        // its own resources.
        IDisposable disposable = Bits.asType(source, IDisposable.class);
        if (disposable != null) {
            disposable.dispose();
        }
        source = null;
        super.releaseManagedResources();
    }

    private int[] fetchPixels(IntRectangle bounds, boolean modifyPage,
                              com.aspose.email.internal.pixeldata.PixelDataLoader resultCollector) {
        verifyNotDisposed();
        // The result of prepareArea is copied back into bounds, so the following steps use the
        // adjusted area.
        prepareArea(bounds.copy()).copyTo(bounds);
        int[] pixels = new int[1];
        // Pixels reach the collector through queuePixelRequest; the returned array is null.
        return (fetchPixelsIntoBuffer(bounds.copy(), pixels, modifyPage,
                resultCollector));
    }

    private void storePixels(IntRectangle bounds, int[] pixels,
                             boolean modifyPage) {
        verifyNotDisposed();
        // With modifyPage false nothing is stored.
        if (modifyPage) {
            loadPixels(bounds.copy(), pixels);
        }
    }

    private int[] fetchPixelsIntoBuffer(IntRectangle area,
                                        int[] buffer, boolean bypassFrame,
                                        com.aspose.email.internal.pixeldata.PixelDataLoader resultCollector) {
        int[] result = null;

        queuePixelRequest(area.copy(), resultCollector);
        return result;
    }

    private byte[] fetchRawData(IntRectangle bounds,
                                boolean bypassFrame,
                                RawDataSettings expectedSettings,
                                com.aspose.email.internal.pixeldata.RawDataLoader resultCollector) {
        verifyNotDisposed();
        prepareArea(bounds.copy()).copyTo(bounds);

        byte[] data = new byte[4];
        byte[] sample = new byte[8];
        fetchRawDataInto(bounds.copy(), data, bypassFrame, expectedSettings,
                resultCollector);

        return data;
    }

    private byte[] fetchRawDataInto(IntRectangle bounds, byte[] buffer,
                                    boolean bypassFrame,
                                    RawDataSettings expectedSettings,
                                    com.aspose.email.internal.pixeldata.RawDataLoader resultCollector) {
        byte[] result = null;
        // Raw data goes straight from the source to the collector, and this method returns null.
        source.loadRawData(bounds.copy(), expectedSettings, resultCollector);
        return result;
    }

    private static class RawDataWriter implements
            com.aspose.email.internal.pixeldata.AreaProcessor {
        private final com.aspose.email.internal.pixeldata.RawDataLoader listener;
        private final RasterImage owner;
        private final RawDataSettings settings;

        public RawDataWriter(RasterImage owner,
                             com.aspose.email.internal.pixeldata.RawDataLoader listener,
                             RawDataSettings settings) {
            this.owner = owner;
            this.listener = listener;
            this.settings = settings;
        }

        @Override
        public void process(IntRectangle area) {
            // The listener receives the area, its buffer, the area's top-left corner and its
            // bottom-right corner as Points.
            byte[] data = owner.allocateRawBuffer(area.copy(), settings);
            listener.onRawDataLoaded(area.copy(), data, area.getLocation().copy(),
                    new Point(area.getRight(), area.getBottom()));
        }
    }

    private static class PixelForwarder implements
            com.aspose.email.internal.pixeldata.AreaProcessor {
        private final com.aspose.email.internal.pixeldata.PixelDataLoader listener;
        private final RasterImage owner;

        public PixelForwarder(RasterImage owner,
                              com.aspose.email.internal.pixeldata.PixelDataLoader listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void process(IntRectangle area) {
            // Same shape as RawDataWriter: the area, a filled pixel buffer, the top-left corner
            // and the bottom-right corner.
            int[] data = owner.readPixels(area.copy());
            listener.onPixelsLoaded(area.copy(), data, area.getLocation()
                    .copy(), new Point(area.getRight(), area.getBottom()));
        }
    }

    private static class DefaultRasterSource implements
            com.aspose.email.internal.pixeldata.RasterDataSource {
        private final RasterImage owner;

        public DefaultRasterSource(RasterImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isRawDataAvailable() {
            // Always true, because requestRawData can always build a buffer.
            return true;
        }

        @Override
        public RawDataSettings getRawDataSettings() {
            RawDataSettings settings = new RawDataSettings();
            settings.setFormat(PixelDataFormat.getArgb32());
            // Bytes per row for 32-bit ARGB, stored in the height field: width 100 gives 400.
            settings.setHeight(owner.getWidth() * 4);

            return settings;
        }

        @Override
        public void loadPartialPixels(IntRectangle area,
                      com.aspose.email.internal.pixeldata.PixelDataLoader resultCollector) {
            // Calls back into the owner's request methods, which build data themselves instead of
            // going through the source again, so the calls do not loop.
            owner.requestPixels(area.copy(), resultCollector);
        }

        @Override
        public void loadRawData(IntRectangle area, RawDataSettings expectedPixels,
                      com.aspose.email.internal.pixeldata.RawDataLoader resultCollector) {
            owner.requestRawData(area.copy(), resultCollector,
                    expectedPixels);
        }
    }

    private static class RasterDataLoader implements
            com.aspose.email.internal.pixeldata.AreaProcessor {
        private final com.aspose.email.internal.pixeldata.RasterDataSource source;
        private final com.aspose.email.internal.pixeldata.PixelDataLoader listener;

        public RasterDataLoader(com.aspose.email.internal.pixeldata.RasterDataSource source,
                                com.aspose.email.internal.pixeldata.PixelDataLoader listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public void process(IntRectangle area) {
            // Reads from the source given at construction, not from whatever the owner holds
            // later.
            source.loadPartialPixels(area.copy(), listener);
        }
    }

    private static class PixelCollector implements
            com.aspose.email.internal.pixeldata.PixelDataLoader {
        private int[] pixels;
        private IntRectangle bounds = new IntRectangle();

        public PixelCollector(IntRectangle area) {
            // The bounds are copied so that later changes to the caller's area do not move the
            // target.
            area.copyTo(bounds);
        }

        public int[] getPixels() {
            return pixels;
        }

        @Override
        public void onPixelsLoaded(IntRectangle area, int[] pixels,
                      Point dpi, Point fullSize) {
            // A piece that matches the requested bounds becomes the result array itself, without
            // copying.
            if (area.equals(Bits.box(bounds))) {
                this.pixels = pixels;
            } else {
                IntRectangle common = IntRectangle.intersect(bounds.copy(), area.copy());
                common = common.copy();
                // Pieces that fall outside the bounds are ignored.
                if (common.getWidth() <= 0 || common.getHeight() <= 0) {
                    return;
                }

                if (this.pixels == null) {
                    try {
                        // The result buffer is created on the first partial piece, sized to the
                        // bounds' width times height, computed as a long.
                        this.pixels = new int[(int) ((long) bounds.getWidth() * bounds.getHeight())];
                    } catch (OutOfMemoryError e) {
                        throw new com.aspose.email.internal.errors.ImagingException(
                                "Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    } catch (OverflowException e) {
                        throw new com.aspose.email.internal.errors.ImagingException(
                                "Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    }
                }

                if (area.getLeft() == bounds.getLeft() && area.getRight() == bounds.getRight()) {
                    // Same columns: the rows are contiguous, so one copy is enough.
                    int sourceOffset = 0;
                    // Example: for bounds (0,0,10,10) and a piece (0,4,10,3), the offset is 4*10 =
                    // 40 and 30 pixels are copied. If the piece starts above the bounds, the
                    // negative offset becomes a skip into the source instead.
                    int destinationOffset = (area.getTop() - bounds.getTop()) * bounds.getWidth();
                    if (destinationOffset < 0) {
                        sourceOffset = destinationOffset * -1;
                        destinationOffset = 0;
                    }

                    System.arraycopy(pixels, sourceOffset, this.pixels, destinationOffset,
                            common.getWidth() * common.getHeight());
                } else {
                    int sourceOffset = 0;
                    // Example: for bounds (2,0,4,4) and a piece (0,1,8,2), common is (2,1,4,2),
                    // destinationY is 1, and destinationX -2 becomes a source skip of 2. Row 0
                    // then copies 4 pixels from source index 2 to destination index 4.
                    int destinationY = area.getTop() - bounds.getTop();
                    if (destinationY < 0) {
                        // Rows of the piece above the bounds are skipped whole, counting the
                        // piece's width per row.
                        sourceOffset = (bounds.getTop() - area.getTop()) * area.getWidth();
                        destinationY = 0;
                    }

                    int destinationX = area.getLeft() - bounds.getLeft();
                    if (destinationX < 0) {
                        sourceOffset += destinationX * -1;
                        destinationX = 0;
                    }

                    // Each row is copied separately because the source and destination rows have
                    // different widths.
                    for (int y = 0; y < common.getHeight(); y++) {
                        int srcIndex = sourceOffset + y * area.getWidth();
                        int destinationIndex = destinationY++ * bounds.getWidth() + destinationX;
                        System.arraycopy(pixels, srcIndex, this.pixels, destinationIndex, common.getWidth());
                    }
                }
            }
        }
    }
}
