/*
 * Checks a metafile raster operation directly on a bitmap's pixels through a RasterOp bound to
 * that bitmap's Graphics.
 */
package com.aspose.email.internal.rendering;

import static org.junit.Assert.assertEquals;

import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.h.Graphics;
import java.awt.Rectangle;
import org.junit.Test;

/** Raster operations of metafile records, checked on the pixels of a bitmap. */
public class RasterOpTest {
    @Test
    public void destinationInvertInvertsOpaquePixels() {
        Bitmap bitmap = new Bitmap(4, 4);
        bitmap.getBufferedImage().setRGB(1, 1, 0xFFFFFFFF);
        RasterOp op = new RasterOp(Graphics.fromImage(bitmap), null);
        // The rectangle covers the whole 4 by 4 bitmap, so pixel (1,1) is inside it.
        op.patBlt(RasterOp.DSTINVERT, new Rectangle(0, 0, 4, 4));
        // Opaque white inverts to black while the alpha stays 0xFF.
        assertEquals(0xFF000000, bitmap.getBufferedImage().getRGB(1, 1));
    }
}
