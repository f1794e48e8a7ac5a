package com.aspose.email.internal.data;

import com.aspose.email.internal.gdiobjects.FontObject;
import com.aspose.email.internal.graphics.ObjectRecord;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * The font an EMF font record puts in the renderer's object table; selecting it makes its font
 * object the current font.
 */
public class PatternRenderer extends ObjectRecord {
    private final PatternData data;
    private final FontObject font;

    /**
     * The data must not be null, because the font object is made from it here.
     */
    public PatternRenderer(RasterOp renderer, PatternData data) {
        this.data = data;
        // The font is built once, from the data as it is at construction.
        this.font = new FontObject(renderer, data.toLogFont());
    }

    public PatternData getData() {
        return data;
    }

    public FontObject getFontObject() {
        return font;
    }
}
