/*
 * Holds a mutable pair of int coordinates with value equality, offsetting in place through add and
 * copying into new or existing points.
 */
package com.aspose.email.internal.imaging;

/**
 * A point with integer coordinates.
 */
public class Point {
    private int x;
    private int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    /** Moves the point by the other point's coordinates. */
    public void add(Point offset) {
        x += offset.x;
        y += offset.y;
    }

    public Point copy() {
        return new Point(x, y);
    }

    public void copyTo(Point target) {
        target.x = x;
        target.y = y;
    }

    @Override
    public boolean equals(Object o) {
        // Any Point subclass, such as IntPoint, with the same coordinates counts as equal.
        return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
    }

    @Override
    public int hashCode() {
        // Example: {X=2,Y=3} hashes to 2 * 31 + 3 = 65; overflow just wraps.
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + "}";
    }
}
