/*
 * Checks that BoundsGraphics gathers the device-space bounds of what is drawn, passing shapes
 * through the current transform and clip, and that graphics created from it add to the same
 * bounds.
 */
package com.aspose.email.internal.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import org.junit.Test;

/** The bounds surface collects device bounds of what is drawn, within its clip. */
public class BoundsGraphicsTest {
    @Test
    public void nothingDrawnGivesNoBounds() {
        assertNull(new BoundsGraphics().getBounds());
    }

    @Test
    public void fillsAreTakenThroughTheTransform() {
        BoundsGraphics g = new BoundsGraphics();
        g.translate(10, 20);
        g.scale(2, 2);
        g.fill(new Rectangle(1, 1, 3, 4));
        // The rectangle maps to x = 10 + 2 * 1 = 12, y = 20 + 2 * 1 = 22, width 2 * 3 = 6 and
        // height 2 * 4 = 8.
        assertEquals(new Rectangle2D.Double(12, 22, 6, 8), g.getBounds());
    }

    @Test
    public void boundsAreUnitedAndClipped() {
        BoundsGraphics g = new BoundsGraphics();
        g.fillRect(0, 0, 10, 10);
        // The clip is set after the first fill, so only the second rectangle, 40..60 by 10..30, is
        // cut, to 40..50 by 10..15. United with 0..10 by 0..10 that gives 0..50 by 0..15.
        g.clipRect(0, 0, 50, 15);
        g.fillRect(40, 10, 20, 20);
        assertEquals(new Rectangle2D.Double(0, 0, 50, 15), g.getBounds());
    }

    @Test
    public void createdGraphicsAddToTheSameBounds() {
        BoundsGraphics g = new BoundsGraphics();
        java.awt.Graphics child = g.create();
        child.fillRect(5, 5, 1, 1);
        assertEquals(new Rectangle2D.Double(5, 5, 1, 1), g.getBounds());
    }
}
