package com.aspose.email.internal.drawing;

import com.aspose.email.internal.h.ArgbColor;

/**
 * The solid fill the metafile writer clears its page with.
 */
public class SetFontSizeHandler extends SolidBrush {
    public SetFontSizeHandler(ArgbColor color) {
        super(color);
    }

    @Override
    public Object deepClone() {
        // Builds this subclass rather than a SolidBrush, so a clone keeps its type.
        return new SetFontSizeHandler(getColor());
    }
}
