/*
 * Holds an int width and height set once at construction; the no-argument constructor leaves both
 * zero.
 */
package com.aspose.email.internal.imaging;

/**
 * A width and height in pixels.
 */
public class Size {
    private int width;
    private int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
