/*
 * Holds a mutable integer rectangle with edge setters and intersection, containment and offset
 * operations, used to pass pixel areas around. Edges are half-open: right is x plus width and
 * bottom is y plus height, and both lie outside the rectangle. getEmpty returns a shared instance,
 * and so does intersect when there is no overlap, so callers copy it before changing it.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Struct;

public class IntRectangle extends Struct {
    /**
     * The shared all-zero rectangle; changing it through a setter would change every later
     * getEmpty result and every failed intersect result.
     */
    private static final IntRectangle EMPTY = new IntRectangle();
    private int height;
    private int width;
    private int x;
    private int y;

    public IntRectangle() {
    }

    public IntRectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public IntRectangle(Point location, Size size) {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public static IntRectangle getEmpty() {
        return EMPTY;
    }

    public Point getLocation() {
        return new Point(getX(), getY());
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        this.y = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getLeft() {
        return x;
    }

    public void setLeft(int value) {
        // Moves the left edge while the right edge stays fixed: x 10 with width 20, then
        // setLeft(15), gives x 15 and width 15, with right still 30.
        int x = value - this.x;
        this.x = value;
        width = width - x;
    }

    public int getTop() {
        return y;
    }

    public void setTop(int value) {
        // Same as setLeft for the top edge: height shrinks by as much as y grows.
        int y = value - this.y;
        this.y = value;
        height = height - y;
    }

    public int getRight() {
        return getX() + getWidth();
    }

    public void setRight(int value) {
        // Keeps x and changes only the width: with right at 30, setRight(25) gives a width 5
        // smaller.
        int right = value - getRight();
        width = width + right;
    }

    public int getBottom() {
        return getY() + getHeight();
    }

    public void setBottom(int value) {
        // Keeps y and changes only the height, in the same way as setRight.
        int bottom = value - getBottom();
        height = height + bottom;
    }

    /** Throws when the width or height is negative. */
    public void validate() {
        if (getWidth() < 0 || getHeight() < 0)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("rectangle", "The rectangle has a negative size.");
    }

    public boolean isEmpty() {
        // Only the all-zero rectangle counts as empty, so a zero-size rectangle at (5, 5) does
        // not.
        return height == 0 && width == 0 && x == 0 && y == 0;
    }

    public static IntRectangle intersect(IntRectangle value1,
                                         IntRectangle value2) {
        // The overlap runs from the larger left and top to the smaller right and bottom. Touching
        // rectangles (0,0,5,5) and (5,0,5,5) give (5,0,0,5), a zero-width result rather than
        // EMPTY; EMPTY is returned only when a span would be negative.
        int x1 = MathHelper.max(value1.getX(), value2.getX());
        int x2 = MathHelper.min(value1.getX() + value1.getWidth(), value2
                .getX() + value2.getWidth());
        int y1 = MathHelper.max(value1.getY(), value2.getY());
        int y2 = MathHelper.min(value1.getY() + value1.getHeight(), value2
                .getY() + value2.getHeight());
        if (x2 >= x1 && y2 >= y1) {
            return new IntRectangle(x1, y1, x2 - x1, y2 - y1);
        }

        return EMPTY;
    }

    public static boolean areEqual(IntRectangle left, IntRectangle right) {
        // Null arguments throw NullPointerException.
        return left.getX() == right.getX() && left.getY() == right.getY()
                && left.getWidth() == right.getWidth()
                && left.getHeight() == right.getHeight();
    }

    public static IntRectangle fromLTRB(int left, int top, int right,
                                        int bottom) {
        return new IntRectangle(left, top, right - left, bottom - top);
    }

    public boolean containsPoint(int x, int y) {
        // The right and bottom edges are excluded: in (0,0,10,10) the point (9,9) is inside and
        // (10,0) is not.
        return getX() <= x && x < getX() + getWidth() && getY() <= y
                && y < getY() + getHeight();
    }

    public boolean intersects(IntRectangle rect) {
        // The comparisons are strict, so rectangles that only share an edge do not intersect,
        // although intersect returns a zero-width rectangle for them.
        return rect.getX() < getX() + getWidth()
                && getX() < rect.getX() + rect.getWidth()
                && rect.getY() < getY() + getHeight()
                && getY() < rect.getY() + rect.getHeight();
    }

    public void offsetByPoint(Point point) {
        offset(point.getX(), point.getY());
    }

    public void offset(int xOffset, int yOffset) {
        setX(getX() + xOffset);
        setY(getY() + yOffset);
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof IntRectangle)) {
            return false;
        }

        // Equal only when all four fields match exactly and value is an IntRectangle; any other
        // type, or null, gives false.
        IntRectangle source = ((IntRectangle) value).copy();
        return source.getX() == getX() && source.getY() == getY()
                && source.getWidth() == getWidth()
                && source.getHeight() == getHeight();
    }

    @Override
    public int hashCode() {
        // Y, width and height are shifted by 13, 26 and 7 bits and the parts are ORed back before
        // the XOR, so equal values in different fields add different bits.
        return getX() ^ ((getY() << 13) | (getY() >> 19))
                ^ ((getWidth() << 26) | (getWidth() >> 6))
                ^ ((getHeight() << 7) | (getHeight() >> 25));
    }

    @Override
    public String toString() {
        return StringHelper.format(CultureInfo.getInvariantCulture(),
                "{{X={0}, Y={1}, Width={2}, Height={3}}}",
                new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width),
                        Integer.valueOf(height)});
    }

    /**
     * Overwrites all four fields of target, which must not be null; this is how prepared areas are
     * written back in place.
     */
    public void copyTo(IntRectangle target) {
        target.height = height;
        target.width = width;
        target.x = x;
        target.y = y;
    }

    public IntRectangle copy() {
        IntRectangle target = new IntRectangle();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Casts target, so anything other than an IntRectangle throws ClassCastException.
        copyTo((IntRectangle) target);
    }}
