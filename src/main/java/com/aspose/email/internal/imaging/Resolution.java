package com.aspose.email.internal.imaging;

/**
 * The resolution of an image in dots per inch, horizontal and vertical.
 */
public final class Resolution {
    private final double dpiX;
    private final double dpiY;

    /**
     * Stored as given; zero and negative values are accepted.
     */
    public Resolution(double dpiX, double dpiY) {
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public double getX() {
        return dpiX;
    }

    public double getY() {
        return dpiY;
    }
}
