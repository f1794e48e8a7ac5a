/*
 * Holds a mutable whole-pixel width and height with value equality, as returned by Image.getSize.
 */
package com.aspose.email.internal.h;

/**
 * A width and height in whole pixels.
 */
public final class Size {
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

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * Only 0 by 0 counts as empty, so Size(0,5) is not empty, unlike a Rect whose height or width
     * is zero.
     */
    public boolean isEmpty() {
        return width == 0 && height == 0;
    }

    public Size copy() {
        return new Size(width, height);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Size && ((Size) obj).width == width && ((Size) obj).height == height;
    }

    @Override
    public int hashCode() {
        // Combines the two fields, so Size(1,0) hashes to 31 and Size(0,31) also hashes to 31.
        // Collisions like this are allowed because equals still tells the two apart.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
