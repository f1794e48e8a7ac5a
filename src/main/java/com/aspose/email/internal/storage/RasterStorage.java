/*
 * Holds an image as one int per pixel, row by row, where pixel (x, y) sits at index y * width + x.
 * A caller writes rectangles with savePixels and reads them back through loadPartialPixels as ARGB
 * ints or through loadRawData as bytes. Both read paths go through copyArea, so loaders receive
 * copies that later writes do not change. Raw bytes are BGRA unless the expected settings name a
 * PixelFormat, in which case toChannels builds per-channel bytes.
 */
package com.aspose.email.internal.storage;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PixelDataFormat;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.pixeldata.PixelDataLoader;
import com.aspose.email.internal.pixeldata.RasterDataSource;
import com.aspose.email.internal.pixeldata.RawDataLoader;
import com.aspose.email.system.IDisposable;

/**
 * The pixels of an image kept in memory as 32-bit ARGB values; its raw data is the same pixels
 * as little-endian BGRA bytes, or the 8-bit channels of a requested PNG-style pixel format.
 */
public class RasterStorage implements RasterDataSource, IDisposable {
    private final int width;
    private final int height;
    private int[] pixels;
    private ColorPalette palette;

    public RasterStorage(int width, int height) {
        this.width = width;
        this.height = height;
        // A 100 x 50 image gets 5000 entries, all starting as 0 (fully transparent black).
        this.pixels = new int[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPalette(ColorPalette palette) {
        this.palette = palette;
    }

    public ColorPalette getPalette() {
        return palette;
    }

    /** Stores the pixels of the area, given row by row. */
    public void savePixels(IntRectangle area, int[] data) {
        // Row y of data starts at y * area width and lands at (top + y) * width + left. In a
        // 10-wide image, an area at left 2, top 1, width 3 copies its first row to indices 12 to
        // 14. Nothing is clipped: the area must lie inside the image and data must hold width *
        // height values, or arraycopy throws.
        for (int y = 0; y < area.getHeight(); y++)
            System.arraycopy(data, y * area.getWidth(), pixels, (area.getTop() + y) * width + area.getLeft(), area.getWidth());
    }

    private int[] copyArea(IntRectangle area) {
        // This is the inverse of savePixels and returns a packed array with the area's width as
        // its stride.
        int[] result = new int[area.getWidth() * area.getHeight()];
        for (int y = 0; y < area.getHeight(); y++)
            System.arraycopy(pixels, (area.getTop() + y) * width + area.getLeft(), result, y * area.getWidth(), area.getWidth());
        return result;
    }

    @Override
    public boolean isRawDataAvailable() {
        return true;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        RawDataSettings settings = new RawDataSettings();
        settings.setFormat(PixelDataFormat.getArgb32());
        // Line offset is in bytes, 4 per ARGB pixel: a 10-wide image has 40-byte rows.
        settings.setLineOffset(width * 4);
        settings.setWidth(width);
        settings.setHeight(height);
        // The palette travels as the settings' source and may be null.
        settings.setSource(palette);
        return settings;
    }

    @Override
    public void loadPartialPixels(IntRectangle area, PixelDataLoader resultCollector) {
        resultCollector.onPixelsLoaded(area.copy(), copyArea(area), area.getLocation(), new Point(area.getRight(), area.getBottom()));
    }

    @Override
    public void loadRawData(IntRectangle area, RawDataSettings expectedSettings, RawDataLoader resultListener) {
        int[] argb = copyArea(area);
        // Conversion happens only when the expected format is a PixelFormat. Null settings or any
        // other format fall through to BGRA bytes.
        if (expectedSettings != null && expectedSettings.getFormat() instanceof PixelFormat) {
            byte[] converted = toChannels(argb, (PixelFormat) expectedSettings.getFormat(), expectedSettings.getSource());
            resultListener.onRawDataLoaded(area.copy(), converted, area.getLocation(), new Point(area.getRight(), area.getBottom()));
            return;
        }
        byte[] data = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            // The low byte goes first, so 0x80FF4020 becomes the bytes 20 40 FF 80 (blue, green,
            // red, alpha).
            data[i * 4] = (byte) argb[i];
            data[i * 4 + 1] = (byte) (argb[i] >> 8);
            data[i * 4 + 2] = (byte) (argb[i] >> 16);
            data[i * 4 + 3] = (byte) (argb[i] >>> 24);
        }
        resultListener.onRawDataLoaded(area.copy(), data, area.getLocation(), new Point(area.getRight(), area.getBottom()));
    }

    /**
     * One byte per channel: gray (or a palette index for the indexed format), gray and alpha,
     * red-green-blue, or red-green-blue-alpha.
     */
    private static byte[] toChannels(int[] argb, PixelFormat format, ColorPalette colors) {
        // The channel count picks the layout. Any count above 3 takes the four-byte RGBA branch.
        int channels = format.getChannelCount();
        byte[] data = new byte[argb.length * channels];
        int o = 0;
        for (int c : argb) {
            int a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            // The weights sum to 0.99, so white (255, 255, 255) gives 252 rather than 255. The
            // clamp keeps the result in 0 to 255.
            int gray = Math.max(0, Math.min(255, (int) (r * 0.21 + g * 0.71 + b * 0.07)));
            switch (channels) {
                case 1:
                    // A palette index is written only for the indexed format with a non-null
                    // palette. Every other one-channel case writes gray. The index keeps just its
                    // low 8 bits.
                    data[o++] = (byte) (format == PixelFormat.getIndexed() && colors != null ? colors.getNearestColorIndex(c) : gray);
                    break;
                case 2:
                    data[o++] = (byte) gray;
                    data[o++] = (byte) a;
                    break;
                case 3:
                    data[o++] = (byte) r;
                    data[o++] = (byte) g;
                    data[o++] = (byte) b;
                    break;
                default:
                    data[o++] = (byte) r;
                    data[o++] = (byte) g;
                    data[o++] = (byte) b;
                    data[o++] = (byte) a;
                    break;
            }
        }
        return data;
    }

    /** Drops the pixels. */
    @Override
    public void dispose() {
        // width and height still report the old size afterwards. Any nonempty area read or written
        // after this makes arraycopy throw.
        pixels = new int[0];
    }
}
