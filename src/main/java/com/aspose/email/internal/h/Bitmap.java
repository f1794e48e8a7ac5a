/*
 * Wraps a BufferedImage and tags it with a numeric pixel format code, translating between those
 * codes and BufferedImage types in both directions. A code without a case falls back to
 * TYPE_INT_ARGB, and an image type without a case maps back to 2498570.
 */
package com.aspose.email.internal.h;

import java.awt.image.BufferedImage;

/**
 * A bitmap with a pixel format code: 32-bit ARGB (2498570 and 925707 premultiplied), 32-bit RGB
 * (139273), 24-bit RGB (137224), 16-bit 565 (135174) and 555 (135173), 8-bit gray and indexed.
 */
public class Bitmap extends Image {
    /**
     * The int constructors keep the code they were given, so a code with no mapping still reads
     * back from getPixelFormat even though the pixels are TYPE_INT_ARGB.
     */
    private final int pixelFormat;

    public Bitmap(int width, int height) {
        this(width, height, 2498570);
    }

    public Bitmap(int width, int height, int pixelFormat) {
        super(new BufferedImage(width, height, imageType(pixelFormat)));
        this.pixelFormat = pixelFormat;
    }

    public Bitmap(BufferedImage image) {
        super(image);
        // When wrapping an existing image, the code is derived from the image's type instead.
        this.pixelFormat = formatOf(image.getType());
    }

    private static int imageType(int pixelFormat) {
        switch (pixelFormat) {
            case 925707:
                return BufferedImage.TYPE_INT_ARGB_PRE;
            case 139273:
                return BufferedImage.TYPE_INT_RGB;
            case 137224:
                return BufferedImage.TYPE_3BYTE_BGR;
            case 135174:
                return BufferedImage.TYPE_USHORT_565_RGB;
            case 135173:
                return BufferedImage.TYPE_USHORT_555_RGB;
            case 1052676:
                // The code 1052676 maps to TYPE_USHORT_GRAY, and 198659 maps to TYPE_BYTE_INDEXED.
                return BufferedImage.TYPE_USHORT_GRAY;
            case 198659:
                return BufferedImage.TYPE_BYTE_INDEXED;
            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }

    private static int formatOf(int imageType) {
        switch (imageType) {
            case BufferedImage.TYPE_INT_ARGB_PRE:
                return 925707;
            case BufferedImage.TYPE_INT_RGB:
            // Both int RGB layouts share the code 139273, so a TYPE_INT_BGR image comes back as
            // TYPE_INT_RGB if its code is turned into a new bitmap.
            case BufferedImage.TYPE_INT_BGR:
                return 139273;
            case BufferedImage.TYPE_3BYTE_BGR:
                return 137224;
            case BufferedImage.TYPE_USHORT_565_RGB:
                return 135174;
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 135173;
            case BufferedImage.TYPE_USHORT_GRAY:
                return 1052676;
            case BufferedImage.TYPE_BYTE_INDEXED:
                return 198659;
            default:
                return 2498570;
        }
    }

    public int getPixelFormat() {
        return pixelFormat;
    }
}
