package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.pixels.PixelSink;

import java.awt.image.BufferedImage;

/**
 * A decoded image held as ARGB pixels.
 */
public class ImageData {
    private final BufferedImage image;

    public ImageData(BufferedImage image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** The ARGB pixels of the part of the area inside the image, row by row. */
    public int[] getPixels(IntRectangle area) {
        IntRectangle inside = clip(area);
        // An area wholly outside the image gives an empty array instead of an exception from
        // getRGB.
        if (inside.getWidth() <= 0 || inside.getHeight() <= 0) {
            return new int[0];
        }
        // The scan size equals the width, so rows are packed without gaps.
        return image.getRGB(inside.getLeft(), inside.getTop(), inside.getWidth(), inside.getHeight(), null, 0,
                inside.getWidth());
    }

    /** Writes the pixels of the part of the area inside the image to the sink. */
    public void render(IntRectangle area, PixelSink sink) {
        IntRectangle inside = clip(area);
        if (inside.getWidth() <= 0 || inside.getHeight() <= 0) {
            return;
        }
        sink.write(inside.copy(), getPixels(inside), new Point(inside.getLeft(), inside.getTop()),
                new Point(inside.getRight(), inside.getBottom()));
    }

    private IntRectangle clip(IntRectangle area) {
        int left = Math.max(0, area.getLeft());
        int top = Math.max(0, area.getTop());
        int right = Math.min(image.getWidth(), area.getRight());
        int bottom = Math.min(image.getHeight(), area.getBottom());
        // For example, an area from -5 with width 20 on a 10-wide image clips to left 0 and width
        // 10.
        return new IntRectangle(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }
}
