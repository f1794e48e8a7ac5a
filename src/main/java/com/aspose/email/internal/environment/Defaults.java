package com.aspose.email.internal.environment;

import java.awt.Dimension;
import java.awt.print.PageFormat;

/**
 * Environment defaults for drawing.
 */
public final class Defaults {
    private Defaults() {
    }

    /** The default printer page size in pixels at 96 dpi. */
    public static Dimension getPageSize() {
        // For 612 by 792 points, the result is 816 by 1056 pixels.
        PageFormat page = new PageFormat();
        // page sizes are in points (1/72 inch)
        return new Dimension((int) Math.round(page.getWidth() * 96 / 72), (int) Math.round(page.getHeight() * 96 / 72));
    }
}
