/*
 * A composite context whose compose does nothing, so drawing through it leaves dstOut exactly as
 * it already was.
 */
package com.aspose.email.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class NoopCompositeContext extends BaseCompositeContext {
    public NoopCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        return;
    }
}
