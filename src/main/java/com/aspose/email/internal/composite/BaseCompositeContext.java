/*
 * Holds the colour models and hints shared by the composite contexts, and reads a Boolean alpha
 * hint once at construction.
 */
package com.aspose.email.internal.composite;

import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public abstract class BaseCompositeContext implements CompositeContext {
    ColorModel srcModel;
    ColorModel dstModel;
    RenderingHints hints;
    /**
     * Taken only from a Boolean stored under MetafileBase.ALPHA_HINT; a null map, a missing key or
     * another value type leaves it false.
     */
    boolean alphaHint;
    final int threshold = 25;

    BaseCompositeContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        this.srcModel = srcColorModel;
        this.dstModel = dstColorModel;
        this.hints = hints;
        if (hints != null) {
            Object hint = hints.get(MetafileBase.ALPHA_HINT);
            if (hint != null && hint instanceof Boolean)
                alphaHint = (Boolean) hint;
            else
                alphaHint = false;
        } else
            alphaHint = false;
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    @Override
    public void dispose() {
    }
}
