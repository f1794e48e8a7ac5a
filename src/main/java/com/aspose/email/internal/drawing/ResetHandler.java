package com.aspose.email.internal.drawing;

import java.awt.Rectangle;

/**
 * A rectangle with integer position and size, used for the clip rectangles of the metafile
 * writer.
 */
public class ResetHandler {
    private int x;
    private int y;
    private int width;
    private int height;

    public ResetHandler() {
    }

    public ResetHandler(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    /**
     * Right and bottom are exclusive edges: x = 2 with width = 3 gives right = 5.
     */
    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public boolean isEmpty() {
        // Zero or negative width or height is empty, whatever the position.
        return width <= 0 || height <= 0;
    }

    public ResetHandler copy() {
        return new ResetHandler(x, y, width, height);
    }

    /** True when the other rectangle lies wholly inside this one. */
    public boolean contains(ResetHandler other) {
        // Edges are inclusive, so a rectangle contains itself.
        return x <= other.x && other.getRight() <= getRight() && y <= other.y && other.getBottom() <= getBottom();
    }

    /** Replaces this rectangle by its overlap with the other; no overlap leaves it empty. */
    public void intersect(ResetHandler other) {
        int left = Math.max(x, other.x);
        int top = Math.max(y, other.y);
        int right = Math.min(getRight(), other.getRight());
        int bottom = Math.min(getBottom(), other.getBottom());
        // Rectangles that only touch pass this test and leave a zero-size result at the shared
        // edge. For example, (0, 0, 10, 10) with (5, 5, 10, 10) gives (5, 5, 5, 5), and with (10,
        // 0, 5, 5) gives (10, 0, 0, 5).
        if (right >= left && bottom >= top) {
            x = left;
            y = top;
            width = right - left;
            height = bottom - top;
        } else {
            x = 0;
            y = 0;
            width = 0;
            height = 0;
        }
    }

    public static Rectangle toRectangle(ResetHandler rectangle) {
        return new Rectangle(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
}
