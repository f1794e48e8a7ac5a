/*
 * Holds one shared JPEG format whose text is "Jpeg". The constructor is private, so getJpeg
 * returns the same instance every time and identity comparison works.
 */
package com.aspose.email.internal.j;

/**
 * A raster file format, identified by name (ImageFormat).
 */
public final class ImageFormat {
    private static final ImageFormat JPEG = new ImageFormat("Jpeg");

    private final String name;

    private ImageFormat(String name) {
        this.name = name;
    }

    public static ImageFormat getJpeg() {
        return JPEG;
    }

    @Override
    public String toString() {
        return name;
    }
}
